package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import java.math.BigDecimal

/**
 * Order of a parking access purchase. Besides the quantity and vehicle type it carries the payment
 * fields of the chosen path (card method, wallet token, redeem code, 3DS fingerprint, or the bank
 * data of a direct debit); the fields of other paths stay null.
 */
data class ParkingAccessOrderRequest(
    val quantity: Int? = null,
    val vehicleType: String? = null,
    val methodId: Long? = null,
    val paymentType: String? = null,
    val redeemCode: String? = null,
    val tfa: String? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val walletCardProcessor: String? = null,
    val walletCardType: String? = null,
    val walletAuthorizationAmount: BigDecimal? = null,
    val fingerprint: PaymentFingerprintBody? = null,
    val document: String? = null,
    val agency: String? = null,
    val account: String? = null,
    val issuer: String? = null
)
