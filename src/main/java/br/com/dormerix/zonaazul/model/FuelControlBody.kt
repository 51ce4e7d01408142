package br.com.dormerix.zonaazul.model

/**
 * A fuel control entry to create: the vehicle plate, the fuel type and subtype name, the gas
 * station (its brand, and its id when it is a known business card), whether it was paid by
 * credit card and the answers to the fill-up questions.
 */
data class FuelControlBody(
    val plate: String? = null,
    val type: String? = null,
    val name: String? = null,
    val brand: String? = null,
    val gasStationId: String? = null,
    val creditCard: Boolean? = null,
    val answers: List<FuelAnswer>? = null
)
