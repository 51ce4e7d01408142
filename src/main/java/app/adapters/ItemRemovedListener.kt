package app.adapters

import android.view.View
import br.com.dormerix.zonaazul.model.Comparable

/**
 * Receives the option picked in a selector: the clicked view and the chosen option, either of
 * which may be null.
 */
interface ItemRemovedListener {
    fun onItemSelected(view: View?, obj: Comparable?)
}
