/*
 * Carries a payment type and a Float total for a chargeback order request.
 */
package br.com.dormerix.zonaazul.model

class ChargebackOrderRequest(
        val paymentType: String? = null,
        val total: Float? = null
)
