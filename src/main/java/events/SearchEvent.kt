package events

import app.events.FavoritesSource

/**
 * Request for the vehicle brands matching [query], handled by VehicleHandler; the reply is a
 * FavoritesEvent with the brand list (or a VehicleColorFailure) carrying this request, so a screen
 * can match it by identity. A null query searches with "".
 */
class SearchEvent(query: String?) : FavoritesSource {
    @JvmField
    val query: String = query ?: ""
}
