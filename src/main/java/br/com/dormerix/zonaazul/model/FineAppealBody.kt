/*
 * Plain holder of a string map and three nullable values; it is not Parcelable.
 */
package br.com.dormerix.zonaazul.model

data class FineAppealBody(
        val payload: HashMap<String, String>?,
        val registrationPlate: String?,
        val preferredPaymentMethodId: Long?,
        val preferredWallet: String?
)
