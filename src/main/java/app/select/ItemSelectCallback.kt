package app.select

import adapters.ItemClickListener
import android.view.View
import app.sheet.ChoiceListView
import br.com.jalravo.typeform.FieldPropertyChoice

/**
 * Row click of ChoiceListView (kind 7): the tapped choice is kept as pending, the keyboard is
 * closed and the list's delayed action delivers it 300 ms later, once the keyboard is gone.
 */
class ItemSelectCallback(private val view: ChoiceListView, private val kind: Int) : ItemClickListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val list = this.view
        list.selectedChoice = item as FieldPropertyChoice?
        list.pendingSelection = true
        list.hideKeyboard()
        list.searchHandler.removeCallbacks(list.searchRunnable)
        list.searchHandler.postDelayed(list.searchRunnable, 300)
    }
}
