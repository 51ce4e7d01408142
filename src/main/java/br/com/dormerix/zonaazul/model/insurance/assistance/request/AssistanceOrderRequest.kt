/*
 * Groups nullable package, payment method and plate values into one data-class value.
 */
package br.com.dormerix.zonaazul.model.insurance.assistance.request

data class AssistanceOrderRequest(
    val packageId: Long?,
    val paymentMethodId: Long?,
    val plate: String?
)
