/*
 * Holds payment fields for placing a parking order. Every parameter defaults to null, so callers
 * pass only what applies, and all are private with no accessors.
 */
package br.com.dormerix.zonaazul.model

class ParkingOrderRequest(
    private val preCheckoutId: Long? = null,
    private val paymentMethodId: Long? = null,
    private val paymentType: String? = null,
    private val token: String? = null,
    private val tokenType: String? = null,
    private val tfa: String? = null,
    private val redeemCode: String? = null,
    private val walletCardProcessor: String? = null,
    private val walletCardType: String? = null,
    private val walletAuthorizationAmount: Float? = null,
    private val fingerprint: PaymentFingerprintBody? = null
)
