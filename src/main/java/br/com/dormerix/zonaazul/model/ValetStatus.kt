/*
 * Lists three valet screens: requesting the vehicle, confirming payment and awaiting the vehicle.
 */
package br.com.dormerix.zonaazul.model

enum class ValetStatus {
    REQUEST_VEHICLE_SCREEN,
    CONFIRM_PAYMENT_SCREEN,
    AWAITING_VEHICLE_SCREEN
}
