/*
 * Groups booking items under a title, with an optional sort order; every field defaults to null.
 */
package br.com.dormerix.zonaazul.model

data class Booking(
    val id: String? = null,
    val title: String? = null,
    val items: List<BookingItem>? = null,
    val order: Long? = null
) {
    /**
     * Known id strings for a Booking; BookingRepo passes the "BOOKING" id as a literal.
     */
    object ID {
        const val BOOKING = "BOOKING"
        const val AIRPORT = "AIRPORT"
        const val NEARYOU = "NEARYOU"
        const val STADIUM = "STADIUM"
        const val OTHER = "OTHER"
    }
}
