package vehicles

import br.com.dormerix.zonaazul.model.Vehicle

/** A row of a vehicle list; picking it hands on the row's vehicle plate. */
data class VehicleListItem(val vehicle: Vehicle?)
