/*
 * A Runnable that draws heat map lines for a HeatMapActivity. Type 0 centers the map on the last
 * known location, places a marker, and adds one geodesic polyline per heat map entry in that
 * entry's color. It then schedules a type 1 task 300 ms later, which hides the loading view. With
 * no known location nothing is drawn, but the loading view is still hidden.
 */
package app.ui2

import br.com.dormerix.zonaazul.activity.HeatMapActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolylineOptions

class HeatMapPolylineTask(private val activity: HeatMapActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val location = activity.lastLocation
                if (location != null) {
                    val location2 = LatLng(location.latitude, location.longitude)
                    val map = activity.googleMap
                    if (map != null) {
                        // The camera jumps to zoom 17 without animating.
                        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location2, 17.0f))
                    }
                    activity.placeMarker(location2)
                    val heatMaps = activity.heatMaps
                    if (heatMaps != null) {
                        for (parentMap in heatMaps) {
                            // Null entries and entries with a null point list are skipped. An
                            // empty list still produces a polyline with no points.
                            val list = parentMap?.latLngList
                            var points: ArrayList<LatLng>? = null
                            if (list != null) {
                                // The destination list is sized to the source, and each point is
                                // rebuilt as a LatLng from its latitude and longitude.
                                val destination = ArrayList<LatLng>(list.size)
                                for (parentIt in list) {
                                    destination.add(LatLng(parentIt.latitude, parentIt.longitude))
                                }
                                points = destination
                            }
                            if (points != null && parentMap != null) {
                                val options = PolylineOptions()
                                options.addAll(points)
                                options.width(15.0f)
                                // The entry's color string goes through AppUtils.parseColorOr,
                                // with #757575 given as the alternative.
                                options.color(AppUtils.parseColorOr(parentMap.color, "#757575"))
                                options.geodesic(true)
                                val map2 = activity.googleMap
                                if (map2 != null) {
                                    map2.addPolyline(options)
                                }
                            }
                        }
                    }
                }
                // This call sits outside the location check, so it runs on every type 0 pass.
                DelayUtils.runDelayed(activity, HeatMapPolylineTask(activity, 1), 300L, false)
            }
            else -> {
                activity.binding.loadingView.hide()
            }
        }
    }
}
