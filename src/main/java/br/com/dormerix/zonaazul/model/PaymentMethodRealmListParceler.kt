/*
 * Supplies PaymentMethod's Java class through clazz for the RealmListParceler contract.
 */
package br.com.dormerix.zonaazul.model

object PaymentMethodRealmListParceler : RealmListParceler<PaymentMethod> {

    override val clazz: Class<PaymentMethod> get() {
        return PaymentMethod::class.java
    }
}
