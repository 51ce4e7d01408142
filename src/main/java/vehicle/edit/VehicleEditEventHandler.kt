package vehicle.edit

import app.events.FuelTypesRequest
import app.events.VehicleVersionsRequest

import org.greenrobot.eventbus.EventBus

import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.VehicleVersion
import vehicle.form.FormData

import kotlinx.coroutines.launch

/**
 * Only UF opens the picker here; every other update is ignored after hiding the keyboard.
 */
internal fun VehicleEditRegisterActivity.pickUfHandler(): (RegisterStep) -> Unit = { type ->
    keyboardController?.hide()

    when (type) {
        RegisterStep.UF -> {
            bottomSheetType.value = type
            scope.launch { modalBottomSheetState.show() }
        }

        else -> { }
    }
}

/**
 * Each pick handler runs its selection callback in a coroutine on the activity scope.
 */
internal fun VehicleEditRegisterActivity.pickVehicleTypeHandler(): (VehicleType) -> Unit = { type ->
    scope.launch { onVehicleTypeSelected(type) }
}

internal fun VehicleEditRegisterActivity.pickYearHandler(): (Int) -> Unit = { year ->
    scope.launch { onYearSelected(year) }
}

internal fun VehicleEditRegisterActivity.pickVersionHandler(): (VehicleVersion) -> Unit = { version ->
    scope.launch { onVersionSelected(version) }
}

internal fun VehicleEditRegisterActivity.pickFuelTypeHandler(): (String) -> Unit = { fuelType ->
    scope.launch { onFuelTypeSelected(fuelType) }
}

internal fun VehicleEditRegisterActivity.pickItemsHandler(): (List<*>) -> Unit = { items ->
    scope.launch { onItemsSelected(items) }
}

// Returns null when no keyboard controller is attached.
internal fun VehicleEditRegisterActivity.pickPlateHandler(): (String?) -> Unit? = { plate ->
    viewModel.updateField(plate ?: "", RegistrationPlateProperty)
    keyboardController?.hide()
}

/**
 * The keyboard is hidden first for every update type, including ones handled by no branch.
 */
internal fun VehicleEditRegisterActivity.pickFieldHandler(): (RegisterStep) -> Unit = { type ->
    keyboardController?.hide()

    when (type) {
        RegisterStep.TYPE, RegisterStep.UF -> {
            bottomSheetType.value = type
            scope.launch { modalBottomSheetState.show() }
        }

        RegisterStep.YEAR -> {
            loadVehicleOptions()
        }

        RegisterStep.VERSION -> {
            keyboardController?.hide()
            // Form selections in selectedBrand take priority over the vehicle already loaded in the
            // form state.
            val modelId = selectedBrand.value?.modelId ?: viewModel.uiState.value.vehicle?.modelId
            val brandId = selectedBrand.value?.brandId ?: viewModel.uiState.value.vehicle?.brandId
            val vehicleId = viewModel.uiState.value.vehicle?.version
            // Null if the form year is not a valid integer.
            val year = viewModel.uiState.value.formData.year.toIntOrNull ()
            // Reuse the already loaded versions; otherwise request them for the selected model and year.
            if(vehicleId != null && vehicleId.isNotEmpty() && versionOptions.value?.isNotEmpty() == true ) {
                bottomSheetType.value = RegisterStep.VERSION
                scope.launch { modalBottomSheetState.show() }
            } else if (brandId != null && modelId != null && year != null) {
                // The loading flag is set before posting, so the reply handler is expected to
                // clear it.
                isLoading.value = true
                brandRequest = VehicleVersionsRequest(brandId, modelId, year)
                EventBus.getDefault().post(brandRequest)
            } else {
                openVehicleModelSearch(false)
            }
        }

        RegisterStep.FUEL -> {
            // Fuel types are always requested anew and share the screen's loading flag.
            isLoading.value = true
            fuelRequest = FuelTypesRequest()
            EventBus.getDefault().post(fuelRequest)
        }

        RegisterStep.MODEL -> {
            openVehicleModelSearch(false)
        }

        else -> { }
    }
}

/*
 * The selections the pick handlers run: each does what the matching bottom sheet of the screen
 * does with its pick, then hides the sheet. The String pick comes from the state (UF) sheet, the
 * only sheet that hands back a String; the list pick from the fuel sheet.
 */
private suspend fun VehicleEditRegisterActivity.onVehicleTypeSelected(type: VehicleType) {
    viewModel.updateField(type.vehicleType ?: "", FormData::type)
    modalBottomSheetState.hide()
}

private suspend fun VehicleEditRegisterActivity.onYearSelected(year: Int) {
    viewModel.updateField(year.toString(), FormData::year)
    modalBottomSheetState.hide()
}

private suspend fun VehicleEditRegisterActivity.onVersionSelected(version: VehicleVersion) {
    viewModel.updateVersion(version)
    modalBottomSheetState.hide()
}

private suspend fun VehicleEditRegisterActivity.onFuelTypeSelected(fuelType: String) {
    viewModel.selectState(fuelType)
    modalBottomSheetState.hide()
}

@Suppress("UNCHECKED_CAST")
private suspend fun VehicleEditRegisterActivity.onItemsSelected(items: List<*>) {
    viewModel.updateFuel(items as List<FuelType>)
    modalBottomSheetState.hide()
}
