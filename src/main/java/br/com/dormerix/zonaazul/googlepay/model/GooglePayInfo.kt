/*
 * Nullable account and card strings plus nested assurance flags; data-class equality compares all
 * four fields.
 */
package br.com.dormerix.zonaazul.googlepay.model

data class GooglePayInfo(var bankAccountDetails: String?,
                         var cardDetails: String?,
                         var cardNetwork: String?,
                         var assuranceDetails: GooglePayAssuranceDetails?)
