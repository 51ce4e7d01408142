package adapters

import android.view.View

/**
 * Receives clicks on the data rows of a [BindingRecyclerAdapter]: the clicked view (the row or one
 * of its click ids), the row's item and its index in the adapter's items.
 */
fun interface ItemClickListener {
    fun onItemClick(view: View, item: Any?, position: Int)
}
