package app.ui2

import android.location.Location
import android.view.View
import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.GoogleMap

// Camera callback shared by two map screens: kind 0 updates ActivationActivity's pin location,
// any other kind recomputes ClusterMapActivity's visible range and refreshes its clusters.
class MapMoveCallback(
    private val host: BaseActivity,
    private val target: GoogleMap,
    private val kind: Int,
) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        if (kind == 0) {
            val activation = host as ActivationActivity

            val isInitialLocation = activation.locationRequestStep == 1
            if (isInitialLocation) {
                activation.locationPending = true
                val position = target.getCameraPosition()
                val l = Location("")
                l.setLatitude(position.target.latitude)
                l.setLongitude(position.target.longitude)
                val defaultPinAccuracy = activation.lastAccuracy
                l.setAccuracy(defaultPinAccuracy ?: 1.0f)
                activation.searchLocation = l
            }

            var distanceToPin = 0.0f
            activation.currentLocation?.let { last -> activation.searchLocation?.let { distanceToPin = it.distanceTo(last) } }

            // Only schedule a refresh once the pin is more than 30 m away from the last location
            if (!activation.hasSelectedLocation && distanceToPin > 30.0f) {
                activation.delayedHandler = DelayUtils.schedule(
                    activation, activation.delayedRunnable, if (isInitialLocation) 1000L else 1L, true
                )
            }
        } else {
            val clusterMap = host as ClusterMapActivity

            clusterMap.retryHandler = DelayUtils.schedule(
                clusterMap, clusterMap.retryTask, if (clusterMap.pinCount == 1) 1000L else 1L, true
            )

            // Meters per pixel at the camera's latitude and zoom, scaled by half the map's diagonal
            val zoomLevel = target.getCameraPosition().zoom
            val latitude = target.getCameraPosition().target.latitude
            val metersPerPx =
                156543.03392 * Math.cos(latitude * Math.PI / 180) / Math.pow(2.0, zoomLevel.toDouble())
            val mapView = clusterMap.findViewById<View>(R.id.map_holder)!!
            val screenWidth = mapView.width * mapView.width + mapView.height * mapView.height
            val metersRatio = Math.sqrt(screenWidth.toDouble()) / 2
            val mapRange = (metersPerPx * metersRatio).toFloat() / 100
            clusterMap.lastZoom = mapRange

            clusterMap.clusterManager?.cluster()
        }
    }
}
