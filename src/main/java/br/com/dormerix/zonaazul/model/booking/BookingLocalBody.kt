package br.com.dormerix.zonaazul.model.booking

/**
 * Search parameters for booking locals. Every field is optional and nullable.
 */
class BookingLocalBody(val lat: Double? = null,
                       val lng: Double? = null,
                       val type: String? = null,
                       val localId: String? = null,
                       val q: String? = null)
