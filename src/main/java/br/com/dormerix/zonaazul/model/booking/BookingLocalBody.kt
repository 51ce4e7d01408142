package br.com.dormerix.zonaazul.model.booking

/**
 * Search parameters for booking locals. Every field is optional and nullable.
 */
class BookingLocalBody(val lat: Double? = null,
                       val lng: Double? = null,
                       val type: String? = null,
                       val localId: String? = null,
                       val q: String? = null,
                       /** The page asked for; the first request sends none (page 0). */
                       val offset: Int? = null,
                       /** The period searched, as the event dates are sent. */
                       val initialDate: String? = null,
                       val lastDate: String? = null)
