package br.com.dormerix.zonaazul.model

/**
 * The fuel control summary of one vehicle: the month's total spent, the average consumption with
 * its description, and the fuelings of the requested page, newest first.
 */
data class FuelControlDashboard(
    val totalMonth: String? = null,
    val averageConsumption: String? = null,
    val averageConsumptionDescription: String? = null,
    val fuelingList: List<Fueling>? = null
)
