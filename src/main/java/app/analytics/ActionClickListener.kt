package app.analytics

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import app.util.messages.DelayedCallbackTask
import adapters.ItemClickListener
import app.util.messages.VehicleBottomSheet
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R

/**
 * Item clicks of the legacy vehicle sheet (kind 29; the only kind). The row's edit button asks the
 * callback to delete that vehicle once the sheet has started closing; a tap on the row selects the
 * vehicle, stores it as the preferred one and hands it to the callback.
 */
class ActionClickListener(
    private val kind: Int,
    private val sheet: VehicleBottomSheet,
    private val context: Context
) : ItemClickListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val vehicle = item as Vehicle
        if (view.id == R.id.edit_button) {
            sheet.vehicleId = vehicle.id
            // Delayed like the add-new footer, so the callback runs after the close animation starts.
            Handler(Looper.getMainLooper()).postDelayed(DelayedCallbackTask(sheet, 0), 300L)
            sheet.close()
            return
        }
        sheet.selectedVehicleId = vehicle.id
        AppUtils.putLongPref(context, "VEHICLE_SELECTED_ID", vehicle.id)
        sheet.callback?.onVehicleSelected(vehicle)
        sheet.close()
    }
}
