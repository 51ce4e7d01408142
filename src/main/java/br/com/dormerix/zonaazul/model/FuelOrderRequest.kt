package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/**
 * Body that pays a fueling session: the session and its amount, the payment method and the
 * wallet/token data of the chosen payment, and the signed device fingerprint.
 */
data class FuelOrderRequest(
    val sessionId: Long? = null,
    val amount: BigDecimal? = null,
    val paymentMethodId: Long? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val tfa: String? = null,
    val redeemCode: String? = null,
    val cardProcessor: String? = null,
    val cardType: String? = null,
    val authorizationAmount: BigDecimal? = null,
    val fingerprintData: PaymentFingerprintBody? = null
)
