/*
 * Shows a booking ticket after cancellation on a Compose screen that has a toolbar and an empty
 * bottom sheet. The ticket comes from the BOOKED_TICKET_EXTRA parcelable. When that is missing and
 * BOOKED_ID_EXTRA is positive, a BookingDispatcher request is posted on the EventBus instead. The
 * reply is accepted only when its request equals the stored cancelRequest: a BookedTicketUpdated
 * fills ticketState and recomposes the content, while a ServerFailure goes to
 * ValidationUtils.handleError.
 */
package br.com.dormerix.zonaazul.activity.booking

import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.BookedTicketUpdated
import app.events.BookingDispatcher
import app.events.ServerFailure
import handlers.TicketActionHandler
import kotlinx.coroutines.CoroutineScope
import booking.ui.BookingBaseActivity
import ui.BookingTicketCanceledScreen
import booking.ui.BookingTicketCanceledBackAction

class BookingTicketCanceledActivity : BookingBaseActivity(0) {
    /**
     * Compose state read inside setContent. Assigning it recomposes the screen, and while it is
     * null only the loading view is drawn.
     */
    val ticketState = mutableStateOf<BookedTicket?>(null)
    /**
     * Fetch request for the ticket. It is set only when the intent carried no ticket and gave a
     * positive id.
     */
    var cancelRequest: BookingDispatcher? = null
    /**
     * Reassigned from the composition's remembered scope each time the setContent block runs.
     */
    var coroutineScope: CoroutineScope? = null
    var bookedId: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From Android 13 (TIRAMISU) the typed getParcelableExtra is used; older versions fall
        // back to the deprecated untyped form.
        ticketState.value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("BOOKED_TICKET_EXTRA", BookedTicket::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("BOOKED_TICKET_EXTRA")
        }

        // Defaults to -1 when the extra is missing, which the fetch below skips because it needs a
        // positive id.
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1L)
        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_canceled, this)

        setContent {
            val coroutineScopeState = rememberCoroutineScope()

            coroutineScope = coroutineScopeState
            // The sheet starts hidden and skips the half-expanded state.
            val modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            ScreenWithModalBottomSheet(
                modalBottomSheetState,
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.booking_user_title),
                        action = "HELP",
                        onBackClick = remember(this@BookingTicketCanceledActivity) {
                            val back = BookingTicketCanceledBackAction(this@BookingTicketCanceledActivity, 0)
                            val action: () -> Unit = { back.invoke() }
                            action
                        },
                        onActionClick = remember(this@BookingTicketCanceledActivity) {
                            val help = BookingTicketCanceledBackAction(this@BookingTicketCanceledActivity, 1)
                            val action: () -> Unit = { help.invoke() }
                            action
                        },
                    )
                },
                sheetContent = {}
            ) {
                val ticket = ticketState.value

                // The ticket screen appears only once a ticket is known. LoadingViewCompose is
                // always composed and follows busy.
                if (ticket != null) {
                    BookingTicketCanceledScreen(
                        ticket,
                        remember(this@BookingTicketCanceledActivity) {
                            TicketActionHandler(this@BookingTicketCanceledActivity, 11)
                        }
                    )
                }

                LoadingViewCompose(busy)
            }
        }

        // Fetch the ticket when it was not passed in the intent
        if (ticketState.value == null) {
            bookedId?.let {
                // Zero and negative ids are skipped, which leaves the screen empty with no request
                // sent.
                if (it > 0) {
                    showLoading()
                    cancelRequest = BookingDispatcher(it)
                    EventBus.getDefault().post(cancelRequest)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
        // This event is logged on every resume, not just the first.
        AnalyticsTracker.getInstance(this).trackEvent("reservation_canceled")
    }

    @Subscribe
    fun onEvent(event: BookedTicketUpdated) {
        // Uses == against cancelRequest, so replies to other requests on the bus are ignored.
        if (event.request == cancelRequest) {
            hideLoading()
            ticketState.value = event.ticket
        }
    }

    @Subscribe
    fun onEvent(event: ServerFailure) {
        if (event.request == cancelRequest) {
            hideLoading()
            ValidationUtils.handleError(this, event, 1, screenName)
        }
    }

    companion object {
        /** Compose stability marker of this class, read by its Java helpers. */
        @JvmField
        val ZERO_VALUE = 0
    }
}
