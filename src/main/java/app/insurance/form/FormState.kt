/*
 * Holds the values entered in the form; each one is nullable so that an unset field can be
 * represented.
 */
package app.insurance.form

data class FormState(
    val insurerId: Long?,
    val expirationMonth: Int?,
    val registrationPlate: String?,
    val bonus: Int?
)
