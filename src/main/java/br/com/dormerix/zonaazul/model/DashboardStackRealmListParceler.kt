/*
 * Supplies Dashboard as the element class for the RealmList parceling that DashboardStack uses.
 */
package br.com.dormerix.zonaazul.model

object DashboardStackRealmListParceler : RealmListParceler<Dashboard> {
    override val clazz: Class<Dashboard>
        get() = Dashboard::class.java
}
