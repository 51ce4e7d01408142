/*
 * Shows the user's upcoming bookings and opens a booking's ticket. Each onStart posts a new
 * NextBookingsRequest and keeps it as the token. The onEvent handlers act only on replies whose
 * request equals that token. A matching reply fills the Compose state that body reads to draw
 * either the list or the no-result screen. If the screen was started with a booking id, the first
 * matching reply opens that booking's ticket directly, and openTicket closes this screen.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import booking.ui.BookingBaseActivity
import booking.ui.BookingUserNoResultScreen
import booking.ui.BookingUserScreen
import br.com.dormerix.zonaazul.model.booking.Booked
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.NextBookingsFailure
import app.events.NextBookingsEvent
import app.events.NextBookingsRequest
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class BookingUserActivity : BookingBaseActivity(0) {

    /**
     * Token of the latest request. Replies carrying any other request are ignored, so a late reply
     * to an earlier post cannot overwrite the list.
     */
    private var requestToken: NextBookingsRequest? = null

    /**
     * Booking id to open automatically once a reply arrives. It is cleared after one lookup so
     * later refreshes do not open it again.
     */
    private var bookedIdExtra: Long? = null

    private var composeScope: CoroutineScope? = null

    /**
     * Null until a reply arrives, or when the reply has no items. Changes make body recompose.
     */
    private var bookings by mutableStateOf<List<Booked>?>(null)

    /**
     * Becomes true once a matching reply has arrived; body draws the list or the empty screen only
     * then.
     */
    private var loading by mutableStateOf(false)

    private val resultLauncher =
        registerForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            callback = { },
        )

    /**
     * Pede a lista de reservas; a resposta chega pelos handlers onEvent
     */
    fun registerEventBus(subscribe: Boolean) {
        showLoading()
        // A new instance on each call, so the handlers compare replies against the most recent
        // post.
        requestToken = NextBookingsRequest()
        EventBus.getDefault().post(requestToken)
    }

    /**
     * Handler do eventBus do servidor, quando uma lista de reservas for obtida
     */
    @Subscribe
    fun onEvent(event: NextBookingsEvent) {
        if (event.request == requestToken) {
            hideLoading()
            loading = true
            // Unchecked cast of the event's items to the booking model.
            bookings = event.items as List<Booked>?
            if (bookedIdExtra != null) {
                val booked = bookings?.firstOrNull {
                    it.id == bookedIdExtra
                }
                if (booked != null) {
                    openTicket(booked = booked)
                }
                // Cleared whether or not a booking with that id was found.
                bookedIdExtra = null
            }
        }
    }

    /**
     * Handler do eventBus do servidor, quando há algum erro!
     */
    @Subscribe
    fun onEvent(event: NextBookingsFailure) {
        if (event.request == requestToken) {
            hideLoading()
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

    fun openTicket(booked: Booked?) {
        // Only the exact status "CANCELED" selects the canceled ticket screen. A null booking goes
        // to the normal ticket screen with a null id extra.
        val ticketActivity = if (booked?.status == "CANCELED") {
            BookingTicketCanceledActivity::class.java
        } else {
            BookingTicketActivity::class.java
        }

        startActivity(
            Intent(this, ticketActivity).apply {
                putExtra("BOOKED_ID_EXTRA", booked?.id)
            }
        )

        // Finishes this screen after starting the ticket, so going back from the ticket does not
        // land here.
        finishActivity()
        AnalyticsTracker.get(this).logEvent("see_ticket")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenName = AnalyticsTracker.startScreen(null, R.string.screen_prebooking_user, this)
        // getLongExtra returns -1 when the extra is absent, so the field is non-null from here on.
        // The reply handler then looks for a booking whose id is -1.
        bookedIdExtra = intent.getLongExtra("BOOKED_ID_EXTRA", -1)
        setContent {
            screen()
        }
    }

    @Composable
    private fun screen() {
        composeScope = rememberCoroutineScope()

        val modalBottomSheetState = rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )

        ScreenWithModalBottomSheet(
            modalBottomSheetState,
            topBar = { titleBar() },
            sheetContent = { },
            content = { body(it) },
        )
    }

    @Composable
    private fun titleBar() = ToolBar(
        title = stringResource(id = R.string.booking_user_title),
        onBackClick = { finishActivity() },
        action = "HELP",
        onActionClick = { },
    )

    @Composable
    private fun body(it: PaddingValues) {
        // Reads each state value once so both checks in this composition use the same values.
        val loading = loading
        val bookings = bookings

        if (loading) {
            if (bookings != null) {
                BookingUserScreen(
                    bookeds = bookings,
                    itemClick = ::openTicket,
                    onCarSearch = { _, _ -> },
                )
            } else {
                BookingUserNoResultScreen(onCarSearch = { finishActivity() })
            }
        }

        LoadingViewCompose(busy)
    }

    /** Leaves the screen with the back transition. */
    private fun finishActivity() {
        finish()
        transitionFromLeft()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen refetches the bookings.
        registerEventBus(true)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.get(this).trackScreen(this, screenName)
    }
}
