/*
 * Gives the generic RealmListParceler the Vehicle class object it works with.
 */
package br.com.dormerix.zonaazul.model

object VehicleRealmListParceler : RealmListParceler<Vehicle> {

    override val clazz: Class<Vehicle>
        get() = Vehicle::class.java

}
