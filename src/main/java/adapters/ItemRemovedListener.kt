package adapters

import android.view.View

/**
 * Receives clicks on the rows that a [DateHeaderItem] describes (headers, footers, or such an item
 * placed among the data rows), with the item and its index within its own section.
 */
fun interface ItemRemovedListener {
    fun onItemRemoved(view: View, item: DateHeaderItem, position: Int)
}
