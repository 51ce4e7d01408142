package br.com.dormerix.zonaazul.model

import java.util.Date

/**
 * Saves a maintenance revision of a vehicle: the revision (null for a new one), its date, the
 * odometer reading in km (null when not typed) and the car part reviews the user ticked.
 */
data class MaintenanceRequest(
    val id: Long?,
    val date: Date?,
    val odometer: Long?,
    val carPartReviews: List<CarPartReview?>
)
