/*
 * Binds RealmListParceler to FuelType by returning FuelType's class through clazz.
 */
package br.com.dormerix.zonaazul.model

object FuelTypeRealmListParceler : RealmListParceler<FuelType> {
    override val clazz: Class<FuelType> get() = FuelType::class.java
}
