/*
 * Shows a map screen that asks for heat map data over EventBus, turns each entry's coordinate JSON
 * into a point list, and centers the map on the device's position with a single pin. onCreate sets
 * up the views, requests the map asynchronously and posts the first request through
 * onConnectivityChanged. Replies count only when they carry the very request object stored in
 * eventTarget. The position comes from a bus event, the presenter's last fix, or the center of its
 * search bounds. Camera moves and pins do nothing until onMapReady has stored googleMap.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.model.CustomLatLng
import br.com.dormerix.zonaazul.model.HeatMap
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import app.databinding.ActivityHeatMapBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.HeatMapRequest
import app.events.HeatMapEvent
import app.events.HeatMapFailure
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import app.location.BookingDashboardPresenter
import app.location.LocationUpdateEvent
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory
import core.UploadSource
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import app.ui2.BaseActivity
import app.ui2.LocationResultHandler
import app.ui2.HeatMapPolylineTask

class HeatMapActivity : BaseActivity(), OnMapReadyCallback {

    lateinit var binding : ActivityHeatMapBinding

    // Request posted on the bus; responses are matched against it by identity.
    private var eventTarget: HeatMapRequest? = null

    /**
     * Set from the matching HeatMapEvent; each non-null entry then gets its latLngList filled by
     * parsing its coordinatesFormat.
     */
    var heatMaps: List<HeatMap?>? = null

    var googleMap: GoogleMap? = null
    private var marker: Marker? = null

    private var locationHelper: BookingDashboardPresenter? = null
    var lastLocation: Location? = null

    /**
     * Read once in onCreate, defaulting to false when the preference is absent; while false,
     * onLocationGranted changes nothing.
     */
    private var googleServicesUpToDate = false

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_heat_map)
        setSupportActionBar(binding.appBarInclude.toolbar)
        if(supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.appBarInclude.setTitle(R.string.heat_map_button)

       binding.messageView.visibility = View.GONE

        val mapFragment = supportFragmentManager.findFragmentById(R.id.map_fragment) as CustomMapFragment?
        if (mapFragment != null) {
            mapFragment.getMapAsync(this)
        }
        locationHelper = BookingDashboardPresenter.getInstance(this)
        googleServicesUpToDate = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("HAS_GOOGLE_SERVICES_UP_DATE", false)
        // googleMap is assigned only in onMapReady, so unless that callback has already run, the
        // unavailable and message views are shown here.
        if (!googleServicesUpToDate || googleMap == null) {
            binding.mapUnavailable.visibility = View.VISIBLE
            binding.messageView.visibility = View.VISIBLE
        }
        if(googleMap == null) {
            binding.mapUnavailable.visibility = View.VISIBLE
            binding.messageView.visibility = View.VISIBLE
        }
        onConnectivityChanged(true)
    }

    override fun onConnectivityChanged(z: Boolean) {
        binding.loadingView.show()
        binding.loadingView.show()
        // A fresh object on every call, so replies to an earlier request fail the identity checks
        // in both onEvent handlers and are dropped.
        eventTarget = HeatMapRequest()
        EventBus.getDefault().post(eventTarget)
    }

    override fun onStart() {
        super.onStart()
        if (LocationUtils.isLocationEnabled(this)) {
            // A fix is requested only while location services are on. As the comment on the
            // LocationUpdateEvent handler says, the result comes back over the bus.
            BookingDashboardPresenter.getInstance(this)?.requestLocation(LocationResultHandler(this, 1), false)
        }
    }

    @Subscribe
    fun onEvent(listEvent: HeatMapEvent) {
        // Compares references, not equality, so a reply to an older HeatMapRequest is ignored even
        // if it looks the same.
        if (listEvent.request === eventTarget) {
            binding.legend.visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            heatMaps = listEvent.entries as List<HeatMap?>?
            if (heatMaps != null) {
                for (heatMap in heatMaps!!) {
                    // Gson returns null for a null coordinatesFormat (for example when heatMap
                    // itself is null), and the !! below then throws.
                    val latLngList: Array<CustomLatLng>? = Gson().fromJson(
                        heatMap?.coordinatesFormat,
                        Array<CustomLatLng>::class.java
                    )
                    heatMap?.latLngList = latLngList!!.toList()
                }
            }
            // Without a map yet the parsed data stays in heatMaps; no refresh is posted here until
            // a later list event arrives after onMapReady, so the loader is hidden here.
            if (googleMap != null) {
                // The loader is not hidden on this path before returning; the task runs with this
                // activity and 0.
                runOnUiThread(HeatMapPolylineTask(this, 0))
                return
            }
            binding.loadingView.hide()
        }
    }

    private fun updateLocationFromBounds() {
        if (locationHelper != null && locationHelper!!.searchBounds != null) {
            val location = Location("")
            // The ?: 0.0 applies only if center is null after the check above. For example, a
            // bounds center at -19.9, -43.9 gives a location with those coordinates.
            location.latitude = locationHelper?.searchBounds?.center?.latitude ?: 0.0
            location.longitude = locationHelper?.searchBounds?.center?.longitude ?: 0.0
            lastLocation = location
            runOnUiThread { zoomTo(location) }
        }
    }

    /**
     * Uses the stored lastLocation first and asks the presenter only when it is null. The zoom
     * still needs the map, because zoomTo returns early without it.
     */
    override fun onLocationGranted() {
        if (googleServicesUpToDate) {
            binding.messageView.visibility = View.GONE
            binding.mapHolder.visibility = View.VISIBLE
            if (LocationUtils.isLocationEnabled(this)) {
                if (lastLocation == null) {
                    lastLocation = BookingDashboardPresenter.getInstance(this)?.lastLocation
                }
                val location = lastLocation
                if (location != null) {
                    runOnUiThread { zoomTo(location) }
                }
            }
        }
    }

    /**
     * The device's fix: the heat map's own location request hands none on, and once the location
     * is allowed by the dialog only the bus carries it, so the map and its pin go to it here.
     */
    @Subscribe
    fun onEvent(event: LocationUpdateEvent) {
        // A null location returns early and keeps the previous lastLocation. Otherwise the new fix
        // replaces it and goes through the same path as a granted permission.
        lastLocation = event.location ?: return
        onLocationGranted()
    }

    /**
     * Hides the map holder and shows both messages; nothing here hides them again.
     */
    override fun onLocationDenied() {
        binding.messageView.visibility = View.VISIBLE
        binding.mapHolder.visibility = View.GONE
        binding.mapUnavailable.visibility = View.VISIBLE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        transitionFromLeft()
    }


    /**
     * Callers store lastLocation before calling, so a call made before onMapReady still leaves a
     * position that onMapReady can use.
     */
    private fun zoomTo(location: Location) {
        if (googleMap == null) {
            return
        }
        val latLng = LatLng(location.latitude, location.longitude)
        // Always zoom level 17, well above the minimum of 13 set in onMapReady.
        googleMap?.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                latLng,
                17.0f
            )
        )
        placeMarker(latLng = latLng)
    }

    /**
     * Removes the previous pin first, so repeated zooms leave at most one marker. A null latLng
     * throws at the !!.
     */
    fun placeMarker(latLng: LatLng?) {
        if (marker != null) {
            marker!!.remove()
        }
        // Stays null while googleMap is null, so no pin is created before the map exists.
        marker = googleMap?.addMarker(
            MarkerOptions().apply {
                position(latLng!!)
                // The point sits horizontally centered and 80% of the way down the pin image.
                anchor(0.5f, 0.8f)
                icon(BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(getDrawable(R.drawable.ic_map_pin_marker))))
            })
    }

    override fun onMapReady(googleMapWrapper: GoogleMap) {
        this.googleMap = googleMapWrapper
        if(UploadSource.isRunningDarkTheme(this)) {
            googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style_json))
        }
        googleMap?.setIndoorEnabled(false)
        googleMap?.setMinZoomPreference(13.0f)
        googleMap?.uiSettings?.setZoomGesturesEnabled(true)
        googleMap?.uiSettings?.setRotateGesturesEnabled(false)
        googleMap?.uiSettings?.setTiltGesturesEnabled(false)

        // A fix that arrived before the map existed is shown right away. The branch below can zoom
        // to the same place again, and placeMarker then swaps the pin.
        if (lastLocation != null) {
            val latLng = LatLng(
                lastLocation!!.latitude,
                lastLocation!!.longitude
            )
            googleMap?.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    17.0f
                )
            )
            placeMarker(latLng)
        }
        if (LocationUtils.isLocationEnabled(this)) {
            if (lastLocation == null) {
                lastLocation = BookingDashboardPresenter.getInstance(this)?.lastLocation
            }
            val location = lastLocation
            if (location != null) {
                runOnUiThread { zoomTo(location) }
                return
            }
            // With location services on but no fix known, the center of the presenter's search
            // bounds is used, if it has bounds.
            updateLocationFromBounds()
            return
        } else if (googleMap != null) {
            binding.messageView.visibility = View.GONE
            binding.mapHolder.visibility = View.VISIBLE
            updateLocationFromBounds()
            return
        }
    }


    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: HeatMapFailure) {
        // Failures for other requests are ignored. A matching one hides the loader and is passed
        // to ValidationUtils.handleError with 1 and the screen tag.
        if (event.request === eventTarget) {
            binding.loadingView.hide()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
