/*
 * Carries a vehicle's plate, form answers and card payment details as one body; every field is
 * nullable and defaults to null.
 */
package br.com.dormerix.zonaazul.model.form

data class InsurerFormAnswersBody(
    val registrationPlate: String? = null,
    val vehicle: VehicleModelValue? = null,
    val answers: Map<String, Any>? = null,
    var precheckoutId: Int? = null,
    val token: String? = null,
    val processor: String? = null,
    val lastDigits: String? = null,
    val cardholderName: String? = null,
    val expirationMonth: String? = null,
    val expirationYear: String? = null,
    val cardholderDocument: String? = null
)
