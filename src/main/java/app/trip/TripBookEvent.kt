package app.trip

import app.insurer.ui.BaseComposeActivity
import app.util.messages.SelectVehicleListener
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Vehicle sheet listener of a screen; [kind] selects the screen. Kind 8 is the code entry screen
 * (BaseComposeActivity mode 1): the picked vehicle goes into the screen's header, and adding or
 * editing a vehicle opens the register screens, whose results (205, 206) the screen applies.
 */
class TripBookEvent(private val activity: BaseComposeActivity, private val kind: Int) : SelectVehicleListener {

    override fun onAdd() {
        activity.openVehicleRegister()
    }

    override fun onDelete(id: Long?) {
        activity.openVehicleEditById(id)
    }

    override fun onCancel() {
        activity.getBinding().selectComponent.collapse()
    }

    override fun onVehicleSelected(vehicle: Vehicle?) {
        activity.vehicle = vehicle
        activity.getBinding().setVehicle(vehicle)
        activity.getBinding().selectComponent.collapse()
    }
}
