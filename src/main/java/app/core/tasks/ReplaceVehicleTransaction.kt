package app.core.tasks

import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm

class ReplaceVehicleTransaction(
    val staleVehicle: Vehicle?,
    val newVehicle: Vehicle,
    val mode: Int
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // The stale vehicle is removed first, so it is gone even when the user check below keeps
        // the other stored vehicles.
        staleVehicle?.deleteFromRealm()

        // Without a logged-in user, all stored vehicles are dropped before the new one is saved
        if (realm.where(User::class.java).findFirst() == null) {
            realm
                .where(Vehicle::class.java)
                .findAll()
                .deleteAllFromRealm()
        }

        // Runs last, so the new vehicle survives the bulk delete above; copyToRealm stores a
        // managed copy of it.
        realm.copyToRealm(newVehicle)
    }
}
