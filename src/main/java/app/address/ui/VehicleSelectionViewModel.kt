package app.address.ui

import androidx.lifecycle.ViewModel

import br.com.dormerix.zonaazul.model.Vehicle
import session.SessionStore

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VehicleSelectionViewModel : ViewModel() {
    private val _selectedVehicles = MutableStateFlow<List<Vehicle>>(
        emptyList()
    )

    val selectedVehiclesFlow: StateFlow<List<Vehicle>> = _selectedVehicles.asStateFlow()

    /** The user's vehicles as last read (null before the first read), so an added one shows. */
    private val _vehicles = MutableStateFlow<List<Vehicle>?>(null)
    val vehiclesFlow: StateFlow<List<Vehicle>?> = _vehicles.asStateFlow()

    /**
     * Selecting a vehicle already in the list removes it; otherwise it is added only while below
     * maxVehicles, and a null max means no limit.
     */
    fun toggleVehicle(vehicle: Vehicle?, maxVehicles: Int?) {
        val currentList = _selectedVehicles.value.toMutableList()

        vehicle?.let { currentVehicle ->
            val vehicleInList = currentList.find { it.id == currentVehicle.id }

            if (vehicleInList != null) {
                currentList.remove(vehicleInList)
            } else {
                if (maxVehicles == null || currentList.size < maxVehicles) {
                    currentList.add(currentVehicle)
                }
            }

            // A new list is assigned so the StateFlow emits; a null vehicle leaves the state
            // untouched.
            _selectedVehicles.value = currentList
        }
    }

    /**
     * Brings the selection up to date with the vehicles the flow already picked (a plan being
     * edited or resumed); with none given the current selection is kept. The user's vehicles
     * are read again, as after a vehicle was added.
     */
    fun requestVehicleStatus(preselected: List<Vehicle>? = null) {
        _vehicles.value = SessionStore.getVehicles(null)
        if (!preselected.isNullOrEmpty()) {
            _selectedVehicles.value = preselected.toList()
        }
    }
}
