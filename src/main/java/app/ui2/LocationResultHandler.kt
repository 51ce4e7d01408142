/*
 * Forwards location results and errors to one of several screens, chosen by the integer kind given
 * at construction; each branch casts target to a specific activity, so a kind paired with the
 * wrong activity throws at the cast. onLocation hands the fix to the screen, which stores it,
 * places a marker, starts a search or dispatches an update. onError either falls back at once or,
 * for kinds 5, 6 and the default, reschedules a delayed task on the screen's handler while
 * permission and location services are on, then settles for the client's last known location. The
 * retry counters live on the activities and are only incremented here; this class keeps no state
 * of its own.
 */
package app.ui2

import android.location.Location
import android.util.Log
import components.visibleState
import br.com.dormerix.zonaazul.activity.HeatMapActivity
import br.com.dormerix.zonaazul.activity.ProductListActivity
import br.com.dormerix.zonaazul.activity.SearchMapActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.maps.model.LatLng
import locationstate.LocationUpdate
import app.location.LocationResultListener
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/**
 * kind picks the branch in both callbacks: values 0 to 6 map to specific screens, and any other
 * value treats target as FuelingCodeActivity.
 */
class LocationResultHandler(val target: BaseActivity, val kind: Int): LocationResultListener {

    override fun onError(message: String?) {
        when (kind) {
            0 -> {
                (target as BaseMainActivity).requestCityLocation()
            }
            1 -> {
                target as HeatMapActivity
            }
            2 -> {
                (target as ProductListActivity).onLocationDenied()
            }
            3 -> {
                (target as SearchMapActivity).apply {
                    setSearchActive(true)
                }
            }
            4 -> {

            }
            5 -> {
                (target as BookingSearchLocalActivity).apply {
                    // Once the loading view is hidden, later errors are ignored, so a search that
                    // already started is not restarted.
                    if (binding.loadingView.isShowing()) {
                        // With permission and location services on, the error is treated as
                        // passing and retried; otherwise the overlay is hidden and no search
                        // starts.
                        if (LocationUtils.hasLocationPermission(this) &&
                            LocationUtils.isLocationEnabled(this)) {
                            // Retry a few times before giving up on the location
                            if (position < 5) {
                                // Removing before posting keeps at most one pending retry even
                                // when errors arrive close together.
                                handler.removeCallbacks(hideKeyboardTask)
                                handler.postDelayed(hideKeyboardTask, 1500L)
                            } else {
                                // Errors with position 0 to 4 each schedule a retry 1.5 s out; the
                                // sixth error, at position 5, gives up and searches with
                                // locationClient's lastLocation, which is null when locationClient
                                // is null.
                                binding.loadingView.hide()
                                this.location = this.locationClient?.lastLocation
                                startSearch()
                            }
                            // Incremented on every error in this branch, including after the
                            // fallback, so later errors keep taking the fallback path.
                            position++

                        } else {
                            binding.loadingView.hide()
                        }
                    }
                }
            }
            6 -> {
                (target as MVPBookingDashboardActivity).apply {
                    // Retries and alerts run only while the screen's loading overlay shows, so no
                    // alert pops up once the screen has given up or moved on.
                    if (visibleState.value) {
                        if (LocationUtils.hasLocationPermission(this) &&
                            LocationUtils.isLocationEnabled(this)) {
                            // Same cap as kind 5: five delayed retries, then the sixth error ends
                            // the request with a not-found alert.
                            if (counter < 5) {
                                handler.removeCallbacks(delayedAction)
                                handler.postDelayed(delayedAction, 1500L)
                            } else {
                                location = locationClient?.lastLocation
                                onRequestFinished()
                                ValidationUtils.showError(1, this, getString(R.string.location_not_found_error), screenName)
                            }
                            counter++

                        } else {
                            // With permission or location services off, the request ends at once
                            // with a location-required alert instead of retrying.
                            onRequestFinished()
                            ValidationUtils.showError(1, this, getString(R.string.location_required), screenName)
                        }
                    }
                }
            }
            else -> {
                (target as FuelingCodeActivity).apply {

                    // Unlike kinds 5 and 6, there is no visibility check here, so retries run on
                    // every error while permission and location are on.
                    if (LocationUtils.hasLocationPermission(this) &&
                        LocationUtils.isLocationEnabled(this)) {
                        Log.i("LOCATION>", "onLocationError: $retryCount - $message")
                        if (retryCount < 5) {
                            handler.removeCallbacks(delayedAction)
                            handler.postDelayed(delayedAction, 1500L)
                        } else {
                            // After five retries the screen goes on with the last known location,
                            // possibly null, and the dispatch lets the view model react either
                            // way.
                            location.value = locationUpdates?.lastLocation
                            viewModel.dispatch(LocationUpdate)
                        }
                        retryCount++

                    } else {
                        // Without permission the view model is still told, with the stored
                        // location left unchanged.
                        viewModel.dispatch(LocationUpdate)
                        Log.i("LOCATION>", "onLocationError: NO PERMISSION")
                    }
                }
            }
        }
    }

    override fun onLocation(location: Location?) {
        when (kind) {
            0 -> {
                (target as BaseMainActivity).apply {
                    // A null fix is ignored and no city request is made; a non-null fix is stored
                    // before requestCityLocation runs.
                    location?.let {
                        this.lastLocation = it
                        requestCityLocation()
                    }
                }
            }
            1 -> {
                // A fix came, so the location is allowed (no permission dialog was needed): the
                // heat map shows its map at the fix.
                (target as HeatMapActivity).onLocationGranted()
            }
            2 -> {
                (target as ProductListActivity).apply {
                    location?.let {
                        // outsideCity is kept on the screen before choosing between the warning
                        // and hiding the footer.
                        outsideCity = AppUtils.isOutsideCity(this, it)
                        if (outsideCity) {
                            // updateUi shows the outside-city warning.
                            updateUi()
                        } else {
                            hideFooter()
                            // The location footer's listener is removed once products show, so
                            // further taps do nothing.
                            binding.mFooter.setOnClickListener(null)
                        }
                    }
                }
            }
            3 -> {
                (target as SearchMapActivity).setSearchActive(false)
            }
            4 -> {
                (target as TrafficRestrictionActivity).apply {
                    // With no map yet the fix is dropped; with a map, location!! throws if the fix
                    // is null.
                    map?.let {
                        val pos = LatLng(location!!.latitude, location.longitude)
                        // Removing the previous marker keeps a single user pin; the 0.5, 0.5
                        // anchor centres the icon on the fix.
                        mapMarker?.remove()
                        val options = MarkerOptions()
                        options.position(pos)
                        options.anchor(0.5f, 0.5f)
                        options.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.toBitmap(getDrawable(R.drawable.ic_pin_user_radius))))
                        mapMarker = map?.addMarker(options)
                    }
                }
            }
            5 -> {
                (target as BookingSearchLocalActivity).apply {
                    // The fix is stored even when null and the search starts with it.
                    this.location = location
                    binding.loadingView.hide()
                    startSearch()
                }
            }
            // The fix itself is not passed on; any result, null included, triggers loadData(true).
            6 -> {
                (target as MVPBookingDashboardActivity).loadData(true)
            }
            else -> {
                (target as FuelingCodeActivity).apply {
                    // The fix, even if null, is written to the screen's location holder before the
                    // view model is told.
                    this.location.value = location
                    Log.i("LOCATION>", "onLocationReceived: $location")
                    viewModel.dispatch(LocationUpdate)
                }
            }
        }
    }

}
