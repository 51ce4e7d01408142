package location

import android.location.Location

/**
 * Screen side of an address search near the device: told when the location cannot be had, when
 * looking it up failed, and when it was found.
 */
interface LocationSearchListener {
    fun onLocationUnavailable()

    fun onLocationError(query: String?)

    fun onLocationFound(location: Location?)
}
