package app.listener

import android.view.View

/**
 * Receives the row picked in a list: the clicked view, the row's item and its index.
 */
fun interface ItemRemovedListener {
    fun onItemSelected(view: View, item: Any?, position: Int)
}
