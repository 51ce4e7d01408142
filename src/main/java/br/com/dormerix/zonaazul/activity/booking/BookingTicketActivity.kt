/*
 * Shows one booked parking ticket with Compose and runs its cancellation and wallet-pass flows
 * through EventBus requests. onStart posts a request built from the booked id in the intent. The
 * matching subscriber stores the returned ticket in compose state, and that makes the ticket
 * screen appear. Each subscriber acts only when the event's request equals the request object this
 * activity holds, so replies meant for other requests are ignored. One modal bottom sheet is
 * reused for several panels, chosen by the string in sheetType and switched through showSheet.
 */
package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import booking.ui.BookingBaseActivity
import booking.ui.BookingCancelCallback as TicketAction
import booking.ui.BookingTicketCallback as TicketCallback
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.pay.Pay
import com.google.android.gms.pay.PayClient
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.BookingCancelFailure
import app.events.CancelMonthlyRequest as CancelRequest
import app.events.BookedTicketReceived as CancelResponse
import app.events.GoogleSignedPassFailure
import app.events.AddToWalletEvent as PassRequest
import app.events.GoogleSignedPassEvent
import app.events.ServerFailure as TicketError
import app.events.BookingDispatcher as TicketRequest
import app.events.BookedTicketUpdated as TicketResponse
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics2.DialogFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import screens.BookingTicketScreen
import screens.CancellationNotPermittedBottomSheet
import parking.monthly.ui.CancellationOptions
import parking.monthly.ui.ComplementBottomSheet
import parking.monthly.ui.ConfirmCancellationBottomSheet
import app.theme.AppTheme

/**
 * The opt-in is required because the modal bottom sheet state and its remember function are
 * experimental Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
class BookingTicketActivity : BookingBaseActivity(0) {

    /**
     * Passed to savePasses as the request code. onActivityResult checks it first and returns, so
     * wallet results never reach the other branches or the base class.
     */
    val REQUEST_CODE = 803

    /**
     * The pass subscribers act only on events whose request equals this value.
     */
    var complementRequest: PassRequest? = null
    /**
     * The cancel subscribers act only on events whose request equals this value.
     */
    var cancelRequest: CancelRequest? = null
    /**
     * Becomes -1 when the intent has no BOOKED_ID_EXTRA, because that is the default given to
     * getLongExtra.
     */
    var bookedId: Long? = null
    /**
     * When true, the checkout-success title and screen name are used and a purchase event is
     * logged once in onCreate.
     */
    var freshBooking = false

    /**
     * Stays null until a TicketResponse arrives. The main content composes the ticket screen only
     * when this is non-null.
     */
    val ticket = mutableStateOf<BookedTicket?>(null)
    val order = mutableStateOf<BookingOrder?>(null)
    val loading = mutableStateOf(false)
    /**
     * Picks which panel sheetContent composes. Any value outside the four handled strings composes
     * an empty sheet.
     */
    val sheetType = mutableStateOf<String?>("ADD_COMPLEMENT")

    /**
     * Assigned during composition, not when setContent is called. This is why the back callback
     * checks isInitialized before reading it.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Scope of the composition. The sheet's hide and show are suspend calls, so they are launched
     * here.
     */
    lateinit var scope: CoroutineScope

    val sheetLabel = mutableStateOf("")
    // The cancellation reason picked in the options sheet, and the complement typed for it.
    val dialogState = mutableStateOf<CancellationReason?>(null)
    val cancelText = mutableStateOf<String?>(null)

    lateinit var walletClient: PayClient

    /**
     * A new object is built on each onStart. The ticket subscribers compare event.request against
     * it with equals.
     */
    var ticketRequest: TicketRequest? = null

    /**
     * Handles results from screens started through this launcher. It dispatches on a REQUEST_CODE
     * extra carried in the returned data, not on a request code. If the data is null, code is null
     * and nothing happens.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val data = result.data
            val code = data?.getIntExtra("REQUEST_CODE", -1)
            val bookedTicket = if (data != null) {
                // Sets the class loader so the BookedTicket parcel can be unmarshalled from the
                // extras.
                data.setExtrasClassLoader(BookedTicket::class.java.classLoader)
                // From API 33 the typed getParcelableExtra overload is used. Older devices use the
                // generic form.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("ticket", BookedTicket::class.java)
                } else {
                    data.getParcelableExtra<BookedTicket>("ticket")
                }
            } else {
                null
            }

            when (code) {
                // Only code 350 is handled. On RESULT_OK the ticket state is replaced with the
                // returned parcel and a success overlay is shown for 600 ms.
                350 -> {
                    if (result.resultCode == RESULT_OK) {
                        ticket.value = bookedTicket
                        DialogFactory.createOverlayView(this, null).showTimedMessage(
                            null,
                            getString(R.string.booking_edit_success),
                            600L,
                            "SUCCESS"
                        )
                    }
                }
            }
        }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Keeps the display on and raises brightness to 1f, the top of the 0..1 range, while this
        // window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.screenBrightness = 1f
        window.attributes = lp

        // If ORDER_EXTRA is absent, order stays null.
        intent.setExtrasClassLoader(BookingOrder::class.java.classLoader)
        order.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ORDER_EXTRA", BookingOrder::class.java)
        } else {
            intent.getParcelableExtra<BookingOrder>("ORDER_EXTRA")
        }

        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1)
        freshBooking = intent.getBooleanExtra("BOOKED_FRESH_EXTRA", false)

        // The screen name is chosen here. The CANCELLATION_OPTIONS branch later overwrites it, and
        // onResume reports whichever value is current.
        screenName = if (freshBooking) {
            AnalyticsTracker.getInstance(this).logEvent("purchase_prebooking")
            AnalyticsTracker.getScreenName(null, R.string.screen_prebooking_checkout_success, this)
        } else {
            AnalyticsTracker.getScreenName(bookedId?.toString(), R.string.screen_prebooking_ticket, this)
        }

        setContent {
            scope = rememberCoroutineScope()

            // skipHalfExpanded makes show() go straight to full expansion.
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )

            AppTheme {
                ScreenWithModalBottomSheet(
                    sheetState = modalBottomSheetState,
                    topBar = {
                        val title =
                            if (freshBooking) R.string.booking_checkout_ticket_title else R.string.booking_checkout_title

                        ToolBar(
                            title = stringResource(id = title),
                            onBackClick = TicketAction(this@BookingTicketActivity, 2),
                            action = "HELP",
                            onActionClick = TicketAction(this@BookingTicketActivity, 3)
                        )
                    },
                    sheetContent = {
                        when (sheetType.value) {

                            "CONFIRM_CANCELLATION" -> {
                                // This runs on every composition of this branch, so a
                                // recomposition while the sheet shows logs the event again.
                                AnalyticsTracker.getInstance(this@BookingTicketActivity).logEvent("confirm_cancellation")

                                ConfirmCancellationBottomSheet(
                                    title = ticket.value?.cancelation?.title ?: "",
                                    firstText = ticket.value?.cancelation?.subtitle ?: "",
                                    secondText = ticket.value?.cancelation?.text ?: "",
                                    buttonText = "Deslize para confirmar",
                                    onConfirm = TicketAction(this@BookingTicketActivity, 0)
                                )
                            }

                            "CANCELLATION_NOT_PERMITTED" -> {
                                // When the ticket carries no cancelation data, these fixed
                                // Portuguese texts are shown instead.
                                CancellationNotPermittedBottomSheet(
                                    title = ticket.value?.cancelation?.title
                                        ?: "Cancelamento não permitido",
                                    subtitle = ticket.value?.cancelation?.subtitle
                                        ?: "O cancelamento não mais é permitido, por exceder o prazo de até 3 horas do início da reserva.",
                                    cta = "Ok, entendi",
                                    TicketAction(this@BookingTicketActivity, 1)
                                )
                            }

                            "CANCELLATION_OPTIONS" -> {
                                // While the options panel is composed, the screen name switches to
                                // the cancellation-reason screen, and the tracker is told at once.
                                screenName = AnalyticsTracker.getScreenName(
                                    null,
                                    R.string.screen_prebooking_cancellation_reason,
                                    this@BookingTicketActivity
                                )
                                AnalyticsTracker.getInstance(this@BookingTicketActivity).setCurrentScreen(this@BookingTicketActivity, screenName)

                                CancellationOptions(
                                    modifier = Modifier.fillMaxHeight(0.9f),
                                    options = ticket.value?.cancelation?.cancellationReasons ?: emptyList(),
                                    onOptionSelected = TicketCallback(this@BookingTicketActivity, 3),
                                    // Going on without picking a reason leads to the confirmation (the reason is optional).
                                    onCancel = { showSheet("CONFIRM_CANCELLATION") },
                                    title = "Cancelar reserva",
                                    subtitle = "Poderia nos dizer o motivo do cancelamento (opcional)?",
                                    cta = "Seguir com cancelamento"
                                )
                            }

                            "ADD_COMPLEMENT" -> {
                                ComplementBottomSheet(
                                    onOptionSelected = TicketCallback(this@BookingTicketActivity, 4)
                                )
                            }

                            else -> {
                            }
                        }
                    }
                ) {
                    // The ticket screen appears only once a ticket is loaded. The loading view
                    // below is composed either way.
                    if (ticket.value != null) {
                        BookingTicketScreen(
                            ticket.value,
                            loading.value,
                            freshBooking,
                            TicketCallback(this@BookingTicketActivity, 6),
                            TicketCallback(this@BookingTicketActivity, 7),
                            TicketAction(this@BookingTicketActivity, 4),
                            TicketCallback(this@BookingTicketActivity, 0),
                            TicketCallback(this@BookingTicketActivity, 1),
                            TicketCallback(this@BookingTicketActivity, 2)
                        )
                    }

                    LoadingViewCompose(loadingState)
                }
            }
        }

        // The wallet client must exist before any GoogleSignedPassEvent arrives, since that handler reads
        // walletClient without a check.
        walletClient = Pay.getClient(this)

        // Asks the wallet API whether passes can be saved on this device; the status is handed to
        // TicketCallback 5 on the main thread (0 = available).
        walletClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES)
            .addOnSuccessListener(this) { status -> TicketCallback(this, 5).invoke(status) }
            .addOnFailureListener(this) { e -> Log.e("PayApiAvailability", e.toString()) }

        // Back closes an open sheet first; otherwise the ticket screen closes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The isInitialized check guards against a back press before the first composition
                // has assigned the sheet state.
                if (::modalBottomSheetState.isInitialized && modalBottomSheetState.isVisible) {
                    scope.launch { modalBottomSheetState.hide() }
                } else {
                    finish()
                    // The left transition is applied right after finish so the exit animates.
                    transitionFromLeft()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This is read before the request-code checks. If data is null, it counts as false.
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false

        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> Log.e("SavePassesResult", "RESULT_OK $data")
                RESULT_CANCELED -> Log.e("SavePassesResult", "RESULT_CANCELED $data")
                // Result code 2 only logs the API error message extra. Any other result code for
                // this request is ignored.
                2 -> if (data != null) {
                    Log.e("SavePassesResult", data.getStringExtra("extra_api_error_message").toString())
                }
            }
            return
        }

        // Only when request 332 returns result code 5 with pendingPixCanceled set, the canceled
        // screen opens with the current ticket and this activity finishes.
        if (requestCode == 332 && resultCode == 5 && pendingPixCanceled) {
            val intent = Intent(this, BookingTicketCanceledActivity::class.java)
            intent.putExtra("BOOKED_TICKET_EXTRA", ticket.value)
            startActivity(intent)
            applyCloseTransition()
            finishAfterTransition()
            return
        }

        // Every other request falls through to the base class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Loading stays visible until the TicketResponse or TicketError subscriber hides it for
        // this request.
        showLoading()
        // Rebuilt on every start, so the ticket is fetched again each time the activity becomes
        // visible, for example after returning from the edit screen.
        ticketRequest = TicketRequest(bookedId)
        EventBus.getDefault().post(ticketRequest)
    }

    override fun onResume() {
        super.onResume()
        // Reports screenName as it stands now, which may still be the cancellation-reason name if
        // the options sheet set it.
        AnalyticsTracker.getInstance(this).setCurrentScreen(this, screenName)
    }

    @Subscribe
    fun onEvent(event: TicketResponse) {
        // Single-branch when: an event for any other request does nothing, and loading is left as
        // it is.
        when (event.request) {
            ticketRequest -> {
                hideLoading()
                // Assigning compose state recomposes the content, so the ticket screen appears or
                // refreshes.
                ticket.value = event.ticket
            }
        }

    }

    @Subscribe
    fun onEvent(event: CancelResponse) {
        // A matching cancel reply opens the canceled screen with the ticket from the event, not
        // the one held in state.
        when (event.request) {
            cancelRequest -> {
                hideLoading()
                val intent = Intent(this, BookingTicketCanceledActivity::class.java)
                intent.putExtra("BOOKED_TICKET_EXTRA", event.ticket)
                startActivity(intent)
                applyCloseTransition()
                finishAfterTransition()
            }
        }

    }


    @Subscribe
    fun onEvent(event: GoogleSignedPassFailure) {
        when (event.request) {
            complementRequest -> {
                hideLoading()
                // Shows the error dialog tagged with the current screen name, after the loading
                // view is hidden.
                DialogUtils.showError(this, event, 1, screenName)
            }
        }

    }


    /** Called once the plate editor is launched: it slides in like the other booking screens. */
    fun onPlateUpdated() {
        transitionFromRight()
    }

    /** Called once the receipt is opened: it slides in like the other booking screens. */
    fun onReceiptOpened() {
        transitionFromRight()
    }

    /**
     * Needs setContent to have composed first, because scope and modalBottomSheetState are read
     * without checks. Hide and show run as separate coroutines on the same scope. The new type is
     * set between the two launches, so the sheet content switches while the previous panel is
     * closing.
     */
    fun showSheet(sheetType: String) {
        scope.launch {
            modalBottomSheetState.hide()
        }
        this.sheetType.value = sheetType
        scope.launch {
            modalBottomSheetState.show()
        }

    }

    @Subscribe
    fun onEvent(event: GoogleSignedPassEvent) {
        when (event.request) {
            complementRequest -> {
                hideLoading()

                // The response body's bytes are decoded as UTF-8 and handed to the wallet. If the
                // body is null, nothing is saved, but loading is still hidden.
                event.body?.byteString()?.toByteArray()
                    ?.let { String(it, StandardCharsets.UTF_8) }?.let {
                        // Hands the downloaded pass over to the wallet API; its result comes back
                        // through onActivityResult with REQUEST_CODE.
                        walletClient.savePasses(it, this, REQUEST_CODE)
                    }
            }
        }
    }

    @Subscribe
    fun onEvent(event: BookingCancelFailure) {
        // A failed cancel keeps the user on this screen and shows an error dialog.
        when (event.request) {
            cancelRequest -> {
                hideLoading()
                DialogUtils.showError(this, event, 1, screenName)
            }
        }

    }

    @Subscribe
    fun onEvent(event: TicketError) {
        // A failed ticket fetch hides loading and shows an error. The ticket state keeps its last
        // value, so with no earlier ticket only the error is shown.
        when (event.request) {
            ticketRequest -> {
                hideLoading()
                DialogUtils.showError(this, event, 1, screenName)
            }
        }

    }


}
