/*
 * Shows the booking types a user can reserve, and sends them on to a type's places, their own
 * reservations or the parking search. onCreate builds the Compose screen, shows the loader, then
 * posts a fresh EventToken on the EventBus as the request for the list. The replies,
 * AvailableItemsEvent or RouteFailure, count only when their request equals that token; either one
 * hides the loader. When the launch intent carried a "routeNotification" bundle, the first list
 * reply also reads its paths and opens the matching screen. The vehicle bottom sheet writes the
 * chosen vehicle both to this activity and to SelectedVehicleState.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import booking.ui.BookingDashboardScreen
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.AvailableItemsEvent
import app.events.EventToken
import app.events.RouteFailure
import extensions.extractParam
import app.intercom.AnalyticsLogger
import session.SessionStore
import app.theme.AppTheme
import androidx.activity.compose.setContent
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback
import app.ui3.SelectedVehicleState
import br.com.dormerix.zonaazul.model.Vehicle

class BookingDashboardActivity : BaseActivity() {
    /**
     * Stays null until a list reply arrives; while it is null the body draws only the loader. A
     * reply with null items keeps it null.
     */
    private val bookingsState = mutableStateOf<List<BookingAvailabilityItem>?>(null)
    /**
     * Kept from launch so routing can wait until the list is known, since the "feature" and
     * "local" routes need it to find a title.
     */
    private var routeNotificationExtras: Bundle? = null
    /**
     * Set at the end of onCreate; each reply's request is compared with it.
     */
    private lateinit var ownerToken: EventToken
    private lateinit var eventView: VehicleBottomSheet
    /**
     * Read by LoadingViewCompose; showLoading and hideLoading only flip this flag.
     */
    private val loading = mutableStateOf(false)

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reused by the help action, onResume tracking and RouteFailure error handling.
        screenName = AnalyticsTracker.startScreen(null, R.string.screen_prebooking, this)
        if (user == null) {
            user = SessionStore.current()
        }
        AnalyticsLogger.updateUser("PREBOOKING", user)

        routeNotificationExtras = intent.getBundleExtra("routeNotification")

        setContent {
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.booking_title),
                        onBackClick = {
                            finish()
                        },
                        action = "HELP",
                        onActionClick = {
                            openHelpCenter(screenName, "PREBOOKING")
                        },
                    )
                },
                backgroundColor = AppTheme.colors.background
            ) { paddingValues ->
                val currentBookings = bookingsState.value
                // No cards, search or header are drawn before the first list reply.
                if (currentBookings != null) {
                    BookingDashboardScreen(
                        modifier = Modifier.padding(paddingValues),
                        list = currentBookings,
                        headerVehicle = {
                            eventView.show(true)
                        },
                        onSearchClick = {
                            startAvailableZonesActivity(null)
                        },
                        onMoreClick = ::goToMyBookings,
                        onBookingClick = ::openBookingFeature
                    )
                }

                LoadingViewCompose(loading = loading)
            }
        }

        // onCancel and onVehicleSelected hide the loader, and onDelete does not.
        eventView = VehicleBottomSheet(this).also {
            it.setEventListener(object : VehicleCallback {
                override fun onDelete(idToDelete: Long?) {
                    // When no vehicle matches the id, the return leaves both the activity's
                    // vehicle and the shared state unchanged.
                    vehicle = SessionStore.findVehicle(idToDelete, "id") ?: return
                    SelectedVehicleState.vehicle.value = vehicle
                }

                override fun onCancel() {
                    hideLoading()
                }

                override fun onVehicleSelected(vehicle: Vehicle) {
                    this@BookingDashboardActivity.vehicle = vehicle
                    SelectedVehicleState.vehicle.value = vehicle
                    hideLoading()
                }
            })
        }

        // The loader is shown before the request is posted, so it covers the wait for either
        // reply.
        initViews()

        ownerToken = EventToken()
        // The token is the request itself (TripEventHandler asks for the local types); both
        // handlers check replies against it.
        EventBus.getDefault().post(ownerToken)
    }

    @Subscribe
    fun onEvent(ev: AvailableItemsEvent) {
        // Replies to requests made by other screens are ignored, so they neither hide this loader
        // nor replace the list.
        if (ev.request != ownerToken) return
        hideLoading()

        // The unchecked cast trusts the list reply to carry booking items, and it lets null
        // through.
        @Suppress("UNCHECKED_CAST")
        val bookings = ev.items as List<BookingAvailabilityItem>?
        bookingsState.value = bookings

        // Check if we came from a notification
        if (routeNotificationExtras != null) {
            // The first path entry is read as the item id and the second as the route. For
            // example, with paths of an id and then "feature", the card with that id gives the
            // title.
            val paths = routeNotificationExtras!!.getStringArrayList("paths")
            val id = if (paths != null) paths[0] else null
            val to = if (paths != null) paths[1] else null
            val query = routeNotificationExtras!!.getString("query")

            // A null or unknown route leaves the user on the dashboard.
            when (to) {
                "feature" -> {
                    var title: String? = null
                    if (bookings != null) {
                        title = bookings.find { it.id == id }?.title
                    }
                    val intent = Intent(this, BookingFeatureActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("routeNotification", routeNotificationExtras)
                    startActivity(intent)
                    closeScreen()
                }

                "search" -> {
                    // With no "query" extra, featureId is null and the search opens empty.
                    val featureId = if (query != null) query.extractParam("=", query) else null
                    // Unlike the other routes, the dashboard is not closed here. The search opens
                    // on top of it after 300 ms.
                    DelayUtils.postDelayed(
                        this, { startAvailableZonesActivity(featureId) }, 300L, false)
                }

                "my-bookings" -> {
                    // A null id puts a null BOOKED_ID_EXTRA.
                    val bookingId = id?.toLong()
                    val intent = Intent(this, BookingUserActivity::class.java)
                    intent.putExtra("BOOKED_ID_EXTRA", bookingId)
                    startActivity(intent)
                    closeScreen()

                    // The same event is tracked as when the user opens their bookings from the
                    // dashboard.
                    AnalyticsTracker.from(this).track("view_my_bookings")
                }

                "local" -> {
                    // Routes the same way as "feature": a title looked up by id, with the whole
                    // bundle passed on.
                    var title: String? = null
                    if (bookings != null) {
                        title = bookings.find { it.id == id }?.title
                    }
                    val intent = Intent(this, BookingFeatureActivity::class.java)
                    intent.putExtra("TITLE", title)
                    intent.putExtra("routeNotification", routeNotificationExtras)
                    startActivity(intent)
                    closeScreen()
                }

                else -> {

                }
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        AnalyticsTracker.from(this).resume(this, screenName)
    }

    @Subscribe
    fun onEvent(ev: RouteFailure) {
        if (ev.request != ownerToken) return
        // The list stays null, so after the error is handled the body remains empty.
        hideLoading()

        ValidationUtils.handleError(this, ev, 1, screenName)
    }

    /** Shows the loader while the first list of booking types is asked for. */
    private fun initViews() {
        showLoading()
    }

    /** The user's reservations. */
    private fun goToMyBookings() {
        startActivity(Intent(this, BookingUserActivity::class.java))
        transitionFromRight()
        AnalyticsTracker.from(this).track("view_my_bookings")
    }

    /** The places of one booking type, titled with the card's title. */
    private fun openBookingFeature(item: BookingAvailabilityItem) {
        val intent = Intent(this, BookingFeatureActivity::class.java)
        intent.putExtra("TITLE", item.title)
        // Falls back to the id when the item has no type. For example, type null and id "x" sends
        // "x".
        intent.putExtra("TYPE", item.type ?: item.id)
        startActivity(intent)
        transitionFromRight()
    }

    /** The parking search, opened with the given search text (none: an empty search). */
    private fun startAvailableZonesActivity(query: String?) {
        val intent = Intent(this, BookingSearchLocalActivity::class.java)
        // A null query puts a null QUERY extra, which is the empty search that onSearchClick uses.
        intent.putExtra("QUERY", query)
        startActivity(intent)
        transitionFromRight()
    }
}
