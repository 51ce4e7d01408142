package br.com.dormerix.zonaazul.model.parking.monthly

/**
 * Request of the first billing of a monthly parking plan: the garage (-1 when unknown), the plan
 * and the vehicles picked for it.
 */
data class BillingFirstRequest(
    val garageId: Int,
    val planId: Int?,
    val vehicles: List<MonthlyParkingVehicle>
)
