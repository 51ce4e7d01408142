/*
 * Plain body pairing a chosen quote id with a registration plate.
 */
package br.com.dormerix.zonaazul.model.form

data class InsurerQuoteSelectBody(
    val quoteId: Int?,
    val registrationPlate: String?
)
