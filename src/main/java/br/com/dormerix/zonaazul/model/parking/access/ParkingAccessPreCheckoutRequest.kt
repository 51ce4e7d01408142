package br.com.dormerix.zonaazul.model.parking.access

/**
 * Asks the pre-checkout of a parking access purchase: the quantity, an optional redeem code, the
 * wallet offered for payment ("GOOGLEPAY" or null) and the vehicle type.
 */
data class ParkingAccessPreCheckoutRequest(
    val quantity: Int? = null,
    val redeemCode: String? = null,
    val walletPayment: String? = null,
    val vehicleType: String? = null
)
