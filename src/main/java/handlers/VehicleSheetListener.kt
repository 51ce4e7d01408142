package handlers

import app.util.messages.SelectVehicleListener
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.model.Vehicle
import session.SessionStore

/**
 * Vehicle sheet events of the activation detail screen (kind 28): a picked vehicle shows its own
 * activation, the add footer opens the vehicle register (its result comes back as request 205),
 * and deleting the shown vehicle switches to the stored selection.
 */
class VehicleSheetListener(private val activity: ActivationDetailActivity, private val kind: Int) : SelectVehicleListener {
    override fun onVehicleSelected(vehicle: Vehicle?) {
        activity.selectVehicle(vehicle)
    }

    override fun onAdd() {
        activity.openVehicleRegister()
    }

    override fun onDelete(id: Long?) {
        if (id != null && id == activity.selectedVehicle?.id) {
            activity.selectVehicle(SessionStore.getSelectedVehicle(activity))
        }
    }

    override fun onCancel() {}
}
