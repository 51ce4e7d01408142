package br.com.dormerix.zonaazul.model.parking.monthly

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody

/**
 * Order of a monthly parking plan after its pre-checkout: the pre-checkout id, the payment method
 * (methodId is null for Google Pay, which sends its token instead) and, for 3DS, the fingerprint.
 */
data class MonthlyParkingOrderRequest(
    val preCheckoutId: Long? = null,
    val paymentType: String? = null,
    val methodId: Long? = null,
    val type: String? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val walletCardProcessor: String? = null,
    val walletCardType: String? = null,
    val walletAuthorizationAmount: Float? = null,
    val paymentFingerprintBody: PaymentFingerprintBody? = null
)
