package listeners

import br.com.dormerix.zonaazul.model.Vehicle

/** Outcome of a vehicle picker: a vehicle chosen (by object or id), or none selected. */
interface VehicleSelectionListener {
    fun onVehicleIdSelected(id: Long?)

    fun onVehicleNotSelected()

    fun onVehicleSelected(vehicle: Vehicle?)
}
