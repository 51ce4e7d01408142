/*
 * Pairs a title with a list of booking items; both are nullable and default to null.
 */
package br.com.dormerix.zonaazul.model

data class BookingDashboard(
    val title: String? = null,
    val items: List<BookingItem>? = null
)
