/*
 * Performs one of four actions for the vehicle registration screen, chosen by the variant number.
 * Variant 0 goes back and variant 1 opens help. Variant 2 saves: it turns loading on, posts a
 * PlateRequest on the default EventBus and records analytics. Any other variant leaves the flow.
 */
package vehicle.edit

import android.app.Activity
import android.util.Log

import app.analytics.AnalyticsTracker
import app.events.PlateRequest

import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity

class RegisterActionCallback(private val activity: VehicleRegisterActivity, private val variant: Int) : () -> Unit {
override fun invoke() {
    when (variant) {
        0 -> activity.onBackPressedDispatcher.onBackPressed()
        1 -> activity.openHelpCenter(
            "CADASTRO",
            null
        )
        2 -> {
            val selectedVehicleBrand = activity.selectedBrand
            activity.keyboardController?.hide()
            // Loading is raised before posting, and the request is stored on the activity.
            activity.loading.value = true
            val plate = activity.viewState.value.vehicleInfo.plate
            activity.plateRequest = PlateRequest(plate)
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.plateRequest)
            // The model-saved event is sent only when the selected brand has a model. The click
            // event below is sent on every save.
            if (selectedVehicleBrand.value?.model != null) {
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "add-vehicle", "model-saved", selectedVehicleBrand.value?.model)
            }
            AnalyticsTracker.getInstance(activity).trackEventWithParams(activity.tag, "add-vehicle", "click", "salvar", null, false)
            Log.i("FORM>>", "onCreate: " + activity.currentForm().describe())
        }
        else -> {
            activity.keyboardController?.hide()
            // Both extras default to false when absent. Only when both are true does the flow
            // continue to post-register; otherwise it returns RESULT_OK and finishes.
            if (activity.intent.getBooleanExtra("HAS_SKIP_BUTTON_EXTRA", false) && activity.intent.getBooleanExtra("REGISTER_NEW_USER_EXTRA", false)) {
                activity.openPostRegister()
            } else {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }
}
}
