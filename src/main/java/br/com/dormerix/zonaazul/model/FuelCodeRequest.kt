package br.com.dormerix.zonaazul.model

/**
 * Body that starts a fueling from the pump code typed by the user, with the user's position and
 * the selected vehicle's plate; position and plate are sent as null when unknown.
 */
data class FuelCodeRequest(
    val code: String?,
    val latitude: Double?,
    val longitude: Double?,
    val registrationPlate: String?
)
