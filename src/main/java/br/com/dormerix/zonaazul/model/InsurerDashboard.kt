package br.com.dormerix.zonaazul.model

/**
 * The insurer home of a vehicle (GET insurer/home/{registrationPlate}): the vehicle it is about.
 * The screens read the vehicle's model from it.
 */
data class InsurerDashboard(
    val vehicle: Vehicle? = null,
    /** The assistance packages offered for the vehicle (each opens its checkout by id). */
    val assistances: InsurerDashboardAssistances? = null
)
