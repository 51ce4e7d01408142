package app.ui2

import android.view.View
import app.events.PlaceholderMarker
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import org.greenrobot.eventbus.EventBus

/**
 * Clicks of the maintenance dashboard: 0 is the app bar's help button, 1 the vehicle header (opens
 * the vehicle selector), 2 the add button, which loads the list of car parts for a new revision;
 * the reply (a VehicleListEvent for that request) opens the parts sheet.
 */
class MaintenanceClickListener(
    private val activity: MaintenanceDashboardActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.openHelpCenter("MAINTENANCE", null)
            1 -> activity.selectVehicleBottomSheet.showVehicles()
            else -> with(activity) {
                binding.loadingView.show()
                fetchMaintenanceItemsEvent = PlaceholderMarker()
                EventBus.getDefault().post(fetchMaintenanceItemsEvent)
            }
        }
    }
}
