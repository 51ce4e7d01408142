package br.com.dormerix.zonaazul.model

/**
 * Supplies the element class so Realm lists of FuelType can be parcelled.
 */
object FuelTypeRealmListParceler : RealmListParceler<FuelType> {
    override fun getClazz(): Class<FuelType> = FuelType::class.java
}
