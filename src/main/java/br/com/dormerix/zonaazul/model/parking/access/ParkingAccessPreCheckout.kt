package br.com.dormerix.zonaazul.model.parking.access

import br.com.dormerix.zonaazul.model.PaymentMethod

/**
 * Pre-checkout of a parking access purchase: the amounts for the chosen quantity and vehicle type,
 * the vehicle types on offer, the payment method the user prefers and, once placed, the order.
 */
data class ParkingAccessPreCheckout(
    val quantity: Int? = null,
    val vehicleType: String? = null,
    val vehicleTypes: List<String>? = null,
    val subtotal: Float? = null,
    val total: Float? = null,
    val preferredPaymentMethod: PaymentMethod? = null,
    val order: ParkingAccessOrder? = null,
    // Note shown under the quantity field, when the server sends one
    val footerText: String? = null
)
