/*
 * Holds the ticket number, plate and optional wallet choices for a checkout.
 */
package br.com.dormerix.zonaazul.model

class ParkingCheckoutRequest(
    private val ticketNumber: String?,
    private val registrationPlate: String?,
    private val preferredWallet: String? = null,
    private val selectedWallet: String? = null
)
