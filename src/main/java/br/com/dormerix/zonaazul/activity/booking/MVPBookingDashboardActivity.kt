/*
 * Shows the bookings dashboard as a Compose screen with a vehicle picker sheet, and loads nearby
 * bookings over EventBus. On create it posts a bookings request for the presenter's last known
 * location when location permission is granted and location is enabled. When no location is known
 * yet, it asks the presenter for a location update instead. Replies come back to the two
 * subscribers, which act only when the reply's request is the wrapper stored in bookingRequest.
 * The shared visibleState flag drives the loading indicator: onBeforeLogin raises it and
 * onRequestFinished clears it.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import app.ui2.BaseActivity
import app.ui2.LocationResultHandler
import booking.ui.DashboardDelayedRunnable
import booking.ui.MVPBookingDashboardScreen
import common.SwitchingCallback
import session.SessionStore
import components.LoadingView
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import components.visibleState
import app.events.BusinessCardBodyWrapper
import app.events.BookingSearchFailure
import app.events.ReceiptListEvent
import app.location.BookingDashboardPresenter
import sheets.BottomSheetContent
import app.util.messages.VehicleBottomSheet
import app.theme.AppTheme

import br.com.dormerix.zonaazul.model.BusinessCardBody
import br.com.dormerix.zonaazul.model.Booking
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MVPBookingDashboardActivity : BaseActivity() {

    /**
     * The latest request posted. Each new post replaces it, so a reply to an earlier request or to
     * another screen's request fails the identity check and is dropped.
     */
    private var bookingRequest: BusinessCardBodyWrapper? = null

    var location: Location? = null

    var locationClient: BookingDashboardPresenter? = null

    var counter = 0

    private lateinit var vehicleBottomSheet: VehicleBottomSheet

    /**
     * Holds null until the first matching reply arrives. Because the screen reads it from Compose
     * state, assigning a new list redraws the dashboard.
     */
    private val visibleBookings = mutableStateOf<List<Booking>?>(null)

    /**
     * Runs on the main looper. Here it is used only to cancel any queued delayedAction before a
     * fresh location is requested.
     */
    val handler = Handler(Looper.getMainLooper())

    val delayedAction = DashboardDelayedRunnable(this, 0)


    /**
     * Sets the shared visibleState flag to true; onRequestFinished sets it back to false.
     */
    override fun onBeforeLogin() {
        visibleState.value = true
    }

    override fun onRequestFinished() {
        visibleState.value = false
    }

    override fun onBackPressed() {
        // vehicleBottomSheet is lateinit and assigned in onCreate, so a back press before that
        // point would throw.
        vehicleBottomSheet.let { vbs ->
            if (vbs.isShowing) {
                vbs.dismiss()
            } else {
                super.onBackPressed()
                transitionFromLeft()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    val scope = rememberCoroutineScope()
                    // The modal sheet starts hidden and its content is empty. Vehicles are picked
                    // in the separate VehicleBottomSheet, not in this sheet.
                    val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                    ScreenWithModalBottomSheet(
                        sheetState = state,
                        topBar = {
                            ToolBar(
                                title = stringResource(R.string.booking_title),
                                onBackClick = this@MVPBookingDashboardActivity::onBtnBackPressed
                            )
                        },
                        sheetContent = { },
                        content = { values ->
                            MVPBookingDashboardScreen(
                                onViewDetails = { },
                                onViewVehicles = this@MVPBookingDashboardActivity::openBookingVehiclesBottomSheet,
                                visibleBookings = visibleBookings.value,
                                null
                            )
                        }
                    )
                    // LoadingView is placed after the screen inside the Box, so it is drawn on top
                    // of the screen.
                    LoadingView()
                    // Back closes the bottom sheet while it is visible
                    BackHandler(state.isVisible) {
                        scope.launch { state.hide() }
                    }
                }
            }
        }

        vehicleBottomSheet = VehicleBottomSheet(this).apply {
            setEventListener(SwitchingCallback(this@MVPBookingDashboardActivity, 21))
        }

        locationClient = BookingDashboardPresenter.getInstance(this)
        // This stays null when the presenter has no fix yet, which sends the code to the location
        // request below.
        location = locationClient?.lastLocation

        // The loading indicator is turned on only once permission and location allow a request.
        if (hasLocationPermission(false)) {
            if (LocationUtils.isLocationEnabled(this)) {
                onBeforeLogin()
                if (location != null) {
                    // Uses the same fixed arguments as loadData, so a request from either path has
                    // the same shape and differs only in its coordinates.
                    val body = BusinessCardBody(
                        null,
                        location?.latitude,
                        location?.longitude,
                        1000f,
                        100,
                        0,
                        null
                    )
                    bookingRequest = BusinessCardBodyWrapper(body)
                    EventBus.getDefault().post(bookingRequest)
                } else {
                    handler.removeCallbacks(delayedAction)


                    locationClient?.requestLocation(LocationResultHandler(this, 6),
                        false
                    )
                }
            }
        }
    }

    /**
     * Posts the bookings request for the presenter's last known location (the one a location
     * update has just stored), keeping the current one when the presenter has none; without any
     * location nothing is posted. The wrapper is kept so the event handlers can match the reply by
     * identity.
     */
    override fun loadData(enableShowAnim: Boolean) {
        location = locationClient?.lastLocation ?: location
        // With no location at all, the method returns before onBeforeLogin runs, so the loading
        // indicator is not raised with no request behind it.
        val current = location ?: return
        if (enableShowAnim) onBeforeLogin()
        val body = BusinessCardBody(null, current.latitude, current.longitude, 1000f, 100, 0, null)
        bookingRequest = BusinessCardBodyWrapper(body)
        EventBus.getDefault().post(bookingRequest)
    }

    /** The vehicle picked in the vehicle sheet by id; an id with no stored vehicle changes nothing. */
    fun onVehicleIdSelected(id: Long?) {
        // Assigns the inherited vehicle property. The lookup matches the given id against the "id"
        // field.
        vehicle = SessionStore.findVehicle(id, "id") ?: return
    }

    /** The vehicle list changed (one was added or edited): the sheet reads it again. */
    fun onRefreshVehicles() {
        vehicleBottomSheet.refreshVehicles()
    }

    /** Toolbar back: the same handling as the system back key (an open vehicle sheet closes first). */
    private fun onBtnBackPressed() {
        onBackPressed()
    }

    private fun openBookingVehiclesBottomSheet() {
        // Opens the vehicle sheet with the booking selector title. While it is showing,
        // onBackPressed dismisses it instead of leaving the screen.
        vehicleBottomSheet.show(true, BottomSheetContent.SelectorTitle.BOOKING)
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: ReceiptListEvent) {
        @Suppress("UNCHECKED_CAST")
        val receipts: List<Booking>? = event.receipts as List<Booking>?
        if (event.request === bookingRequest) {
            visibleBookings.value = receipts
            // After the list is stored, a DashboardDelayedRunnable built with 1 is scheduled to
            // run 300 ms later.
            DelayUtils.runDelayed(this,
                DashboardDelayedRunnable(this, 1), 300L, false
            )
            Log.i("HERE>>", "onEvent: " + receipts.toString())
        }
    }

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: BookingSearchFailure) {
        // A failure for the current request lowers the loading flag before the error is passed to
        // ValidationUtils along with this activity's tag.
        if (event.request === bookingRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    companion object {
        /** Compose stability marker of this class, read by its Java helpers (BalanceDashboardAction). */
        @JvmField
        val stability = 0
    }
}
