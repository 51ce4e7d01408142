package app.ui2

import app.ui3.SelectedVehicleState
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.activity.EstaparPayTicketReceiptActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleIpvaReceiptActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils

/**
 * Callbacks of several screens' sheets; kind picks the screen, and target must be that screen.
 * Kind 26: the vehicle sheet of VehicleIpvaReceiptActivity. The receipt belongs to its order, so a
 * vehicle picked there becomes the selected vehicle (session preference and the header state) and
 * the screen goes back, to the IPVA screen of that vehicle.
 * Kind 3: the invoice sheet of EstaparPayTicketReceiptActivity; its confirm closes the sheet.
 */
class CardClickListener(private val target: Any, private val kind: Int) : VehicleCallback, app.sheet.TaggedMarkerA, app.sheet.Dismissible {

    override fun dismiss() {
        when (kind) {
            3 -> (target as EstaparPayTicketReceiptActivity).bottomSheet?.dismiss()
        }
    }

    override fun onDelete(idToDelete: Long?) {}

    override fun onCancel() {}

    override fun onVehicleSelected(vehicle: Vehicle?) {
        when (kind) {
            26 -> {
                val activity = target as VehicleIpvaReceiptActivity
                activity.firstLoad?.hide()
                if (vehicle == null || vehicle.id == activity.vehicle?.id) return
                activity.vehicle = vehicle
                SelectedVehicleState.vehicle.value = vehicle
                AppUtils.putLongPref(activity, VehicleDebitsActivity.SELECTED_VEHICLE_KEY, vehicle.id)
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
