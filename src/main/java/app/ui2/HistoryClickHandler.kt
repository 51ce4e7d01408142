/*
 * Handles list events for the suspended-account history screen. A filter change restarts fetching.
 * A row tap opens ReceiptActivity in chargeback mode for that entry, passing its type and id, and
 * waits for a result.
 */
package app.ui2

import android.content.Intent
import android.view.View
import br.com.dormerix.zonaazul.activity.ReceiptActivity
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity
import br.com.dormerix.zonaazul.model.History
import listeners.FilterSelectListener
import listeners.ItemRemovedListener

// SuspendedAccountHistoryActivity's history list callbacks.
class HistoryClickHandler(
    private val activity: SuspendedAccountHistoryActivity,
) : FilterSelectListener, ItemRemovedListener {

    // A new filter reloads the history.
    override fun onFilterSelected() {
        activity.startFetch(false)
    }

    // Tapping a row with an id and a known type opens its chargeback receipt.
    override fun onItemClicked(view: View?, token: Any?, selectedId: Int) {
        // The row token must be a History or null; any other object throws ClassCastException.
        val historyData = token as History?
        val localInkConfig = historyData?.getId()
        val type = historyData?.getType()
        if (historyData != null && localInkConfig != null && type != null) {
            // Scans the type enum for the entry's type and stops at the first match, so at most
            // one receipt is started per tap.
            for (realColor in History.Type.values()) {
                if (type == realColor) {
                    val createColorList = Intent(activity, ReceiptActivity::class.java)
                    createColorList.putExtra("chargeback", true)
                    createColorList.putExtra("type", historyData.getType().toString())
                    val id = historyData.getId()
                    // The id was already checked non-null through localInkConfig, so this
                    // assertion holds as long as getId returns the same value on both calls.
                    createColorList.putExtra("id", id!!)
                    activity.startActivityForResult(createColorList, 0)
                    activity.transitionFromRight()
                    break
                }
            }
        }
    }
}
