package app.core.tasks

import android.content.Context
import android.content.Intent
import br.com.dormerix.zonaazul.model.Vehicle
import io.realm.Realm
import uj.c_2
import uj.k_2

@Suppress("UNCHECKED_CAST")
class VehicleAlertTransaction : Realm.Transaction, c_2<Int, k_2<Int>> {
    private val vehicle: Any
    private val vehicle2: Cloneable
    private val isOn: Boolean

    constructor(context: Context, intent: Intent, isOn: Boolean) {
        this.vehicle = context
        this.vehicle2 = intent
        this.isOn = isOn
    }

    constructor(vehicle: Vehicle, isOn: Boolean, vehicle2: Array<Vehicle>) {
        this.vehicle = vehicle
        this.isOn = isOn
        this.vehicle2 = vehicle2
    }

    override fun execute(realm: Realm) {
        val alertVehicle = vehicle as Vehicle
        val result = vehicle2 as Array<Vehicle>
        alertVehicle.isTrafficRestrictionAlertEnabled = isOn
        // The detached copy goes into slot 0 of the caller's array, so it stays readable after the
        // transaction closes.
        result[0] = realm.copyFromRealm(alertVehicle)
    }

    override fun then(task: k_2<Int>): k_2<Int> {
        val context = vehicle as Context
        val intent = vehicle2 as Intent
        // The other call replaces the task only when h() holds and j() is 402; otherwise the task
        // passes through.
        return if (di.c_2.h() && task.j() == 402) {
            com.google.firebase.messaging.g_2.a(context, intent, isOn).p(k3.c_2(0), ch.e_2(3))
        } else {
            task
        }
    }
}
