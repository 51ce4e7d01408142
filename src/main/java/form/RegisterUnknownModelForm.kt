package form

import android.content.Intent
import android.view.View
import app.util.messages.ViewCallback
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.dormerix.zonaazul.activity.VehicleSelectYearActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand

/**
 * Submit action of the unknown-model screen, shared by its button and the keyboard's submit key:
 * a valid model name goes on to the year screen together with the vehicle and brand.
 */
class RegisterUnknownModelForm(
    private val activity: RegisterUnknownModelActivity,
    private val vehicle: Vehicle?,
    private val kind: Int,
    private val brand: VehicleBrand?
) : ViewCallback {

    override fun onViewClicked(clickedView: View) = handleClick(clickedView)

    fun handleClick(view: View) {
        // An invalid (empty) name stays on this screen; validate() marks the field.
        if (!activity.inputText.validate()) return
        activity.unknownVehicle = activity.inputText.text
        val intent = Intent(activity, VehicleSelectYearActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        intent.putExtra("VEHICLE_BRAND_EXTRA", brand)
        intent.putExtra("VEHICLE_UNKNOWN", activity.unknownVehicle)
        intent.putExtra("ADD_VEHICLE_EXTRA", activity.addVehicle)
        activity.startActivity(intent)
        activity.transitionFromRight()
    }
}
