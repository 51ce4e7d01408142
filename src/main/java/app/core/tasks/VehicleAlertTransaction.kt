package app.core.tasks

import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm

@Suppress("UNCHECKED_CAST")
class VehicleAlertTransaction : Realm.Transaction {
    // (the Continuation supertype, its (Context, Intent, Boolean) constructor and then() were a Firebase
    // Messaging broadcast-processor internal; the library has its own)
    private val vehicle: Any
    private val vehicle2: Cloneable
    private val isOn: Boolean

    constructor(vehicle: Vehicle, isOn: Boolean, vehicle2: Array<Vehicle>) {
        this.vehicle = vehicle
        this.isOn = isOn
        this.vehicle2 = vehicle2
    }

    override fun execute(realm: Realm) {
        val alertVehicle = vehicle as Vehicle
        val result = vehicle2 as Array<Vehicle>
        alertVehicle.trafficRestrictionAlertEnabled = isOn
        // The detached copy goes into slot 0 of the caller's array, so it stays readable after the
        // transaction closes.
        result[0] = realm.copyFromRealm(alertVehicle)
    }
}
