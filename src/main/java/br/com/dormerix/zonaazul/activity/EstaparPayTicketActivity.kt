/*
 * Drives paying for a parking ticket: it fetches a pre-checkout for the scanned barcode and
 * vehicle plate, shows it, submits the payment and then follows the resulting order until it is
 * finished, pending, rejected or canceled. Requests go out as holder objects posted on the default
 * EventBus. Each @Subscribe handler acts only when the reply's request equals the holder stored in
 * a field, so replies to superseded requests or other screens are ignored. The nextStep string
 * ("CHECKOUT" or "ORDER") records which request onConnectivityChanged sends, and handlers,
 * activity results and connectivity changes all re-enter through it. Valet checkouts and orders
 * are handed to separate valet activities, which finish this one.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.activity.dialog.ParkingUpdateDialog
import br.com.dormerix.zonaazul.model.EstaparPayValetViewModel
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.ParkingCheckout
import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest
import br.com.dormerix.zonaazul.model.ParkingOrder
import br.com.dormerix.zonaazul.model.ParkingOrderRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ValetStatus
import br.com.dormerix.zonaazul.utils.ValidationUtils
import com.google.gson.Gson
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.databinding.ParkingCheckoutBinding
import failure.BaseFailure
import app.events.ParkingOrderIdHolder
import app.events.ParkingOrderLoadFailure
import app.events.ParkingOrderLoadedEvent
import app.events.ParkingCheckoutErrorEvent
import app.events.ParkingPreCheckoutFailure
import app.events.TicketPreCheckoutHolder
import app.events.ParkingCheckoutLoadedEvent as ParkingCheckoutSuccessEvent
import app.events.ParkingOrderEvent
import app.events.ParkingOrderHolder
import events.ParkingOrderExitEvent as PaymentCheckoutSuccessEvent
import app.events.ParkingOrderCreatedEvent
import app.events.ReceiptFailure
import java.net.HttpURLConnection
import java.util.Locale
import session.SessionStore
import app.ui2.BasePaymentActivity
import app.ui2.EstaparCheckoutResetFunction
import app.ui2.EstaparPayClickListener
import app.ui2.EstaparPayTicketRunnable as EstaparRunnable
import ui.EstaparPayTicketScreen

class EstaparPayTicketActivity : BasePaymentActivity() {
    lateinit var binding: ParkingCheckoutBinding
    val viewModel: EstaparPayValetViewModel by viewModels()
    /**
     * Result code set with the intent handed to the valet screen just before this activity
     * finishes, in both valet branches.
     */
    private val _VALET_RESULT_CODE = 299
    /**
     * Current pre-checkout, taken from the intent, from saved state or from the bus replies, and
     * saved again in onSaveInstanceState. Its preCheckoutId is what trackSlideToPay pays against.
     */
    @JvmField
    var checkout: ParkingCheckout? = null
    /**
     * Scanned ticket code sent with the plate in every pre-checkout request. Like checkout, it is
     * read from saved state only when the intent lacks it.
     */
    private var barcode: String? = null
    /**
     * Last order received from any order reply. handleOrderStatus and the screens it opens read
     * it.
     */
    private var ticketOrder: ParkingOrder? = null
    /**
     * The three holders below are the last requests posted. Handlers compare event.request with
     * them using ==, so each new post replaces the request that replies are matched to.
     */
    private var checkoutRequest: TicketPreCheckoutHolder? = null
    private var paymentRequest: ParkingOrderHolder? = null
    private var orderRequest: ParkingOrderIdHolder? = null

    /**
     * Order id polled when nextStep is "ORDER". It is set from the checkout's pendingOrderId, or
     * from an order still PENDING, PAYMENT_APPROVED or PROCESSING.
     */
    private var pendingOrderId: Long? = null
    /**
     * Either "CHECKOUT" or "ORDER". It stays null until the first step is chosen, and
     * onConnectivityChanged does nothing while it is null. No shown code resets it to null, so
     * each later call repeats the last step.
     */
    private var nextStep: String? = null
    /**
     * Unpaid order bound to the layout. The PENDING branch builds it, and onActivityResult
     * replaces it with whatever "pendingOrder" extra comes back, which is null when the result
     * carries none.
     */
    @JvmField
    var pendingOrder: Order? = null
    /**
     * Kept from the last slide to pay so the purchase tracking in the order-created handler can
     * read its redeem code and wallet.
     */
    private var orderPaymentRequest: OrderPaymentRequest? = null

    /**
     * Resends the request named by nextStep. When connected is true it first shows the busy state
     * through onBeforeLogin. Internal callers pass false to send quietly, for example when
     * showCheckout finds a pending order. The match is case-sensitive, so only exactly "ORDER" or
     * "CHECKOUT" sends anything.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        val step = nextStep ?: return
        if (isConnected) {
            onBeforeLogin()
        }
        when {
            step.equals("ORDER", false) -> {
                // A fresh holder each time, so a reply to an older order request no longer matches
                // orderRequest.
                orderRequest = ParkingOrderIdHolder(pendingOrderId)
                EventBus.getDefault().post(orderRequest)
            }
            step.equals("CHECKOUT", false) -> {
                // When no vehicle is known the plate is null, and the request is still sent.
                val request =
                    ParkingCheckoutRequest(barcode, vehicle?.registrationPlate)
                checkoutRequest = TicketPreCheckoutHolder(request)
                EventBus.getDefault().post(checkoutRequest)
            }
        }
    }

    /**
     * After an order completes, the ticket is checked out again from the start with the busy
     * state.
     */
    override fun onOrderCompleted(order: Order?) {
        nextStep = "CHECKOUT"
        onConnectivityChanged(true)
    }

    /**
     * Both UI hooks post their work to the main thread, so bus handlers may call them from any
     * thread.
     */
    public override fun onBeforeLogin() {
        runOnUiThread(EstaparRunnable(this, 0))
    }

    public override fun onRequestFinished() {
        runOnUiThread(EstaparRunnable(this, 1))
    }

    /**
     * A 409 Conflict opens the update dialog under request 450, and its OK result reruns the
     * pre-checkout in onActivityResult. Any other failure shows the generic result error.
     */
    public override fun onPaymentEventFailed(error: BaseFailure?) {
        onRequestFinished()
        if (error?.response?.raw()?.code == HttpURLConnection.HTTP_CONFLICT) {
            val intent = Intent(this, ParkingUpdateDialog::class.java)
            startActivityForResult(intent, 450)
        } else {
            ValidationUtils.showResultError(this, error, 1, tag)
        }
        showProgress = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Read before any branch, so a result without this extra clears the pending order even for
        // request codes the superclass handles.
        pendingOrder = data?.getParcelableExtra("pendingOrder")

        when {
            // Update dialog confirmed: fetch a fresh pre-checkout. A canceled dialog falls through
            // to the superclass.
            requestCode == 450 && resultCode == RESULT_OK -> {
                nextStep = "CHECKOUT"
                onConnectivityChanged(true)
                return
            }
            (requestCode == 332 ||
                    requestCode == 321 ||
                    requestCode == 235) && pendingOrder?.paymentType == "PIX" -> {
                // Returning from a PIX-related screen (332 is the code openPendingOrder uses)
                // while the pending order is PIX.
                showProgress = true
                val isPendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) == true
                val isPendingPixApproved = data?.getBooleanExtra("pendingPixApproved", false) == true

                // needUpdate takes priority over the other flags: the order is dropped and the
                // update dialog opens again, and its OK result reruns the checkout.
                if (data?.getBooleanExtra("needUpdate", false) == true) {
                    pendingOrder = null
                    binding.setOrder(pendingOrder)
                    startActivityForResult(Intent(this, ParkingUpdateDialog::class.java), 450)
                    return
                }

                // Canceled: drop the order and restart from a new pre-checkout. Approved: drop the
                // order but keep nextStep, so the call below repeats whichever request was sent
                // last.
                if (isPendingPixCanceled) {
                    pendingOrder = null
                    nextStep = "CHECKOUT"
                }
                if (isPendingPixApproved) {
                    pendingOrder = null
                }
                binding.setOrder(pendingOrder)
                // With neither flag set, the order stays shown and the last step is simply sent
                // again.
                onConnectivityChanged(true)
                return
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each slide first records the request and shows the busy state. If handleFingerprint returns
     * false, no order is posted from here.
     */
    public override fun trackSlideToPay(
        paymentRequest: OrderPaymentRequest?,
        authenticationChallenge: PaymentFingerprintBody?
    ) {
        if (paymentRequest == null) return
        orderPaymentRequest = paymentRequest
        super.trackSlideToPay(paymentRequest, authenticationChallenge)
        onBeforeLogin()
        if (!handleFingerprint(paymentRequest.paymentMethod, paymentRequest, authenticationChallenge)) return

        // Pays against the current pre-checkout id. The two null arguments are never filled by
        // this screen.
        val request =
            ParkingOrderRequest(
                checkout?.preCheckoutId,
                paymentRequest.methodId,
                null,
                paymentRequest.token,
                paymentRequest.tokenType,
                paymentRequest.tfa,
                paymentRequest.redeemCode,
                paymentRequest.walletCardProcessor,
                paymentRequest.walletCardType,
                null,
                authenticationChallenge,
            )
        // Stored so ParkingOrderCreatedEvent and ReceiptFailure can match their replies against
        // this exact holder.
        this.paymentRequest = ParkingOrderHolder(request)
        EventBus.getDefault().post(this.paymentRequest)
        AnalyticsTracker
            .getInstance(this)
            .logEvent("slide_to_pay")
    }

    /**
     * super runs first in both branches. In the payment state the shared checkout value is cleared
     * and a screen reset (variant 0) is scheduled after one second. Otherwise variant 1 is
     * scheduled and the back click is tracked.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (viewModel.isPaymentActivity()) {
            viewModel.parkingCheckout.value = null
            transitionFromLeft()
            finishAfterTransition()
            viewModel.changeScreenStateAfterDelay(1000L) { EstaparCheckoutResetFunction(this, 0).invoke() }
        } else {
            viewModel.changeScreenStateAfterDelay(1000L) {
                EstaparCheckoutResetFunction(this, 1).invoke()
            }
            finish()
            transitionFromLeft()
            AnalyticsTracker
                .getInstance(this)
                .trackAction(tag, "parking", "click", "back", null, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil
                .setContentView(this, R.layout.activity_estapar_pay_ticket)
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_pay_ticket_detail, this)
        // The footer and retry button get a bottom margin equal to the navigation bar height, so
        // they sit above it.
        val bottomApp = AppUtils.getNavigationBarHeight(this)
        binding.footerPrice.apply {
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = bottomApp }
        }
        binding.retryButton.apply {
            layoutParams =
                (layoutParams as ViewGroup.MarginLayoutParams).apply { bottomMargin = bottomApp }
        }

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        shouldRegisterBus = true
        binding.appBar.setTitle(R.string.history_detail_pay_navigation_title)
        binding.appBar.helpButton.setOnClickListener(
            EstaparPayClickListener(
                this,
                0,
            ),
        )

        // Intent extras come first, and saved state fills only what the intent lacks.
        checkout = intent.getParcelableExtra("parkingCheckout")
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        if (vehicle == null) {
            // Falls back to the session's current vehicle when the caller passed none.
            vehicle = SessionStore.getCurrentVehicle(this)
        }
        binding.vehicle = vehicle
        showProgress = true

        barcode = intent.getStringExtra("barcode")
        if (savedInstanceState != null) {
            if (checkout == null && savedInstanceState.containsKey(
                    "parkingCheckout",
                )
            ) {
                checkout = savedInstanceState.getParcelable("parkingCheckout")
            }
            if (barcode == null && savedInstanceState.containsKey("barcode")) {
                barcode = savedInstanceState.getString("barcode")
            }
        }
        binding.footerCity.root.setOnClickListener(
            EstaparPayClickListener(
                this,
                1,
            ),
        )
        binding.subtitleView.setOnClickListener(
            EstaparPayClickListener(
                this,
                2,
            ),
        )
        binding.retryButton.setOnClickListener(
            EstaparPayClickListener(
                this,
                3,
            ),
        )

        // valetState defaults to -1, which getOrNull maps to null, so a missing or out-of-range
        // ordinal gives REQUEST_VEHICLE_SCREEN. A value of 2 selects ValetStatus.values()[2] when
        // at least three values exist.
        ValetStatus.values().getOrNull(
            intent.getIntExtra("valetState", -1),
        )?.also {
            viewModel.screenState.value = it
        } ?: run {
            viewModel.screenState.value = ValetStatus.REQUEST_VEHICLE_SCREEN
        }

        // Without a checkout, one is requested from the barcode and plate. Otherwise the given
        // checkout is shown at once. The busy state is shown here and again inside
        // onConnectivityChanged(true).
        if (checkout == null) {
            onBeforeLogin()
            nextStep = "CHECKOUT"
            onConnectivityChanged(true)
        } else {
            showCheckout()
        }

        binding.composeView.setContent {
            EstaparPayTicketScreen(viewModel)
        }
    }

    /**
     * Pre-checkout reply: accepted only for the latest checkoutRequest, then rendered.
     */
    @Subscribe
    fun onEvent(event: ParkingCheckoutSuccessEvent) {
        if (this.checkoutRequest == event.request) {
            checkout = event.checkout
            onRequestFinished()
            showCheckout()
        }
    }

    /**
     * A valet checkout seen outside the confirm-payment state is forwarded to the valet request
     * screen in that state, and this activity finishes. In every other case the checkout is
     * rendered here. The view model receives the checkout only when it is valet, and null
     * otherwise.
     */
    private fun showCheckout() {
        if (checkout?.valet == true &&
            viewModel.screenState.value != ValetStatus.CONFIRM_PAYMENT_SCREEN
        ) {
            val intent = Intent(this, EstaparPayRequestVehicleValetActivity::class.java).apply {
                putExtra("parkingCheckout", checkout)
                putExtra("barcode", barcode)
                putExtra("valetState", ValetStatus.CONFIRM_PAYMENT_SCREEN.ordinal)
            }
            startActivityForResult(intent, 280)
            transitionFromRight()
            finishAfterTransition()
        } else {
            this.viewModel.parkingCheckout.value = if(checkout?.valet == true) checkout else null
            // A positive pendingOrderId means the ticket already has an order, so that order is
            // polled without the busy state. Zero or a negative id is ignored.
            checkout?.pendingOrderId?.let { pendingOrderId ->
                if (pendingOrderId > 0) {
                    this.pendingOrderId = pendingOrderId
                    nextStep = "ORDER"
                    onConnectivityChanged(false)
                }
            }
            val isError = checkout?.isError == true
            binding.apply {
                setParkingCheckout(checkout)
                setLoading(isError)
            }
            // The message is logged only for checkouts flagged as errors, such as those built in
            // the ParkingCheckoutErrorEvent handler.
            checkout?.message?.takeIf { isError }?.also {
                val bundle = Bundle().apply {
                    putString("msg", checkout?.message)
                }
                AnalyticsTracker
                    .getInstance(this)
                    .logEventWithParams(bundle, "ticket_error")
            }
            // The reference date is formatted, upper-cased in the device locale and inserted into
            // the reference_date string. Without a date, the subtitle keeps its previous value.
            checkout?.referenceDate?.also {
                val subtitleText =
                    String.format(
                        getString(R.string.reference_date),
                        PriceFormatter
                            .referenceDate(it)
                            .uppercase(Locale.getDefault()),
                    )
                binding.setSubtitle(subtitleText)
            }
        }
    }

    /** Opens the help center on the given source and category. */
    fun openFaq(source: String?, category: String?) {
        openHelpCenter(source, category)
    }

    /** PIX orders open the PIX screen (result 332); any other payment type is a bank slip. */
    fun openPendingOrder(order: Order) {
        if ("PIX".equals(order.paymentType, true)) {
            val intent = Intent(this, PixPaymentActivity::class.java)
            intent.putExtra("pendingOrder", order)
            startActivityForResult(intent, 332)
        } else {
            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("pendingOrder", order)
            // Request code 0 is not among 332, 321, 235 or 450, so the bank slip result goes to
            // the superclass.
            startActivityForResult(intent, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker
            .getInstance(this)
            .trackScreen(this, tag)
    }

    /**
     * Matched against checkoutRequest, so it answers the pre-checkout. An order already in valet
     * goes to the valet screen as already paid, with 299 as this activity's result, and this
     * activity finishes. Otherwise the confirmation screen opens as already paid and this one
     * stays.
     */
    @Subscribe
    fun onEvent(event: ParkingOrderEvent) {
        if (checkoutRequest == event.request) {
            onRequestFinished()
            event.parkingOrder?.also { parkingOrder ->
                ticketOrder = parkingOrder
                if (ticketOrder?.inValet == true) {
                    val intent =
                        Intent(
                            this,
                            EstaparPayVehicleValetActivity::class.java,
                        )
                    // The second assignment adds to the first, so both FLAG_ACTIVITY_CLEAR_TOP
                    // and FLAG_ACTIVITY_SINGLE_TOP are in effect.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.flags = intent.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("TICKET_STATUS_EXTRA", "TICKET_ALREADY_PAID")
                    intent.putExtra("TICKET_ORDER_EXTRA", ticketOrder)
                    setResult(_VALET_RESULT_CODE, intent)
                    startActivity(intent)
                    transitionFromRight()
                    finishAfterTransition()
                    viewModel.parkingCheckout.value = null
                } else {
                    val intent =
                        Intent(
                            this,
                            EstaparPayTicketConfirmationActivity::class.java,
                        )
                    intent.putExtra("TICKET_STATUS_EXTRA", "TICKET_ALREADY_PAID")
                    intent.putExtra("TICKET_ORDER_EXTRA", ticketOrder)
                    startActivity(intent)
                    transitionFromRight()
                }
                return
            }
        }
    }

    /**
     * A failed checkout still carries data: its message, reference date and an error flag are
     * copied onto it, and it is rendered like a success. ticket_not_found is logged even when the
     * error is null.
     */
    @Subscribe
    fun onEvent(event: ParkingCheckoutErrorEvent) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            event.error?.also {
                checkout = it.data
                checkout?.message = it.message
                checkout?.referenceDate = it.referenceDate
                checkout?.isError = true
                showCheckout()
            }
            AnalyticsTracker
                .getInstance(this)
                .logEvent("ticket_not_found")
        }
    }

    /**
     * The ticket is paid and the vehicle has exited: open the confirmation with
     * TICKET_PAID_AND_EXITED while this activity stays open.
     */
    @Subscribe
    fun onEvent(event: PaymentCheckoutSuccessEvent) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            event.order?.also { estaparParkingOrder ->
                ticketOrder = estaparParkingOrder
                val intent =
                    Intent(
                        this,
                        EstaparPayTicketConfirmationActivity::class.java,
                    )
                intent.putExtra("TICKET_STATUS_EXTRA", "TICKET_PAID_AND_EXITED")
                intent.putExtra("TICKET_ORDER_EXTRA", ticketOrder)
                startActivity(intent)
                transitionFromRight()
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingPreCheckoutFailure) {
        if (event.request == checkoutRequest) {
            // HTTP 417 is logged as garage payment unavailable; other codes log the plate and
            // request name. Both then go to the common error handling.
            // 417: Expectation Failed.
            if (event.response?.raw()?.code == 417) {
                AnalyticsTracker
                    .getInstance(this)
                    .logEvent("garage_payment_unavailable")
            } else {
                val bundle = Bundle()
                bundle.run {
                    putString("registration_plate", vehicle?.registrationPlate)
                    putString("event_parameter_1", event.message)
                    AnalyticsTracker
                        .getInstance(this@EstaparPayTicketActivity)
                        .logEventWithParams(this, "scan_code_error")
                }
            }
            onRequestFinished()
            handleRequestError(event)
        }
    }

    /**
     * Realiza o tratamento com base no status do Ticket de pagamento.
     */
    private fun handleOrderStatus(connected: Boolean) {
        // A null status counts as "OPEN", which does nothing, and so does any status not listed.
        // connected reaches only the polling branch, so a poll started from the load-failure
        // handler stays quiet.
        ticketOrder?.also { order ->
            when (order.status ?: "OPEN") {
                "FINISHED" -> {
                    // Finished in valet: log whether the checkout was a valet return, hand the
                    // order to the valet screen with result 299 and finish. Finished otherwise:
                    // open the confirmation with the order but no status extra.
                    if (order.inValet == true) {
                        val bundle = Bundle()
                        bundle.run {
                            putString("returning_valet", checkout?.valet.toString())
                            AnalyticsTracker
                                .getInstance(this@EstaparPayTicketActivity)
                                .logEventWithParams(this, "valet_purchase")
                            val intent = Intent(this@EstaparPayTicketActivity, EstaparPayVehicleValetActivity::class.java).apply {
                                // As above, both flags are set by the two assignments.
                                this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                this.flags = this.flags or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                putExtra("TICKET_ORDER_EXTRA", ticketOrder)
                            }
                            setResult(_VALET_RESULT_CODE, intent)
                            startActivity(intent)
                            transitionFromRight()
                            finishAfterTransition()
                            viewModel.parkingCheckout.value = null
                        }
                    } else {
                        // Exibindo tela de confirmação
                        Intent(
                            this,
                            EstaparPayTicketConfirmationActivity::class.java,
                        ).apply {
                            putExtra("TICKET_ORDER_EXTRA", ticketOrder)
                            startActivity(this)
                            transitionFromRight()
                        }
                    }
                }
                "PAYMENT_CANCELED" -> {
                    // A canceled payment restarts from a fresh pre-checkout with the busy state.
                    nextStep = "CHECKOUT"
                    onConnectivityChanged(true)
                }
                "PAYMENT_REJECTED" -> {
                    // A rejection keeps the user here: the busy state ends and the order's message
                    // becomes the label.
                    onRequestFinished()
                    binding.setLabel(ticketOrder?.message)
                    showProgress = true
                    AnalyticsTracker
                        .getInstance(this)
                        .logEvent("payment_processing_error")
                }
                "PENDING" -> {
                    onRequestFinished()

                    // The pending order is rebuilt as an Order from the ParkingOrder fields, so
                    // the layout and openPendingOrder can use it.
                    pendingOrderId = ticketOrder?.id

                    pendingOrder =
                        Order().also {
                            it.id = order.id
                            it.qrCode = ticketOrder?.qrCode
                            it.status =
                                ticketOrder?.status
                            it.category =
                                ticketOrder?.category
                            it.paymentType =
                                ticketOrder?.paymentType
                            it.paymentMethod =
                                ticketOrder?.paymentMethod
                            it.total =
                                ticketOrder?.total
                            it.remainingTime =
                                ticketOrder?.remainingTime
                        }

                    binding.setOrder(pendingOrder)

                    with(Bundle()) {
                        // Logged under the same ticket_error event as checkout errors, but with an
                        // empty message.
                        putString("msg", "")
                        AnalyticsTracker
                            .getInstance(this@EstaparPayTicketActivity)
                            .logEventWithParams(this, "ticket_error")
                    }
                }
                "OPEN" -> {
                    // Nenhuma ação
                }
                "PAYMENT_APPROVED",
                "PROCESSING",
                -> {
                    // Not settled yet: poll the same order id again. The reply returns through
                    // ParkingOrderLoadedEvent or ParkingOrderLoadFailure.
                    pendingOrderId = ticketOrder?.id
                    nextStep = "ORDER"
                    onConnectivityChanged(connected)
                }
            }
        }
    }

    /**
     * Reply to the slide-to-pay request. The purchase is tracked before the status is checked, so
     * it is logged for every created order, including orders still awaiting authentication.
     * AUTH_FINGERPRINT and AUTH_CHALLENGE start the fingerprint or challenge step for the order
     * id. Any other status ends the busy state and goes to handleOrderStatus as connected.
     */
    @Subscribe
    fun onEvent(event: ParkingOrderCreatedEvent) {
        if (paymentRequest == event.request) {
            ticketOrder = event.parkingOrder
            AnalyticsTracker
                .getInstance(this)
                .trackPurchase(
                    null,
                    ticketOrder?.total,
                    ticketOrder?.id,
                    "PARKING",
                    ticketOrder?.paymentType,
                    vehicle?.registrationPlate,
                    null,
                    null,
                    orderPaymentRequest?.redeemCode,
                    vehicle?.model,
                    null,
                    orderPaymentRequest?.paymentMethod?.wallet,
                    checkout?.place?.name,
                )
            if (ticketOrder?.status == "AUTH_FINGERPRINT") {
                startOrderFingerprint(ticketOrder?.id, "PARKING")
            } else if (ticketOrder?.status == "AUTH_CHALLENGE") {
                startPaymentEvent(ticketOrder?.id, "PARKING")
            } else {
                onRequestFinished()
                handleOrderStatus(true)
            }
        }
    }

    /**
     * A failed order load may still carry the order in its extras. The map is turned into a JSON
     * tree, read back as a ParkingOrder and handled without the busy state. Null or empty extras
     * show the error instead.
     */
    @Subscribe
    fun onEvent(event: ParkingOrderLoadFailure) {
        if (orderRequest == event.request) {
            showProgress = true
            val extras = event.extras
            val order = if (extras.isNullOrEmpty()) null
                else Gson().run { fromJson(toJsonTree(extras), ParkingOrder::class.java) }
            order?.also { parkingOrder ->
                ticketOrder = parkingOrder
                handleOrderStatus(false)
            } ?: run {
                ValidationUtils.showResultError(this, event, 1, tag)
            }
        }
    }

    /**
     * Same status branching as the order-created handler, but the busy state is left to
     * handleOrderStatus.
     */
    @Subscribe
    fun onEvent(event: ParkingOrderLoadedEvent) {
        if (orderRequest == event.request) {
            ticketOrder = event.order
            if (ticketOrder?.status == "AUTH_FINGERPRINT") {
                startOrderFingerprint(ticketOrder?.id, "PARKING")
            } else if (ticketOrder?.status == "AUTH_CHALLENGE") {
                startPaymentEvent(ticketOrder?.id, "PARKING")
            } else {
                handleOrderStatus(true)
            }
        }
    }

    /**
     * Payment failure: logged with its message and the journey name "parking", then passed to
     * onPaymentEventFailed, which includes the 409 update dialog.
     */
    @Subscribe
    fun onEvent(event: ReceiptFailure) {
        if (event.request == paymentRequest) {
            val bundle = Bundle()
            bundle.putString("event_parameter_1", event.message)
            bundle.putString("journey_name", "PARKING".lowercase())
            AnalyticsTracker
                .getInstance(this)
                .logEventWithParams(bundle, "slide_to_pay_error")
            onPaymentEventFailed(event)
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * Only checkout and barcode survive recreation, and onCreate reads them back when the intent
     * does not provide them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("parkingCheckout", checkout)
        outState.putString("barcode", barcode)
        super.onSaveInstanceState(outState)
    }
}
