package listeners

import app.util.messages.IntCallback
import app.util.messages.SelectVehicleListener
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.activity.valtanex.ValtaNexRatingActivity
import br.com.dormerix.zonaazul.utils.TypeformStore

/**
 * Star picks on a form's rating stars; [kind] tells the screens apart. Kind 17: the rating form
 * screen, where a picked score clears the stars' error mark and shows the submit button (the
 * field's button visibility mode is read, but every mode shows it).
 */
class StarCounterListener(private val target: Any, private val kind: Int) : IntCallback, SelectVehicleListener {

    override fun onIndexSelected(index: Int) {
        when (kind) {
            17 -> {
                val activity = target as ValtaNexRatingActivity
                activity.clearError(activity.binding.stars)
                activity.field?.properties?.buttonVisibilityMode
                TypeformStore.showSubmitButton.value = true
            }
        }
    }

    // Kind 29: the activation screen's vehicle sheet; a pick restarts the activation for that vehicle.
    override fun onVehicleSelected(vehicle: Vehicle?) {
        if (kind == 29) (target as ActivationActivity).onVehicleSelected(vehicle)
    }

    override fun onAdd() {
        if (kind == 29) (target as ActivationActivity).openVehicleRegister()
    }

    // Deleting the vehicle being activated leaves the screen without one, which closes it.
    override fun onDelete(id: Long?) {
        if (kind == 29) {
            val activity = target as ActivationActivity
            if (id != null && id == activity.vehicle2?.id) activity.onVehicleSelected(null)
        }
    }

    override fun onCancel() {}
}
