/*
 * Holds the fields of a vehicle debit terms request; every field may be null except acceptedTerms,
 * which defaults to false.
 */
package br.com.dormerix.zonaazul.model

data class VehicleDebitTermsRequest(
    val templateId: Long? = null,
    val category: String? = null,
    val registrationPlate: String? = null,
    val state: String? = null,
    val acceptedTerms: Boolean = false
)
