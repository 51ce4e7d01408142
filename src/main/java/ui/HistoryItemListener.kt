package ui

import android.content.Intent
import android.view.View
import app.adapter.FilterSelectListener
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.activity.ReceiptActivity
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity
import br.com.dormerix.zonaazul.model.History

/**
 * Paging and row clicks of the suspended-account history: the loading footer asks for the next
 * page, and a row with an id and a type opens its receipt (as HistoryListener does for the full
 * history).
 */
class HistoryItemListener(val activity: SuspendedAccountHistoryActivity) : FilterSelectListener, ItemClickListener {

    /** HistoryAdapter's loading footer came into view: fetch the next page without the loading view. */
    override fun onLoadMore() {
        activity.startFetch(false)
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val history = item as? History ?: return
        val id = history.id ?: return
        val type = history.type ?: return
        val intent = Intent(activity, ReceiptActivity::class.java)
        intent.putExtra("type", type.toString())
        intent.putExtra("id", id)
        activity.startActivityForResult(intent, 0)
        activity.transitionFromRight()
    }
}
