/*
 * Feeds location results into the activation screen: a fix recenters the map when one exists, is
 * checked, stored and posted with vehicle id, plate and activation type; an error reposts the last
 * stored coordinates with no accuracy.
 */
package app.ui2

import android.location.Location
import br.com.dormerix.zonaazul.activity.ActivationActivity
import app.location.LocationResultListener

class ActivationLocationListener(
  private val activity: ActivationActivity,
  private val plate: String?
) : LocationResultListener {
  override fun onLocation(location: Location) {
    if (activity.googleMap != null)
      ActivationActivity.centerMapOn(activity, location)
    activity.checkLocation(location)
    // Assigned after checkLocation, so during that call currentLocation still holds the previous
    // fix.
    activity.currentLocation = location
    activity.postLocationEvent(
      activity.vehicle2?.id,
      location.latitude,
      location.longitude,
      plate,
      activity.activationType,
      location.accuracy
    )
  }

  override fun onError(errorMessage: String) {
    // The coordinates are null here if no fix has arrived yet.
    activity.postLocationEvent(
      activity.vehicle2?.id,
      activity.currentLocation?.latitude,
      activity.currentLocation?.longitude,
      plate,
      activity.activationType,
      null
    )
  }
}
