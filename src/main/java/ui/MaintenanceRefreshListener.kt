package ui

import android.view.View
import adapters.ItemClickListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.model.MaintenanceItem

/**
 * Pull-to-refresh of the maintenance timeline reloads it without the full-screen spinner (the
 * swipe indicator shows instead); a tap on a revision of the timeline opens it in the parts sheet.
 */
class MaintenanceRefreshListener(private val activity: MaintenanceDashboardActivity) :
    SwipeRefreshLayout.OnRefreshListener, ItemClickListener {

    override fun onRefresh() {
        activity.pendingAction = "TIMELINE"
        activity.onConnectivityChanged(false)
    }

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val revision = item as MaintenanceItem? ?: return
        activity.maintenanceSelectPartsBottomSheet.maintenanceItem = revision
        activity.maintenanceSelectPartsBottomSheet.refresh()
    }
}
