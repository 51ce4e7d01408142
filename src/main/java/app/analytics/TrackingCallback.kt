package app.analytics

import android.content.Context
import android.view.View
import adapters.ItemClickListener
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R

/**
 * Item clicks of the vehicle selection sheet (kind 28; the only kind). The row's edit button asks
 * the listener to delete that vehicle; a tap on the row selects the vehicle, stores it as the
 * preferred one, hands it to the listener and collapses the sheet.
 */
class TrackingCallback(
    private val kind: Int,
    private val sheet: SelectVehicleBottomSheet,
    private val context: Context
) : ItemClickListener {

    override fun onItemClick(view: View, item: Any?, position: Int) {
        val vehicle = item as Vehicle
        if (view.id == R.id.edit_button) {
            sheet.eventListener?.onDelete(vehicle.id)
            return
        }
        sheet.selectedVehicle = vehicle.id
        AppUtils.putLongPref(context, "VEHICLE_SELECTED_ID", vehicle.id)
        sheet.eventListener?.onVehicleSelected(vehicle)
        sheet.collapse()
    }
}
