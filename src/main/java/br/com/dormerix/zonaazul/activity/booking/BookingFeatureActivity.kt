/*
 * Loads a sectioned list of booking places through an EventBus request and reply exchange, and
 * shows it in Compose. onCreate reads intent extras and an optional route-notification bundle to
 * work out the type, the title and any deep-link parameters. An "availability" route opens
 * availability at once and finishes; otherwise the content is set and the first request is posted.
 * Each posted request is kept in pendingRequest, and the success and failure handlers act only on
 * events whose request equals it. Reaching the end of the list posts a request for the next
 * offset, whose sections are appended; a "date" route opens its matching item once data arrives.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import app.analytics.AnalyticsTracker
import app.events.BookingCallback
import app.events.BookingLocationEvent
import app.events.BookingLocationFailure
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback
import app.ui3.SelectedVehicleState
import br.com.dormerix.zonaazul.model.Vehicle
import session.SessionStore
import booking.ui.BookingBaseActivity
import booking.ui.BookingFeature
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingDate
import br.com.dormerix.zonaazul.model.booking.BookingLocal
import br.com.dormerix.zonaazul.model.booking.BookingLocalBody
import br.com.dormerix.zonaazul.model.booking.BookingSection
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import androidx.activity.compose.setContent
import app.location.BookingDashboardPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity

class BookingFeatureActivity : BookingBaseActivity(0) {

    /**
     * The request most recently posted; both onEvent handlers compare incoming events against it,
     * and onFinishReached derives the next page from it.
     */
    private var pendingRequest: BookingCallback? = null
    private val bookingLocalState = mutableStateOf<BookingLocal?>(null)
    private val query = mutableStateOf<String?>(null)
    /**
     * Sent in every first-page request body, and together with eventId used to pick the item a
     * "date" route opens; both are filled only on that route.
     */
    private var localId: String? = null
    private var eventId: Long? = null
    private var title: String? = null
    private var type: String? = null
    /**
     * Stays true only until the deep-linked item has been opened, so later replies (next pages,
     * reloads) do not open it again.
     */
    private var isDateRoute = false
    private var location: Location? = null
    private var routeNotificationBundle: Bundle? = null
    private var eventView: VehicleBottomSheet? = null
    
    /**
     * Coming back from the help center reloads the list, going through the permission check.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        postBookingRequest(false)
    }

    /**
     * Passes true so the request is sent without calling checkLocationPermission again.
     */
    override fun onLocationGranted() {
        postBookingRequest(true)
    }

    /**
     * A denial still loads the list, also without a new permission check.
     */
    override fun onLocationDenied() {
        postBookingRequest(true)
    }

    // Posts a new booking request; the permission check is skipped when withDefaultLocation is set
    fun postBookingRequest(withDefaultLocation: Boolean) {
        // With false and a failed check nothing is posted and the loading view is not shown.
        if (withDefaultLocation || checkLocationPermission()) {
            showLoading()
            // A null presenter or null lastLocation leaves latitude and longitude null in the
            // body.
            location = BookingDashboardPresenter.getInstance(this)?.lastLocation
            // Replacing pendingRequest makes any reply still on its way for an earlier request be
            // ignored.
            pendingRequest = BookingCallback(
                BookingLocalBody(location?.latitude, location?.longitude, type, localId, query.value)
            )
            EventBus.getDefault().post(pendingRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        routeNotificationBundle = intent.getBundleExtra("routeNotification")
        type = intent.getStringExtra("TYPE")

        var action: String? = null
        var params: String? = null

        // Only a route notification can set action, params or isDateRoute; without it the screen
        // loads normally.
        routeNotificationBundle?.run {
            params = getString("query")

            var typePath: String? = null
            // Example: paths ["a", "booking", "stadium", "date"] gives typePath "stadium" and
            // action "date".
            getStringArrayList("paths")?.let { paths ->
                if (paths.size > 3) action = paths[3]
                if (paths.size > 2) typePath = paths[2]
            }
            // Inside this block a bundle "TYPE" wins over the path segment, and if both are
            // missing type becomes null even when the intent carried a "TYPE" extra.
            type = getString("TYPE")?.uppercase(Locale.ROOT)
                ?: typePath?.uppercase(Locale.ROOT)

            isDateRoute = "date" == action
        }

        if (isDateRoute) {
            // Splits "localId=12&eventId=7" into the map {localId=12, eventId=7}.
            val uriParams = params?.run {
                split("&").map { it.split("=") }.associate {
                    val (k, v) = it
                    k to v
                }
            }
            localId = uriParams?.get("localId")
            eventId = uriParams?.get("eventId")?.toLong()
        }

        // An explicit title extra wins; otherwise the title follows the resolved type, with a
        // generic title for null or unknown types.
        title = intent.getStringExtra("TITLE") ?: run {
            when (type) {
                "STADIUM" -> getString(R.string.booking_stadium_title)
                "AIRPORT" -> getString(R.string.booking_airports_title)
                "PARK" -> getString(R.string.booking_parks_title)
                "OTHER" -> getString(R.string.booking_other_title)
                else -> getString(R.string.booking_title)
            }
        }

        // Used later by onResume tracking and by the failure handler.
        screenName = AnalyticsTracker.getScreenName(type, R.string.screen_prebooking_event, this)

        // The availability route builds one item with a single date range from the query, with
        // calendarType defaulting to "FIXED". It returns before the content, the bottom sheet and
        // the first request are set up.
        if ("availability" == action) {
            val uriParams = params?.run {
                split("&").map { it.split("=") }.associate {
                    val (k, v) = it
                    k to v
                }
            }
            val bookingAvailabilityItem = BookingAvailabilityItem(
                dates = listOf(
                    BookingDate(
                        initialDateTime = uriParams?.get("initialDateTime"),
                        finishDateTime = uriParams?.get("finishDateTime"),
                    )
                ),
                calendarType = uriParams?.get("calendarType") ?: "FIXED",
                localId = uriParams?.get("localId"),
                eventId = uriParams?.get("eventId")?.toLong(),
                title = uriParams?.get("title"),
                type = type,
            )
            openAvailability(bookingAvailabilityItem, true)
            finishAfterTransition()
            return
        }

        // BookingFeature is composed only once bookingLocalState holds a reply; LoadingViewCompose
        // is always composed after it.
        setContent {
            val backgroundColor = AppTheme.colors.background
            Scaffold(
                backgroundColor = backgroundColor,
                topBar = {
                    ToolBar(
                        title = title,
                        onBackClick = {
                            finish()
                        },
                        action = "HELP",
                        onActionClick = {
                            resultLauncher.launch(Intent(this, HelpCenterActivity::class.java))
                        },
                    )
                },
                content = { paddingValues ->
                    bookingLocalState.value?.let { bookingLocal ->
                        BookingFeature(
                            modifier = Modifier.padding(paddingValues),
                            bookingSections = bookingLocal.sections,
                            onClickHandler = {
                                eventView?.show(true)
                            },
                            onReloadPage = {
                                postBookingRequest(true)
                            },
                            onBack = {
                                finish()
                            },
                            type = type,
                            query = query.value,
                            onFinishReached = {
                                pendingRequest?.let { request ->
                                    val builder = BookingCallback(
                                        BookingLocalBody(
                                            location?.latitude,
                                            location?.longitude,
                                            request.request?.type,
                                            request.request?.localId,
                                            request.request?.q,
                                            (request.request?.offset ?: 0) + 1,
                                            request.request?.initialDate,
                                            request.request?.lastDate,
                                        )
                                    )
                                    // Copies the pending request with offset plus one, so a
                                    // missing offset (taken as 0) asks for 1 and 1 asks for 2.
                                    // With no pending request nothing is posted.
                                    pendingRequest = builder
                                    EventBus.getDefault().post(builder)
                                }
                            },
                            onItemClick = { openAvailability(it, false) },
                            onSearchClick = {
                                startActivity(Intent(this, BookingSearchLocalActivity::class.java)
                                    .putExtra("QUERY", query.value)
                                    .putExtra("TYPE", type))
                                transitionFromRight()
                            },
                        )
                    }

                    LoadingViewCompose(loadingState)
                }
            )
        }

        // Every sheet outcome (delete, cancel or selection) reloads the list through the
        // permission check.
        eventView = VehicleBottomSheet(this).apply {
            setEventListener(object : VehicleCallback {
                override fun onDelete(idToDelete: Long?) {
                    postBookingRequest(false)
                }

                override fun onCancel() {
                    postBookingRequest(false)
                }

                override fun onVehicleSelected(vehicle: Vehicle) {
                    // Stores the choice both on the activity and in the shared
                    // SelectedVehicleState before reloading.
                    this@BookingFeatureActivity.vehicle = vehicle
                    SelectedVehicleState.vehicle.value = vehicle
                    postBookingRequest(false)
                }
            })
        }
        // First load; it goes through the permission check, so it may wait for onLocationGranted
        // or onLocationDenied.
        postBookingRequest(false)
    }

    @Subscribe
    fun onEvent(event: BookingLocationEvent) {
        // Replies to superseded requests fall through untouched, loading view included.
        if (event.request == pendingRequest) {
            hideLoading()
            val bookingLocal = event.location
            // A next page (offset above 0) adds its sections under those shown; any other reply
            // replaces them. Setting the state recomposes the content. Until the first response
            // arrives, only the loading view is shown.
            bookingLocalState.value = if ((pendingRequest?.request?.offset ?: 0) > 0) BookingLocal(
                bookingLocal?.id, bookingLocal?.title,
                bookingLocalState.value?.sections.orEmpty() + bookingLocal?.sections.orEmpty()
            ) else bookingLocal

            // Flattens every section into (section, item) pairs; sections with null items add
            // nothing.
            val items = bookingLocalState.value?.sections?.flatMap { section ->
                section.items?.map {
                    section to it
                } ?: emptyList<Pair<BookingSection, BookingAvailabilityItem>>()
            } ?: emptyList()

            // An item matching both eventId and localId is preferred; otherwise the first item
            // with the same localId is taken.
            val bookingAvailabilityItem = (items.find {
                it.second.eventId == eventId && it.second.localId == localId
            } ?: items.find {
                it.second.localId == localId
            })?.second

            // Nothing is opened when no item matches, and the flag then stays set for the next
            // reply.
            if (isDateRoute) bookingAvailabilityItem?.run {
                isDateRoute = false
                openAvailability(this, false)
            }
        }
    }

    public override fun onResume() {
        super.onResume()
        // Tracked on every resume, not only on creation.
        AnalyticsTracker.getInstance(this)
            .trackScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: BookingLocationFailure) {
        // Stale failures are ignored just like stale successes.
        if (event.request == pendingRequest) {
            hideLoading()
            // The matching failure hides loading and hands the event to the shared error handler
            // with this screen's name.
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }
}
