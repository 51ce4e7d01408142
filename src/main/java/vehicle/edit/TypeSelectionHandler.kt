/*
 * Handles selections from vehicle registration, with the variant number deciding how the value is
 * read. Variant 0 reads it as a vehicle type and variant 1 as a brand id. Each launches a
 * SearchCoroutine on the activity scope, with codes 21 and 22. Any other variant reads the value
 * as a RegisterStep and moves the flow. That path hides the keyboard, then launches
 * VehicleStepCoroutine, posts a BrandModelRequest through EventBus, or opens the model search
 * screen through searchLauncher.
 */
package vehicle.edit

import android.content.Intent

import app.events.BrandModelRequest
import app.state.SearchCoroutine

import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleType

import kotlinx.coroutines.launch

class TypeSelectionHandler(private val activity: VehicleRegisterActivity, private val variant: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The nullable cast lets null through, but a value of any other type throws.
                val type = value as VehicleType?
                activity.scope.launch(block = SearchCoroutine(activity, type, null, 21))
            }
            1 -> {
                val brandId = value as Int?
                activity.scope.launch(block = SearchCoroutine(activity, brandId, null, 22))
            }
            else -> {
                // This cast is non-null, so a null value throws here, unlike the casts in variants
                // 0 and 1.
                val step = value as RegisterStep
                val keyboardController = activity.keyboardController
                val registerStep = activity.registerStep
                val selectedBrand = activity.selectedBrand
                // The keyboard is hidden for every step, including the steps the when below
                // ignores.
                keyboardController?.hide()
                when (step) {
                    // Both steps share one path: the step is stored and VehicleStepCoroutine runs
                    // with code 0.
                    RegisterStep.INFORMATION, RegisterStep.TYPE -> {
                        registerStep.value = step
                        activity.scope.launch(block = VehicleStepCoroutine(activity, null, 0))
                    }
                    RegisterStep.YEAR -> {
                        registerStep.value = step
                        // Without known years for the selected model, request them first
                        if (selectedBrand.value?.years.isNullOrEmpty()) {
                            // Either id may be null. Loading stays on, and the request is kept on
                            // the activity as well as posted.
                            val lastBrandId = selectedBrand.value?.brandId
                            val model = selectedBrand.value?.modelId
                            activity.loading.value = true
                            activity.brandModelRequest = BrandModelRequest(lastBrandId, model)
                            org.greenrobot.eventbus.EventBus.getDefault().post(activity.brandModelRequest)
                        } else {
                            // The years are copied into a new list for yearsState before
                            // VehicleStepCoroutine runs with code 1.
                            activity.yearsState.value = selectedBrand.value?.years?.toList()
                            activity.scope.launch(block = VehicleStepCoroutine(activity, null, 1))
                        }
                    }
                    // Unlike the other steps, MODEL does not update registerStep. It prepares the
                    // vehicle and opens the search screen.
                    RegisterStep.MODEL -> {
                        // A Vehicle is created only when none exists. An existing one keeps its
                        // other fields, and only plate and type are overwritten.
                        if (activity.vehicle == null) {
                            activity.vehicle = Vehicle()
                        }
                        activity.vehicle?.registrationPlate = activity.viewState.value.vehicleInfo.plate
                        var selectedType: String? = activity.viewState.value.vehicleInfo.type
                        // Fall back to the first available vehicle type
                        if (selectedType.isNullOrEmpty()) {
                            // If vehicleTypes is null, selectedType stays null. Otherwise the
                            // first entry's vehicleType is used.
                            selectedType = activity.viewState.value.vehicleTypes?.get(0)?.vehicleType
                        }
                        activity.vehicle?.type = selectedType
                        val searchIntent = Intent(activity, VehicleSearchModelActivity::class.java)
                        searchIntent.putExtra("SEARCH_VEHICLE_MODEL", true)
                        searchIntent.putExtra("REGISTER_NEW_USER_EXTRA", activity.registerNewUser)
                        searchIntent.putExtra("ADD_VEHICLE_EXTRA", true)
                        // The vehicle passed here already carries the plate and type set above.
                        searchIntent.putExtra("VEHICLE_EXTRA", activity.vehicle)
                        searchIntent.putExtra("REQUEST_CODE", 221)
                        activity.searchLauncher.launch(searchIntent)
                        // The transition is applied right after launch is called.
                        activity.applyOpenTransition()
                    }
                    else -> {}
                }
            }
        }
    }
}
