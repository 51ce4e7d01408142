/*
 * Groups optional month, year, registration plate and email values, each defaulting to null.
 */
package br.com.dormerix.zonaazul.model

data class ZalreLorStatementMonthlyBody(

    val month: Int? = null,

    val year: Int? = null,

    val registrationPlate: String? = null,

    val email: String? = null
)
