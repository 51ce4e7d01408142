package callbacks

import br.com.dormerix.zonaazul.model.Vehicle

/**
 * Events of a vehicle selector: shown, a vehicle picked (by object or by id), or the list asked
 * to reload.
 */
interface VehicleSelectorListener {
    fun onSelectorShown()

    fun onVehicleIdSelected(vehicleId: Long?)

    fun onSelectorRefresh()

    fun onVehicleSelected(m: Vehicle?)
}
