/*
 * Groups product, payment, wallet, bank-account, address, activation and fingerprint fields into
 * one mutable object with no behaviour of its own.
 */
package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

/**
 * Every property is nullable and defaults to null, so callers can construct it empty and set only
 * the fields they have.
 */
class MicroInsuranceBody(
    var productId: Long? = null,
    var total: Float? = null,
    var paymentMethodId: Long? = null,
    var paymentType: String? = null,
    var redeemCode: String? = null,
    var tfa: String? = null,
    var token: String? = null,
    var tokenType: String? = null,
    var walletCardProcessor: String? = null,
    var walletCardType: String? = null,
    var walletAuthorizationAmount: BigDecimal? = null,
    var document: String? = null,
    var agency: String? = null,
    var account: String? = null,
    var issuer: String? = null,
    var userAddress: UserAddress? = null,
    var activationId: Long? = null,
    var fingerprint: PaymentFingerprintBody? = null,
)
