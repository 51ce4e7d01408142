package app.vehicle

import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm

/**
 * The user's saved vehicle with this plate (a detached copy, so it stays usable after the Realm
 * closes), or a vehicle holding only the plate when none is saved.
 */
fun String?.toVehicle(): Vehicle {
    val plate = this ?: return Vehicle()
    val realm = Realm.getDefaultInstance()
    try {
        val saved = realm.where(Vehicle::class.java).equalTo("registrationPlate", plate).findFirst()
        return if (saved != null) realm.copyFromRealm(saved) else Vehicle(registrationPlate = plate)
    } finally {
        realm.close()
    }
}
