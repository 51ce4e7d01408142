package br.com.dormerix.zonaazul.activity.booking

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.activity.a0_2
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
import androidx.fragment.app.g1_2
import apicall.CallBuilder
import apiclient.ClientOptions
import apiclient.ClientSettings
import booking.ui.BookingBaseActivity
import booking.ui.TicketAction
import booking.ui.TicketCallback
import booking.ui.TicketListener
import br.com.dormerix.zonaazul.model.booking.BookedTicket
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import com.google.android.gms.internal.clearcut.u0_2
import common.AvailabilityCall
import common.SavePassCall
import common.analytics
import common.getScreenName
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.RequestErrorW as CancelError
import app.events.CancelMonthlyRequest as CancelRequest
import app.events.BookedTicketReceived as CancelResponse
import app.events.RequestError27 as PassError
import app.events.AddToWalletEvent as PassRequest
import app.events.ResponseBodyEvent2 as PassResponse
import app.events.ServerFailure as TicketError
import app.events.BookingDispatcher as TicketRequest
import app.events.BookedTicketUpdated as TicketResponse
import handlers.FailureCallback
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.ResolutionFailureListener
import app.analytics2.DialogFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import payapi.AvailabilityRequest
import payapi.PayApi
import payapi.SaveRequest
import resolution.ResolutionHandler
import screens.BookingTicketScreen
import screens.CancellationNotPermittedBottomSheet
import sheets.CancellationOptions
import sheets.ComplementBottomSheet
import sheets.ConfirmCancellationBottomSheet
import tasks.ListenerExecutors
import app.theme.AppTheme
import views.findContentView

@OptIn(ExperimentalMaterialApi::class)
class BookingTicketActivity : BookingBaseActivity(0) {

    val REQUEST_CODE = 803

    var complementRequest: PassRequest? = null
    var cancelRequest: CancelRequest? = null
    var bookedId: Long? = null
    var freshBooking = false

    val ticket = mutableStateOf<BookedTicket?>(null)
    val order = mutableStateOf<BookingOrder?>(null)
    val loading = mutableStateOf(false)
    val sheetType = mutableStateOf<String?>("ADD_COMPLEMENT")

    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope

    val sheetLabel = mutableStateOf("")
    val dialogState = mutableStateOf<String?>(null)

    lateinit var walletClient: u0_2

    var ticketRequest: TicketRequest? = null

    val resultLauncher =
        registerForActivityResult(g1_2(4)) { result ->
            val data = result.data
            // A missing data intent gives a null code, which matches no branch, so the result is
            // ignored.
            val code = data?.getIntExtra("REQUEST_CODE", -1)
            val bookedTicket = if (data != null) {
                // The class loader must be set before reading the parcelable, otherwise
                // BookedTicket cannot be unmarshalled from the extras.
                data.setExtrasClassLoader(BookedTicket::class.java.classLoader)
                // From API 33 the typed getParcelableExtra overload is used; older releases only
                // have the untyped form.
                if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("ticket", BookedTicket::class.java)
                } else {
                    data.getParcelableExtra<BookedTicket>("ticket")
                }
            } else {
                null
            }

            when (code) {
                // Code 350 is the edit flow; only a successful result replaces the shown ticket,
                // and a null ticket in the data would clear the screen.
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

        // Screen kept on and brightness forced to full, which suits a ticket that has to be read
        // or scanned while this activity is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val lp: WindowManager.LayoutParams = window.attributes
        lp.screenBrightness = 1f
        window.attributes = lp

        intent.setExtrasClassLoader(BookingOrder::class.java.classLoader)
        order.value = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ORDER_EXTRA", BookingOrder::class.java)
        } else {
            intent.getParcelableExtra<BookingOrder>("ORDER_EXTRA")
        }

        // A missing id becomes -1, which is then sent as-is in the TicketRequest.
        bookedId = intent.getLongExtra("BOOKED_ID_EXTRA", -1)
        freshBooking = intent.getBooleanExtra("BOOKED_FRESH_EXTRA", false)

        // A fresh booking logs the purchase event once per creation and uses the checkout-success
        // screen name; otherwise the name includes the booked id.
        screenTitle = if (freshBooking) {
            analytics.logEvent("purchase_prebooking")
            getScreenName(null, R.string.screen_prebooking_checkout_success, this)
        } else {
            getScreenName(bookedId?.toString(), R.string.screen_prebooking_ticket, this)
        }

        setContent {
            // scope and modalBottomSheetState are only assigned inside composition, so showSheet
            // must not be called before the first composition or the lateinit access throws.
            scope = rememberCoroutineScope()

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
                                analytics.logEvent("confirm_cancellation")

                                ConfirmCancellationBottomSheet(
                                    title = ticket.value?.cancelation?.title ?: "",
                                    subtitle = ticket.value?.cancelation?.subtitle ?: "",
                                    text = ticket.value?.cancelation?.text ?: "",
                                    sliderText = "Deslize para confirmar",
                                    onClicked = TicketAction(this@BookingTicketActivity, 0)
                                )
                            }

                            "CANCELLATION_NOT_PERMITTED" -> {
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
                                // Opening the options sheet overwrites screenTitle, so later error
                                // reports and onResume screen logs use the cancellation-reason
                                // name.
                                screenTitle = getScreenName(
                                    null,
                                    R.string.screen_prebooking_cancellation_reason,
                                    this@BookingTicketActivity
                                )
                                analytics.logScreen(this@BookingTicketActivity, screenTitle)

                                CancellationOptions(
                                    modifier = Modifier.fillMaxHeight(0.9f),
                                    list = ticket.value?.cancelation?.cancellationReasons,
                                    onResultClicked = TicketCallback(this@BookingTicketActivity, 3),
                                    title = "Cancelar reserva",
                                    subtitle = "Poderia nos dizer o motivo do cancelamento (opcional)?",
                                    cta = "Seguir com cancelamento"
                                )
                            }

                            "ADD_COMPLEMENT" -> {
                                ComplementBottomSheet(
                                    onComplementAdded = TicketCallback(this@BookingTicketActivity, 4)
                                )
                            }

                            else -> {
                            }
                        }
                    }
                ) {
                    // The ticket screen is only composed once a ticket has loaded; the loading
                    // overlay is drawn over it either way.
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

        // The wallet client must exist before any PassResponse arrives, since that handler reads
        // walletClient without a check.
        walletClient = u0_2(this, this, PayApi.API, ClientOptions.NONE, ClientSettings.DEFAULT)

        // Asks the wallet API whether passes can be saved on this device
        val cardRequest = AvailabilityRequest()
        // requestType 2 selects the availability kind being asked; the answer is delivered to
        // TicketCallback 5 on the main executor.
        cardRequest.requestType = 2
        val builder = CallBuilder.create()
        builder.remoteCall = AvailabilityCall(cardRequest, 10)
        builder.features = arrayOf(PayApi.AVAILABILITY_FEATURE)
        // Missing features are not resolved automatically, so an unavailable wallet API ends in
        // the failure listener rather than a user prompt.
        builder.autoResolveMissingFeatures = false
        builder.methodKey = 7289
        val task = walletClient.execute(0, builder.build())
        task.addSuccessListener(
            ListenerExecutors.MAIN,
            TicketListener(TicketCallback(this, 5), 4)
        )
        task.addFailureListener(FailureCallback(5))

        onBackPressedDispatcher.a(a0_2(this, 25), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false

        // Results for REQUEST_CODE come from the wallet save flow started through
        // ResolutionHandler; they are only logged and never reach the base class.
        if (requestCode == REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> Log.e("SavePassesResult", "RESULT_OK $data")
                RESULT_CANCELED -> Log.e("SavePassesResult", "RESULT_CANCELED $data")
                // Result code 2 carries an error message extra from the wallet API; without data
                // nothing is logged.
                2 -> if (data != null) {
                    Log.e("SavePassesResult", data.getStringExtra("extra_api_error_message").toString())
                }
            }
            return
        }

        // A result of 5 from request 332 with pendingPixCanceled set means the booking was
        // cancelled elsewhere, so this screen is replaced by the cancelled-ticket screen using the
        // ticket currently shown, which may still be null if it has not loaded.
        if (requestCode == 332 && resultCode == 5 && pendingPixCanceled) {
            val intent = Intent(this, BookingTicketCanceledActivity::class.java)
            intent.putExtra("BOOKED_TICKET_EXTRA", ticket.value)
            startActivity(intent)
            animateTransition()
            finishAfterTransition()
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        startLoading()
        // A new request object is created on every start so the ticket is reloaded each time the
        // screen becomes visible; the response handlers match on this exact instance.
        ticketRequest = TicketRequest(bookedId)
        EventBus.getDefault().post(ticketRequest)
    }

    override fun onResume() {
        super.onResume()
        analytics.logScreen(this, screenTitle)
    }

    @Subscribe
    fun onEvent(event: TicketResponse) {
        // Responses whose request is not this screen's current ticketRequest are ignored; onStart
        // replaces ticketRequest each time, so a reply to an earlier start is dropped.
        when (event.request) {
            ticketRequest -> {
                stopLoading()
                ticket.value = event.ticket
            }
        }

    }

    @Subscribe
    fun onEvent(event: CancelResponse) {
        when (event.request) {
            cancelRequest -> {
                stopLoading()
                val intent = Intent(this, BookingTicketCanceledActivity::class.java)
                // The cancelled screen receives the ticket from the cancel response, not the one
                // shown here, and this activity then finishes.
                intent.putExtra("BOOKED_TICKET_EXTRA", event.ticket)
                startActivity(intent)
                animateTransition()
                finishAfterTransition()
            }
        }

    }


    @Subscribe
    fun onEvent(event: PassError) {
        when (event.request) {
            complementRequest -> {
                stopLoading()
                DialogUtils.showError(this, event, 1, screenTitle)
            }
        }

    }


    fun showSheet(sheetType: String) {
        // Hiding first, then switching the content, then showing makes the sheet close and reopen
        // with the new content; both launches run on the composition scope, so show is queued
        // after hide starts.
        scope.launch {
            modalBottomSheetState.hide()
        }
        this.sheetType.value = sheetType
        scope.launch {
            modalBottomSheetState.show()
        }

    }

    @Subscribe
    fun onEvent(event: PassResponse) {
        when (event.request) {
            complementRequest -> {
                stopLoading()

                // A missing body or bytes skips the save silently; loading has already been
                // stopped.
                event.body?.byteString()?.toByteArray()
                    ?.let { String(it, StandardCharsets.UTF_8) }?.let {
                        // Hands the downloaded pass over to the wallet API
                        val client = walletClient
                        val saveRequest = SaveRequest()
                        saveRequest.payload = it
                        // The handler carries REQUEST_CODE so a resolution the wallet needs comes
                        // back through onActivityResult with that code.
                        val handler = ResolutionHandler(this, REQUEST_CODE)
                        val builder = CallBuilder.create()
                        // The pass bytes are decoded as UTF-8 text and sent as the save payload;
                        // failures go to the resolution listener, which can start the user-facing
                        // resolution.
                        builder.remoteCall = SavePassCall(29, saveRequest, false, handler)
                        builder.features = arrayOf(PayApi.SAVE_FEATURE)
                        builder.autoResolveMissingFeatures = false
                        builder.methodKey = 7295
                        client.execute(0, builder.build())
                            .addFailureListener(ResolutionFailureListener(handler, 9))
                    }
            }
        }
    }

    @Subscribe
    fun onEvent(event: CancelError) {
        when (event.request) {
            cancelRequest -> {
                stopLoading()
                DialogUtils.showError(this, event, 1, screenTitle)
            }
        }

    }

    @Subscribe
    fun onEvent(event: TicketError) {
        when (event.request) {
            ticketRequest -> {
                stopLoading()
                DialogUtils.showError(this, event, 1, screenTitle)
            }
        }

    }


}
