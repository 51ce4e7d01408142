package lists

import android.view.View
import adapters.DateHeaderItem

/**
 * Receives clicks on a header or footer row (a [DateHeaderItem]) of a card list: the clicked view,
 * the row's item and its index in the list.
 */
fun interface ItemClickListener {
    fun onItemClick(view: View?, item: DateHeaderItem?, position: Int)
}
