package app.tag.ui

import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity
import br.com.dormerix.zonaazul.model.Vehicle

/**
 * The tag dashboard's vehicle sheet: a picked vehicle becomes the selected one and its dashboard
 * is loaded; deleting the selected vehicle leaves the screen without one.
 */
class TagVehicleCallback(private val activity: TagDashboardActivity) : VehicleCallback {

    override fun onDelete(idToDelete: Long?) {
        if (idToDelete != null && idToDelete == activity.selectedVehicle.value?.id) {
            activity.applySelectedVehicle(null, false)
        }
    }

    override fun onCancel() {}

    override fun onVehicleSelected(vehicle: Vehicle?) {
        activity.applySelectedVehicle(vehicle, false)
    }
}
