package app.util.messages

import android.view.View
import br.com.dormerix.zonaazul.model.Comparable

/**
 * Receives the item picked in a selection list, with the view that was tapped.
 */
fun interface ItemSelectListener {
    fun onItemSelected(view: View?, item: Comparable?)
}
