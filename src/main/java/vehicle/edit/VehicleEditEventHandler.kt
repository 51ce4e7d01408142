package vehicle.edit

import app.events.FuelTypesRequest
import app.events.VehicleVersionsRequest

import org.greenrobot.eventbus.EventBus

import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.VehicleVersion

import kotlinx.coroutines.launch

/**
 * Only UF opens the picker here; every other update is ignored after hiding the keyboard.
 */
internal fun VehicleEditRegisterActivity.pickUfHandler(): (DashboardViewUpdate) -> Unit = { type ->
    keyboardController?.hide()

    when (type) {
        DashboardViewUpdate.UF -> {
            typeState.value = type
            scope.launch { navigateToPickFragment() }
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
internal fun VehicleEditRegisterActivity.pickFieldHandler(): (DashboardViewUpdate) -> Unit = { type ->
    keyboardController?.hide()

    when (type) {
        DashboardViewUpdate.TYPE, DashboardViewUpdate.UF -> {
            typeState.value = type
            scope.launch { navigateToPickFragment() }
        }

        DashboardViewUpdate.YEAR -> {
            showYearPicker()
        }

        DashboardViewUpdate.VERSION -> {
            keyboardController?.hide()
            // Form selections in brandState take priority over the vehicle already loaded in the
            // form state.
            val modelId = brandState.value?.modelId ?: viewModel.formState.uiState.value.vehicle?.modelId
            val brandId = brandState.value?.brandId ?: viewModel.formState.uiState.value.vehicle?.brandId
            val vehicleId = viewModel.formState.uiState.value.vehicle?.version
            // Throws if the form year is not a valid integer.
            val year = viewModel.formState.uiState.value.form.year.toInt ()
            // Reuse the already loaded versions; otherwise request them for the selected model and year.
            if(vehicleId != null && vehicleId.isNotEmpty() && versionsState.value?.isNotEmpty() == true ) {
                typeState.value = DashboardViewUpdate.VERSION
                scope.launch { navigateToPickFragment() }
            } else if (brandId != null && modelId != null) {
                // The loading flag is set before posting, so the reply handler is expected to
                // clear it.
                isLoadingVersions.value = true
                requestVersionsEventBus = VehicleVersionsRequest(brandId, modelId, year)
                EventBus.getDefault().post(requestVersionsEventBus)
            } else {
                setLoadingVersions(false)
            }
        }

        DashboardViewUpdate.FUEL -> {
            // Fuel types are always requested anew and share the versions loading flag.
            isLoadingVersions.value = true
            requestFuelEventBus = FuelTypesRequest()
            EventBus.getDefault().post(requestFuelEventBus)
        }

        DashboardViewUpdate.MODEL -> {
            setLoadingVersions(false)
        }

        else -> { }
    }
}
