/*
 * Drives an activation screen: it shows a Google map, works out a location for the selected
 * vehicle and hands it, with the device id and activation type, to postLocationEvent. onCreate
 * checks the vehicle, restores saved state, wires the click listeners and asks for the map.
 * onMapReady then styles the map and centers it on the best location known. A location arrives by
 * one of three paths: the device fix through submitActivation, a LocationUpdateEvent from
 * EventBus, or the SearchMapActivity result that updateZoneTypes starts under request 350.
 * searchLocation, currentLocation and pendingRetry are the state these paths share, and the layout
 * helpers resize and toggle views after each change.
 */
package br.com.dormerix.zonaazul.activity

import app.ui2.ActivationActionRunnable
import app.ui2.ActivationActivityBase
import app.ui2.ActivationClickListener
import app.ui2.ActivationLocationListener
import app.ui2.ActivationTouchListener
import app.ui2.MapMoveCallback
import app.ui2.LocationUpdateRunnable
import app.util.messages.AlertDialogHelper
import android.animation.ValueAnimator
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.animation.LinearInterpolator
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.AnimationUpdateHandler
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PaymentProfile
import br.com.dormerix.zonaazul.model.PrepareLocation
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.view.CustomMapFragment
import com.google.android.gms.maps.model.CameraPosition
import config.AppConfig2
import core.UploadSource
import app.databinding.ActivationSummaryBinding
import app.vehicle.VehicleStateInitializer
import app.events.UserFetchRequest
import listeners.StarCounterListener
import app.location.BookingDashboardPresenter
import app.location.LocationUpdateEvent
import app.location.RedeemRequest
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import mode.ActivationMode

/**
 * Holds the map, the bindings and the location state shared by the methods below. binding is not
 * declared here; activationViews is its contentSummary part, set in onCreate.
 */
@StabilityInferred(parameters = 0)
class ActivationActivity : ActivationActivityBase(), OnMapReadyCallback {

    /**
     * Assigned from binding.contentSummary in onCreate and null before that, so every use goes
     * through safe calls.
     */
    var activationViews: ActivationSummaryBinding? = null
    /**
     * Null until onMapReady runs. setCurrentLocation, onLocationGranted, onLocationDenied and
     * onCreate branch on it to tell whether the map has loaded.
     */
    var googleMap: GoogleMap? = null
    /**
     * Fetched with getInstance in onCreate. It supplies the search bounds for moveToBoundsCenter,
     * the last location for onMapReady and the location request in submitActivation.
     */
    var boundsHelper: BookingDashboardPresenter? = null
    /**
     * Set by every non-null setCurrentLocation call, whether or not currentLocation changes.
     */
    var latestLocation: Location? = null
    /**
     * The point the map is centered on. It is set by centerMapOn, moveToBoundsCenter, onEvent and
     * the request 350 result, and read by activateAtSearchLocation and updateZoneTypes.
     */
    var searchLocation: Location? = null
    var lastAccuracy: Float? = null
    /**
     * Reset to 0 when the request 350 result comes back OK.
     */
    var locationRequestStep = 0
    /**
     * Cleared by activateAtSearchLocation once it posts the search location.
     */
    var locationPending: kotlin.Boolean = false
    // True once a prepare location chosen on the address screen has been applied.
    var hasSelectedLocation: kotlin.Boolean = false

    /**
     * Holds the handler returned when setCurrentLocation defers itself; the next call made after
     * the map exists cancels it.
     */
    var locationHandler: Handler? = null
    var delayedHandler: Handler? = null
    /**
     * Posted by setCurrentLocation while googleMap is still null.
     */
    val locationRunnable = ActivationActionRunnable(this, 2)
    val delayedRunnable = ActivationActionRunnable(this, 3)

    /**
     * Shows the no-location state. In zone-type mode the error message goes into the subtitle as
     * HTML. The hint is shown only when location services are off, and confirm is enabled.
     * balanceLoaded ends up true only if the bottom panel is VISIBLE (0).
     */
    override fun showUnavailable() {

        if (isZoneTypeOption) {
            val text = errorMessage
            if (text != null) {
                this.binding.setSubtitle(Html.fromHtml(text))
                this.binding.bottomPanel.requestLayout()
                this.refreshViewState()
            }
        }
        // Posted with a 150 ms delay, so it runs after the synchronous view updates below.
        val c_ = ActivationActionRunnable(this, 4)
        val z = false
        DelayUtils.postDelayed(this, c_, 150L, z)
        this.setHintVisible(!LocationUtils.isLocationEnabled(this))
        this.updateConfirmEnabled(true)
        // The settings prompt opens only when both flags are false. Setting shouldRefresh makes
        // repeat calls skip it for as long as it stays true.
        if (!this.balanceLoaded && !this.shouldRefresh) {
            LocationUtils.showSettingsPrompt(this, LocationUtils.SETTINGS_REQUEST)
            this.shouldRefresh = true
        }
        this.balanceLoaded = if (this.binding.bottomPanel.visibility == 0) true else z
        this.refreshViewState()
    }

    /**
     * Has two layouts. When applyPaymentTypeVisibility returns true, the map panel gets the
     * leftover height; otherwise only the spacer is set to 110 dp. That call also changes the
     * payment views' visibility as a side effect.
     */
    override fun refreshViewState() {

        if (this.applyPaymentTypeVisibility()) {
            // Map panel takes the screen height left after the bars, the map container and the header's bottom panel
            val statusBarHeight = AppUtils.getStatusBarHeight()
            // Worked example: screen 2000, status bar 60, navigation bar 100, action bar 150 px
            // gives measuredHeight 1690. A 400 px map container leaves i5 = 1690 - (150 + 400) =
            // 1140, and a 200 px bottom panel brings the map panel to 940.
            val i3 = statusBarHeight + AppUtils.getNavigationBarHeight(this)
            val i4 = i3 + AppUtils.getActionBarHeight(this)
            val measuredHeight = AppUtils.getScreenSize(this).y - i4
            val mapContainerHeight = this.binding.mapContainer.measuredHeight
            val i5 = measuredHeight - (AppUtils.getActionBarHeight(this) + mapContainerHeight)
            // The measuredHeight values read here are 0 before the views have been measured, so
            // the result depends on calling this after layout.
            this.binding.contentSummary.mapPanel.layoutParams.height =
                if (this.binding.headerView != null) i5 - this.binding.bottomPanel.measuredHeight else i5
            this.binding.contentSummary.mapPanel.requestLayout()
            return
        }
        this.binding.mapSpacer.layoutParams.height =
            AppUtils.dpToPx(110.0f).toInt()
    }

    /**
     * Starts an activation from the device location. The loading indicator is set INVISIBLE (4)
     * rather than GONE, so it keeps its space.
     */
    fun submitActivation() {
        this.binding.loadingIndicator.setVisibility(4)
        this.onBeforeLogin()
        val deviceId = DeviceUtils.getDeviceId(this)
        // && binds tighter than ||, so a missing permission alone takes this branch, as does a
        // required address with location services off. The branch posts whatever currentLocation
        // holds, possibly null coordinates, and passes no accuracy.
        if (this.isAddressRequired && !LocationUtils.isLocationEnabled(this) || !this.hasLocationPermission(false)) {
            val location = this.currentLocation
            val d: Double? = location?.latitude
            val location2 = this.currentLocation
            val d1: Double? = location2?.longitude
            val vehicle = this.vehicle2
            this.postLocationEvent(
                vehicle?.id,
                d,
                d1,
                deviceId,
                this.activationType,
                null
            )
            return
        }
        // Otherwise the presenter is asked for a fresh fix, which ActivationLocationListener
        // receives along with the device id. Nothing happens if boundsHelper is still null.
        val bookingDashboardPresenter = this.boundsHelper
        bookingDashboardPresenter?.requestLocation(ActivationLocationListener(this, deviceId), false)
    }

    /**
     * Animates between 0 and -10 dp over 300 ms at constant speed. z true runs from 0 to -10 dp
     * and z false from -10 to 0 dp; each frame goes to AnimationUpdateHandler.
     */
    fun animateShake(z: Boolean) {

        val fArr = FloatArray(2)
        var f = 0.0f
        fArr[0] = AppUtils.dpToPx(
            if (z) 0.0f else -10.0f
        )
        if (z) {
            f = -10.0f
        }
        fArr[1] = AppUtils.dpToPx(f)
        val valueAnimatorOfFloat = ValueAnimator.ofFloat(*fArr)
        valueAnimatorOfFloat.addUpdateListener(AnimationUpdateHandler(this, 8))
        valueAnimatorOfFloat.setInterpolator(LinearInterpolator())
        valueAnimatorOfFloat.setDuration(300)
        valueAnimatorOfFloat.start()
    }

    /**
     * Posts the map's search location, with its accuracy, as the activation point, then checks it
     * and adopts it as currentLocation. With z true the user's zone type choice is cleared first,
     * even when the method then returns because searchLocation is null.
     */
    fun activateAtSearchLocation(z: Boolean) {
        val f: Float?
        if (z) {
            this.userSelectedZoneType = null
        }
        if (this.searchLocation == null) {
            return
        }
        this.locationPending = false
        this.onBeforeLogin()
        val deviceId = DeviceUtils.getDeviceId(this)
        val location = this.searchLocation
        val d: Double? = location?.latitude
        val location2 = this.searchLocation
        val d2: Double? = location2?.longitude
        val vehicle = this.vehicle2
        val id: Long? = vehicle?.id
        val location3 = this.searchLocation
        if (location3 == null) {
            f = null
        } else {
            f = location3.accuracy
        }
        this.postLocationEvent(
            id,
            d,
            d2,
            deviceId,
            this.activationType,
            f
        )
        this.checkLocation(this.searchLocation)
        this.currentLocation = this.searchLocation
    }

    /**
     * Returns true only when the activation mode is null or ZoneTypeOnly and activationType is
     * BONUS or GRATUITY, ignoring case; the payment type and subtitle views are then GONE (8).
     * With another type in those modes, both views are VISIBLE (0) and it returns false. In any
     * other mode nothing is touched. For example, type "bonus" under ZoneTypeOnly hides both views
     * and returns true.
     */
    fun applyPaymentTypeVisibility(): Boolean {
        var mode: ActivationMode? = AppConfig2.getActivationMode()
        var i = 0
        if (mode == null || mode == ActivationMode.ZoneTypeOnly) {
            val str = this.activationType
            var z = true
            if (!(str != null && str.equals("BONUS", ignoreCase = true))) {
                val str2 = this.activationType
                if (!(str2 != null && str2.equals("GRATUITY", ignoreCase = true))) {
                    z = false
                }
            }
            val tvPaymentType = this.binding.paymentTypeView
            if (z) {
                i = 8
            }
            tvPaymentType.visibility = i
            this.binding.subtitleView.visibility = if (z) 8 else 0
            return z
        }
        return false
    }

    /**
     * Does nothing until the presenter has search bounds. The bounds center becomes searchLocation
     * and is posted to the UI thread with zoom 9.0f, the zoom onMapReady starts at; centerMapOn
     * passes 17.0f instead.
     */
    fun moveToBoundsCenter() {

        val bookingDashboardPresenter = this.boundsHelper
        if (bookingDashboardPresenter != null && bookingDashboardPresenter.getSearchBounds() != null) {
            val location = Location("")
            val bookingDashboardPresenter2 = this.boundsHelper
            val cameraBounds2 = bookingDashboardPresenter2?.getSearchBounds()
            // The bounds are read again for each coordinate, and a null read falls back to 0.0.
            location.setLatitude(if (cameraBounds2 == null) 0.0 else cameraBounds2.center.latitude)
            val bookingDashboardPresenter3 = this.boundsHelper
            val cameraBounds3 = bookingDashboardPresenter3?.getSearchBounds()
            location.setLongitude(if (cameraBounds3 == null) 0.0 else cameraBounds3.center.longitude)
            this.searchLocation = location
            this.runOnUiThread(LocationUpdateRunnable(this, location, 9.0f, 0))
        }
    }

    /**
     * Records a location and pushes it to the map. z true leaves currentLocation alone, as the
     * request 350 result does for the search point; z false adopts the location as
     * currentLocation. A null location is ignored.
     */
    fun setCurrentLocation(location: Location?, z: Boolean) {
        if (location == null) {
            return
        }
        if (!z) {
            this.currentLocation = location
        }
        this.latestLocation = location
        // Before onMapReady, the work is retried through locationRunnable after 300 ms, and the
        // returned handler is stored so it can be cancelled.
        if (this.googleMap == null) {
            this.locationHandler = DelayUtils.postDelayed(this, this.locationRunnable, 300L, true)
            return
        }
        // Cancelling first stops a pending deferred run from posting a second update.
        DelayUtils.cancelDelayed(this.locationHandler)
        this.runOnUiThread(RedeemRequest(this, z, location, 2))
    }

    /**
     * Applies a newly chosen vehicle. It goes to both vehicle fields and the binding, the applied
     * prepare location flag is cleared, and a null vehicle closes the screen.
     */
    fun onVehicleSelected(selectedVehicle: Vehicle?) {
        this.binding.setVehicle(selectedVehicle)
        this.vehicle2 = selectedVehicle
        this.vehicle = selectedVehicle
        this.binding.setVehicle(selectedVehicle)
        this.hasSelectedLocation = false
        if (selectedVehicle == null) {
            this.finish()
            return
        }
        AppUtils.putLongPref(this, "VEHICLE_SELECTED_ID", selectedVehicle.id)
        // orderId is the vehicle's current activation id, or 0 when it has none. A positive id
        // hides the indicator and posts ActivationActionRunnable with code 0; otherwise code 1 is
        // posted. Both are delayed 300 ms.
        val id: Long = selectedVehicle.activation?.id ?: 0L
        this.orderId = id
        if (id > 0) {
            this.binding.loadingIndicator.setVisibility(8)
            this.onBeforeLogin()
            DelayUtils.postDelayed(this, ActivationActionRunnable(this, 0), 300L, false)
        } else {
            DelayUtils.postDelayed(this, ActivationActionRunnable(this, 1), 300L, false)
        }
    }

    /**
     * Runs once the map fragment requested in onCreate is ready. The map loads the raw style under
     * dark theme and starts at zoom 9 with the location button, compass and toolbar off. Camera
     * and marker events go to the listeners set below.
     */
    override fun onMapReady(map: GoogleMap) {

        this.googleMap = map
        if (UploadSource.isRunningDarkTheme(this)) {
            this.googleMap?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    this,
                    br.com.jalravo.bhz.R.raw.map_style_json
                )
            )
        }
        this.googleMap?.setMyLocationEnabled(false)
        this.googleMap?.moveCamera(CameraUpdateFactory.zoomTo(9.0f))
        this.googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        this.googleMap?.getUiSettings()?.setCompassEnabled(false)
        this.googleMap?.getUiSettings()?.setMapToolbarEnabled(false)
        this.googleMap?.setOnCameraMoveListener(MapMoveCallback(this, map, 0))
        this.googleMap?.setOnMarkerClickListener(ActivationTouchListener(this))
        this.googleMap?.setOnCameraMoveStartedListener(ActivationTouchListener(this))
        this.activationViews?.recenterButton?.visibility = 0
        this.activationViews?.centerIcon?.visibility = 0
        this.activationViews?.marker?.visibility = 0
        // With location services on, centering uses the first available of currentLocation, the
        // presenter's lastLocation and the bounds center.
        if (LocationUtils.isLocationEnabled(this)) {
            val location = this.currentLocation
            if (location != null) {
                centerMapOn(this, location)
                return
            }
            val bookingDashboardPresenter = this.boundsHelper
            if (bookingDashboardPresenter?.lastLocation != null) {
                centerMapOn(this, bookingDashboardPresenter.lastLocation)
                return
            }
            this.moveToBoundsCenter()
            return
        }
        // Location is off: the placeholder replaces the content
        // and the map still moves to the bounds center.
        if (this.googleMap != null) {
            this.activationViews?.contentPanel?.visibility = 8
            this.activationViews?.placeholderPanel?.visibility = 0
            this.showUnavailable()
            this.moveToBoundsCenter()
        }
    }

    /**
     * Only hides the loading indicator, keeping its space (INVISIBLE).
     */
    override fun onPaymentSucceeded() {
        this.binding.loadingIndicator.setVisibility(4)
    }

    /**
     * On permission granted, the hint and subtitle are cleared through requestLocationUpdate. The
     * placeholder replaces the content while the map has not loaded.
     */
    override fun onLocationGranted() {
        this.requestLocationUpdate()
        if (this.googleMap == null) {
            this.activationViews?.contentPanel?.visibility = 8
            this.activationViews?.placeholderPanel?.visibility = 0
        }
        this.requestRefresh()
        // onCreate's submission went without the fix (no permission then): the allowed location
        // is now taken for the activation, as on a screen opened with it allowed.
        this.submitActivation()
    }

    /**
     * On permission denied, the unavailable state is shown. Before the map exists, the content and
     * map panel are made visible and the placeholder is GONE.
     */
    override fun onLocationDenied() {
        this.showUnavailable()
        if (this.googleMap == null) {
            this.activationViews?.contentPanel?.visibility = 0
            this.activationViews?.placeholderPanel?.visibility = 8
            this.activationViews?.mapPanel?.visibility = 0
        }
        // The GPS rules dialog appears only when dialogPending is set, and the flag is cleared
        // right after, whether or not the dialog was shown.
        if (this.dialogPending) {
            val string = getString(br.com.jalravo.bhz.R.string.gps_title)
            val string2 = getString(br.com.jalravo.bhz.R.string.gps_parking_rules_message)
            val b_ = VehicleStateInitializer(this, 4)
            this.showConfirmDialog(
                string,
                string2,
                getString(br.com.jalravo.bhz.R.string.global_yes),
                b_
            )
        }
        this.dialogPending = false
        this.refreshViewState()
    }

    /**
     * Routes the results of screens this activity started. Result codes 7 and 71 are checked
     * before any request code, so they win for every request. Every branch then falls through to
     * the shared tail at the end, even after finish().
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        var microInsurance: MicroInsurance? = null
        var paymentMethod: PaymentMethod? = null
        Log.i("BACKSTACK>>", "onActivityResult: requestCode: $requestCode, resultCode:$resultCode")
        // Result 7 passes the plate back to the caller with the same result code; the plate is an
        // empty string when there is no vehicle.
        if (resultCode == 7) {
            this.binding.loadingIndicator.setVisibility(8)
            val intent2 = this.intent
            val registrationPlate = this.vehicle2?.registrationPlate ?: ""
            intent2.putExtra("vehiclePlate", registrationPlate)
            this.setResult(7, this.intent)
            this.finish()
        } else if (resultCode == 71) {
            if (intent != null) {
                microInsurance = intent.getParcelableExtra("microInsurance")
            }
            val intent3 = Intent(this, MicroInsuranceActivity::class.java)
            intent3.putExtra("microInsurance", microInsurance)
            this.startActivity(intent3)
        } else if (requestCode == 301) {
            if (resultCode == -1) {
                if (intent != null) {
                    paymentMethod = intent.getParcelableExtra("paymentMethod")
                }
                this.activateWithPayment(this.selectedExtend, paymentMethod)
            } else {
                this.canActivate = true
            }
        } else {
            // Request 232 OK shows a 1.5 s confirmation and resubmits. Otherwise the screen closes
            // only when locationRequested is set, as on a screen opened with
            // ACTIVATION_SHOULD_BUY_EXTRA.
            if (requestCode == 232) {
                if (resultCode == -1) {
                    AlertDialogHelper.from(this).showTimedMessage(
                        this.getString(br.com.jalravo.bhz.R.string.global_confirmation),
                        this.getString(br.com.jalravo.bhz.R.string.public_parking_activation_credits_confirmation_message),
                        1500L,
                        null
                    )
                    this.submitActivation()
                } else if (this.locationRequested) {
                    this.finish()
                }
            } else if (requestCode == 341) {
                if (resultCode == -1) {
                    this.paymentProfile =
                        if (intent != null) intent.getParcelableExtra<PaymentProfile>("selectedPaymentProfile") else null
                    this.lastId =
                        if (intent != null) intent.getLongExtra("selectedMicroInsuranceProductId", -1L) else null
                    val taxIdType: PaymentProfile? = this.paymentProfile
                    val isBusiness = taxIdType != null && taxIdType.type.equals(
                        "BUSINESS",
                        true
                    )
                    this.trackSlideToPay(OrderPaymentRequest(!isBusiness), null)
                } else {
                    this.pendingRetry = false
                }
                this.canActivate = true
            } else if (requestCode == 235 || requestCode == 332 || requestCode == 303) {
                val z = intent?.getBooleanExtra("pendingPixApproved", false) ?: false
                var completeActivation1 = intent?.getParcelableExtra<CompleteActivation>("activation")
                if (completeActivation1 == null) {
                    completeActivation1 = CompleteActivation(this.vehicle2?.activation)
                }
                val bundleExtra: Bundle? = intent?.getBundleExtra("trackingBundle")
                if (resultCode != -1 && resultCode != 5 || !z) {
                    super.onActivityResult(requestCode, resultCode, intent)
                } else {
                    this.completeActivation(completeActivation1, bundleExtra)
                }
            } else if (requestCode == 345) {
                this.setResult(5)
                this.finish()
                this.transitionFadeIn()
            } else if (requestCode == 350) {
                // On OK, both locations are replaced by the extras, so a missing extra nulls the
                // field. A search point without a device location shows the distance warning.
                if (resultCode == -1) {
                    this.locationRequestStep = 0
                    this.activationFailed = false
                    this.pendingRetry = true
                    this.currentLocation = if (intent != null) intent.getParcelableExtra<Location>("LOCATION_EXTRA") else null
                    this.searchLocation =
                        if (intent != null) intent.getParcelableExtra<Location>("SEARCH_LOCATION_EXTRA") else null
                    if (this.searchLocation != null && this.currentLocation == null) {
                        this.activationViews?.distanceWarning?.visibility = 0
                    }
                    // true leaves the currentLocation just read from the extras in place.
                    this.setCurrentLocation(this.searchLocation, true)
                    // When an address is required, a returned prepare location makes the search
                    // point current, and its zone types are bound.
                    if (this.isAddressRequired) {
                        this.hasSelectedLocation = false
                        this.prepareLocations =
                            if (intent != null) intent.getParcelableArrayListExtra("PREPARE_LOCATIONS_EXTRA") else null
                        this.selectedLocation =
                            if (intent != null) intent.getParcelableExtra<PrepareLocation>("SELECTED_PREPARE_LOCATION_EXTRA") else null
                        if (this.selectedLocation != null) {
                            this.currentLocation = this.searchLocation
                            this.hasSelectedLocation = true
                            this.zoneTypes = this.selectedLocation?.zoneTypes
                            this.requestLocationUpdate()
                            this.bindZoneTypes(this.selectedLocation, this.zoneTypes)
                        }
                        this.binding.loadingIndicator.setVisibility(0)
                        this.onRequestFinished()
                    }
                } else if (this.isAddressRequired && (!LocationUtils.isLocationEnabled(this) || this.prepareLocations == null)) {
                    this.finish()
                    this.transitionFromLeft()
                } else if (this.selectedLocation != null) {
                    this.requestLocationUpdate()
                } else {
                    this.pendingRetry = false
                }
            } else if (requestCode == 205 && resultCode == -1) {
                this.vehicle2 = if (intent != null) intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") else null
                this.onVehicleSelected(this.vehicle2)
            } else if (requestCode == 206 && resultCode == -1) {
                this.vehicle2 = if (intent != null) intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") else null
                this.onVehicleSelected(this.vehicle2)
            } else {
                super.onActivityResult(requestCode, resultCode, intent)
            }
        }
        // Shared tail that runs after every branch above.
        if (this.isAddressRequired) {
            this.binding.loadingIndicator.setVisibility(0)
        }
        this.handleNotificationIntent(intent)
        this.canActivate = true
    }

    /**
     * Opens SearchMapActivity under request 350 with the current location (searchLocation when
     * that is null), the vehicle and the map zoom, which is 17 before the map is ready. Prepare
     * locations go along only when an address is required and the list is non-null. Setting
     * pendingRetry first makes onEvent ignore bus updates while that screen is open.
     */
    override fun updateZoneTypes(list: List<PrepareLocation>?) {

        this.pendingRetry = true
        val intent = Intent(this, SearchMapActivity::class.java)
        var location: Location? = this.currentLocation
        if (location == null) {
            location = this.searchLocation
        }
        intent.putExtra("LOCATION_EXTRA", location)
        val position: CameraPosition? = this.googleMap?.getCameraPosition()
        intent.putExtra(
            "MAP_ZOOM_EXTRA",
            if (position == null) 17.0f
            else position.zoom
        )
        intent.putExtra("VEHICLE_EXTRA", this.vehicle2)
        if (this.isAddressRequired && list != null) {
            intent.putExtra(
                "PREPARE_LOCATIONS_EXTRA",
                ArrayList(list)
            )
        }
        this.startActivityForResult(intent, 350)
        // The slide transition is skipped when an address is required and no prepare location is
        // selected yet.
        if (this.selectedLocation == null && this.isAddressRequired) {
            return
        }
        this.transitionFromRight()
    }

    /**
     * Takes location updates from EventBus on the main thread and ignores them while pendingRetry
     * is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(locationUpdateEvent: LocationUpdateEvent) {

        if (this.pendingRetry) {
            return
        }
        val location = locationUpdateEvent.location
        this.searchLocation = location
        if (location != null) {
            val location2 = this.currentLocation
            // The warning shows when the new point is more than 30 m from currentLocation: 45 m
            // shows it, 20 m does not. With no currentLocation the distance counts as 0, so no
            // warning. This method never hides the warning.
            if ((if (location2 != null) location.distanceTo(location2) else 0.0f) > 30.0f) {
                this.activationViews?.distanceWarning?.visibility = 0
            }
            centerMapOn(this, this.searchLocation)
            this.checkLocation(this.searchLocation)
        }
    }

    /**
     * Sets up the screen only when the vehicle has an id. Otherwise a UserFetchRequest is posted
     * on EventBus and the activity closes.
     */
    override fun onCreate(bundle: Bundle?) {

        super.onCreate(bundle)
        this.activationViews = binding.contentSummary
        this.activationViews?.contentPanel?.visibility = 8
        val vehicle = this.vehicle2
        if (vehicle != null && vehicle.id != null) {
            // Restores the keys written by onSaveInstanceState.
            if (bundle != null) {
                if (bundle.containsKey("prepareLocations")) {
                    this.prepareLocations = bundle.getParcelableArrayList("prepareLocations")
                }
                if (bundle.containsKey("shouldBuy")) {
                    this.locationRequested = bundle.getBoolean("shouldBuy")
                }
            }
            // The map fragment gets ActivationTouchListener as its controller before getMapAsync,
            // which later calls onMapReady.
            val findFragmentById = this.getSupportFragmentManager()
                .findFragmentById(br.com.jalravo.bhz.R.id.map_fragment) as CustomMapFragment?
            if (findFragmentById != null) {
                findFragmentById.mapController = ActivationTouchListener(this)
                findFragmentById.getMapAsync(this)
            }

            this.activationViews?.confirmButton?.setOnClickListener(
                ActivationClickListener(
                    this,
                    0
                )
            )
            this.activationViews?.recenterButton?.setOnClickListener(
                ActivationClickListener(
                    this,
                    1
                )
            )
            this.activationViews?.distanceWarning?.setOnClickListener(
                ActivationClickListener(
                    this,
                    2
                )
            )
            this.binding.nextButton.setOnClickListener(ActivationClickListener(this, 3))
            this.boundsHelper = BookingDashboardPresenter.getInstance(this)
            // googleMap is still null here unless onMapReady has already run, so the map panel and
            // content are shown and sized now.
            if (this.googleMap == null) {
                this.activationViews?.mapPanel?.visibility = 0
                this.activationViews?.contentPanel?.visibility = 0
                this.refreshViewState()
            }
            // ACTIVATION_SHOULD_BUY_EXTRA picks the flow. True goes straight to the product list
            // titled ORDER. False sets up the bottom button, visible only when an address is
            // required, and submits an activation unless a prepare location was already applied.
            this.locationRequested =
                this.getIntent().getBooleanExtra("ACTIVATION_SHOULD_BUY_EXTRA", false)
            if (this.locationRequested) {
                this.binding.loadingIndicator.setVisibility(8)
                this.openProductListWithTitle(null, "ORDER", null)
            } else {
                this.binding.bottomButton.setVisibility(if (this.isAddressRequired) 0 else 8)
                this.binding.bottomButton.setOnClickListener(
                    ActivationClickListener(
                        this,
                        4
                    )
                )
                this.vehicleSheet?.eventListener = StarCounterListener(this, 29)
                if (!this.hasSelectedLocation) {
                    this.submitActivation()
                }
                this.applyPaymentTypeVisibility()
            }
            return
        }
        EventBus.getDefault().post(UserFetchRequest())
        this.finish()
    }

    /**
     * Saves the prepare locations (when there are any) and locationRequested under the keys
     * onCreate restores.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        val list: List<PrepareLocation>? = this.prepareLocations
        if (list != null) {
            bundle.putParcelableArrayList(
                "prepareLocations",
                ArrayList(list)
            )
        }
        bundle.putBoolean("shouldBuy", this.locationRequested)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Each start refreshes when location services are on.
     */
    override fun onStart() {
        super.onStart()
        if (LocationUtils.isLocationEnabled(this)) {
            this.requestRefresh()
        }
    }

    /**
     * Clears the hint and subtitle, enables confirm and sets balanceLoaded. With balanceLoaded
     * true, a later showUnavailable call skips the settings prompt.
     */
    override fun requestLocationUpdate() {

        this.setHintVisible(false)
        this.binding.setSubtitle(null)
        this.refreshViewState()
        this.updateConfirmEnabled(true)
        this.balanceLoaded = true
        this.refreshViewState()
    }

    companion object {
        @JvmStatic
        fun centerMapOn(activity: ActivationActivity, location: Location?) {
            if (location != null) {
                activity.searchLocation = location
                activity.runOnUiThread(LocationUpdateRunnable(activity, location, 17.0f, 0))
            }
        }
    }
}
