/*
 * Immutable request body for a booking order, grouping identifiers, payment and wallet token
 * details, an authorization amount and a fingerprint body; every field defaults to null, so
 * callers set only what applies.
 */
package br.com.dormerix.zonaazul.model.booking

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody

import java.math.BigDecimal

class BookingOrderBody(
    val preCheckoutId: Long? = null,
    val paymentMethodId: Long? = null,
    val paymentType: String? = null,
    val redeemCode: String? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val walletCardProcessor: String? = null,
    val walletCardType: String? = null,
    val walletAuthorizationAmount: BigDecimal? = null,
    val fingerprint: PaymentFingerprintBody? = null
)
