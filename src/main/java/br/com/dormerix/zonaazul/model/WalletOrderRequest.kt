/*
 * Bundles the inputs of a wallet order into one immutable value; every field is nullable and
 * defaults to null, so a caller sets only the fields a given payment needs.
 */
package br.com.dormerix.zonaazul.model

import java.math.BigDecimal

data class WalletOrderRequest(
    val total: Float? = null,
    val paymentMethodId: Long? = null,
    val paymentType: String? = null,
    val redeemCode: String? = null,
    val tfa: String? = null,
    val token: String? = null,
    val tokenType: String? = null,
    val walletCardProcessor: String? = null,
    val walletCardType: String? = null,
    val walletAuthorizationAmount: BigDecimal? = null,
    val document: String? = null,
    val agency: String? = null,
    val account: String? = null,
    val issuer: String? = null
)
