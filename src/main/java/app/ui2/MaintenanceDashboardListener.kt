/*
 * Forwards dashboard events to MaintenanceDashboardActivity. A clicked maintenance item is loaded
 * into the parts bottom sheet before the sheet opens. Choosing the timeline sets viewMode to
 * TIMELINE and calls updateState(true).
 */
package app.ui2

import android.view.View
import app.events.ActionListener
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.model.MaintenanceItem

class MaintenanceDashboardListener(val activity: MaintenanceDashboardActivity) : ActionListener, ItemClickListener {

    override fun onItemClick(view: View, o: Any, i: Int) {
        val item = o as MaintenanceItem
        activity.maintenanceSelectPartsBottomSheet.setMaintenanceItem(item)
        activity.maintenanceSelectPartsBottomSheet.open()
    }

    override fun onTimelineSelected() {
        activity.viewMode = "TIMELINE"
        activity.updateState(true)
    }
}
