/*
 * Request body for an insurer checkout order; every field is optional and defaults to null, so
 * callers set only what applies.
 */
package br.com.dormerix.zonaazul.model.form

data class InsurerCheckoutOrderBody(
    val precheckoutId: Int? = null,
    val paymentMethodId: Long? = null,
    val bankCode: Int? = null,
    val agency: Int? = null,
    val accountNumber: Int? = null,
    val accountDigit: String? = null,
    val monthlyInstallments: Int? = null,
    val monthlyInstallmentValue: Float? = null,
)
