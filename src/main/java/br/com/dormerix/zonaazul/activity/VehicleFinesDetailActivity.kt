/*
 * Shows the fines of one selected vehicle and drives their payment through EventBus requests and
 * responses. onConnectivityChanged acts as a dispatcher: it reads pendingAction and posts one of
 * three requests (pre-checkout, order fetch or fine list refresh). It stores each request object
 * so the matching @Subscribe handler can ignore responses to anything else. updateStatus and
 * handleStatus pick the next step from the current order status: refresh the list, reopen
 * checkout, poll a pending order, or start the fingerprint or challenge step. updateCheckoutInfo
 * merges each order or checkout response into taxDebitOrder and pushes the result to the data
 * binding and the list adapter.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.VehicleTaxBinding
import app.sheet.BottomPanelView
import app.sheets.PaymentOptionsSheet
import app.analytics.AnalyticsTracker
import app.events.TicketsPreCheckoutFailure
import app.events.RequiredDocumentsFailure
import app.events.ItemListFetched
import app.events.ItemsHeaderHolder
import app.events.ParkingFailure
import app.events.ReferenceHolder
import app.events.RequiredDocumentsEvent
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEvent
import app.events.TaxDebitOrderEventAlt
import app.events.TaxListRequest
import app.events.TaxOrderHolder
import app.events.TaxesUpdateEvent
import app.events.RequiredDocumentsHolder
import app.events.TicketDetailsFailure
import app.ui2.BasePaymentActivity
import app.ui2.ItemClickListener
import app.ui2.VehicleFinesClickListener
import bookingcommon.AnalyticsBundles
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.MonthlyPayment
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.RequiredDocuments
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import clicks.ClickDebouncer
import actions.DismissAction
import adapters.BindingRecyclerAdapter
import failure.BaseFailure
import decoration.SpacingItemDecoration
import session.SessionStore
import br.com.jalravo.bhz.R
import java.util.ArrayList
import java.util.Locale

class VehicleFinesDetailActivity : BasePaymentActivity() {

    lateinit var binding: VehicleTaxBinding
    private var fineDetailAdapter: BindingRecyclerAdapter? = null

    /**
     * Each of these holders is the last request of its kind that this screen posted. The handlers
     * compare incoming events with them, so a response only counts when it answers that request.
     */
    private var detailTicketsRequest: TaxListRequest? = null
    private var checkoutRequest: ItemsHeaderHolder? = null
    private var orderRequest: ReferenceHolder? = null
    private var paymentRequest: TaxOrderHolder? = null

    /**
     * Same matching rule, for the required-documents check that is posted after an approved
     * payment.
     */
    private var requiredDocumentsRequest: RequiredDocumentsHolder? = null

    @JvmField var dialog: PaymentOptionsSheet? = null
    var loadingDialog: BottomPanelView? = null

    /**
     * The fine shown in the header; whenever taxDebitInfoList is set, updateCheckoutInfo resets
     * this to the list's first item.
     */
    var taxDebitInfo: TaxDebitInfo? = null
    private var taxDebitInfoList: List<TaxDebitInfo>? = null
    @JvmField var vehicleTaxesCheckout: VehicleTaxesCheckout? = null
    /**
     * The order the status logic reads; when it is null, handleStatus treats the status as OPEN.
     */
    private var taxDebitOrder: TaxDebitOrder? = null
    @JvmField var order: Order? = null

    /**
     * Whether the payment options open by themselves once the checkout response arrives.
     */
    private var autoOpen: Boolean = false
    var redeemCode: String? = null
    /**
     * Names the request onConnectivityChanged posts next: one of the three companion constants, or
     * null for none.
     */
    private var pendingAction: String? = null
    var serviceFeeQuote: QuoteSheet? = null
    // The pay button opens the payment options once; it is cleared when the sheet opens.
    @JvmField var clickEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_fines_detail)
        // Bottom padding equal to the navigation bar height keeps the header clear of that bar.
        binding.headerLayout.setPadding(0, 0, 0, AppUtils.getNavigationBarHeight(this))
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appBar.titleView.text = getString(R.string.vehicle_fines_detail_title)
        binding.appBar.helpButton.setOnClickListener(VehicleFinesClickListener(this, 0))

        autoOpen = intent.getBooleanExtra("autoOpen", false)
        // The saved copy is used only when the intent carries no fine.
        taxDebitInfo = intent.getParcelableExtra("taxDebitInfo")
        if (taxDebitInfo == null && savedInstanceState?.containsKey("taxDebitInfo") == true) {
            taxDebitInfo = savedInstanceState.getParcelable("taxDebitInfo")
        }
        // A grouped fine stands for several. Its list feeds the adapter and the request ids, and
        // its first member becomes the header fine. A fine without a group becomes a one-item
        // list.
        taxDebitInfo?.let {
            val grouped = it.grouped ?: listOf(it)
            taxDebitInfoList = grouped
            taxDebitInfo = grouped[0]
        }
        binding.taxesStatus = taxDebitInfo?.statusInformation

        // A saved flag overrides the intent extra.
        if (savedInstanceState?.containsKey("autoOpen") == true) {
            autoOpen = savedInstanceState.getBoolean("autoOpen")
        }

        intent.getBundleExtra("routeNotification")
        // The disabled-payment disclaimer is bound only when payment is off and the order is not
        // FINISHED, PAYMENT_APPROVED or PAYMENT_PENDING.
        val hasProcessingState: Boolean = AppUtils.isTaxOrderStatus(
            taxDebitInfo,
            "FINISHED"
        ) || AppUtils.isTaxOrderStatus(
            taxDebitInfo,
            "PAYMENT_APPROVED"
        ) || AppUtils.isTaxOrderStatus(
            taxDebitInfo,
            "PAYMENT_PENDING"
        )
        if (taxDebitInfo?.paymentEnabled == false && !hasProcessingState) {
            binding.plate = AppUtils.getConfigString("disclaimer_taxes_payment_disabled")
        }

        binding.order = null
        // The session's selected vehicle supplies plate, renavam, owner's document and state to
        // the order, fine list and required-documents requests.
        vehicle = SessionStore.getSelectedVehicle(this)

        binding.taxItems.root.setOnClickListener(VehicleFinesClickListener(this, 1))
        binding.headerCard.actionButton.setOnClickListener(ClickDebouncer(
            VehicleFinesClickListener(this, 2)))
        binding.vehicle = vehicle

        // updateStatus(true) chooses the first request from this order's status.
        taxDebitOrder = taxDebitInfo?.order
        updateStatus(true)

        // The sheet is created here because the checkout handler may open it as soon as the first
        // response arrives.
        dialog = PaymentOptionsSheet(this)
        dialog!!.setDismissEventListener(DismissAction(this, 18))

        fineDetailAdapter = BindingRecyclerAdapter(
            this, R.layout.item_fine_detail_of_vehicle,
            224, R.id.copy_button)
        fineDetailAdapter!!.itemClickListener = ItemClickListener(this, 21)
        binding.taxList.layoutManager = LinearLayoutManager(this)
        binding.taxList.addItemDecoration(SpacingItemDecoration(
            resources.getDimension(R.dimen.dp_20).toInt(),
            resources.getDimension(R.dimen.dp_20).toInt(), 0,
            resources.getDimension(R.dimen.dp_20).toInt(), true))
        binding.taxList.adapter = fineDetailAdapter
        fineDetailAdapter?.setItems(taxDebitInfoList)

        // Retrieve service fee quote
        AppUtils.getConfigJson("fines_service_fee_info")?.let {
            // A missing config entry leaves serviceFeeQuote null.
            serviceFeeQuote = Gson().fromJson(it.toString(), QuoteSheet::class.java)
        }

        loadingDialog = BottomPanelView(this)
    }

    override fun onStart() {
        super.onStart()
        showProgress = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // autoOpen is always written as false, so a screen restored from this state never
        // auto-opens the payment options again.
        outState.putParcelable("taxDebitInfo", taxDebitInfo)
        outState.putBoolean("autoOpen", false)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        AnalyticsTracker.getInstance(this).trackNavigation(
            AnalyticsTracker.screenLabel(null, R.string.screen_renavam, this),
            "fine-detail", "click", "back", null, false)
        onBackPressed()
        return true
    }

    /**
     * Back is ignored while the challenge view is up; otherwise the payment sheet handles it
     * before the screen closes with a left transition.
     */
    override fun onBackPressed() {
        if (challengeView?.isShowing == true) {
            return
        } else if (dialog?.isHidden == true) {
            // isHidden is true while the sheet is on screen.
            // Inside the sheet, back first returns to its previous page; only when it cannot go
            // back is it slid away.
            if (dialog!!.canBack) dialog?.reload() else dialog?.animateSlide(true)
        } else {
            finish()
            transitionFromLeft()
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled child screen that returns a pendingOrder makes this screen pass the same
        // data to its caller with result 5 and close; every other result goes to the base class.
        if (resultCode == RESULT_CANCELED && data != null && data.getParcelableExtra<Parcelable>(
                "pendingOrder") != null) {
            setResult(5, data)
            finish()
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun onEvent(event: TaxesUpdateEvent) {
        // Pre-checkout response. It stores the checkout, refreshes the status banner and merges
        // amounts through updateCheckoutInfo(null), which then uses the fine's own order as the
        // source.
        if (event.request == checkoutRequest) {
            onRequestFinished()

            val checkout = event.checkout
            vehicleTaxesCheckout = checkout
            binding.taxesStatus = checkout?.statusInformation
            Log.i("HERE>>", "vehicleTaxesCheckout?.statusInformation: " + vehicleTaxesCheckout?.statusInformation)

            trackCheckoutScreen()

            // only allow open the payment screen when there are payments enabled
            if (autoOpen && taxDebitInfo?.paymentEnabled == true) {
                val paymentOptions = vehicleTaxesCheckout?.paymentOptions
                if (paymentOptions != null) {
                    // The sheet opens after 300 ms with the category "fines"; nothing opens when
                    // the checkout has no payment options.
                    DelayUtils.postDelayed(this, {
                        dialog?.open(this, paymentOptions, "FINES".lowercase(Locale.ROOT))
                    }, 300L, false)
                }
            }
            updateCheckoutInfo(null)
        }
    }

    @Subscribe
    fun onEvent(event: TicketsPreCheckoutFailure) {
        if (event.request == checkoutRequest) {
            onRequestFinished()
            trackCheckoutScreen()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: TaxDebitOrderEvent) {
        // Order fetch response, reached from FETCH_ORDER and from the polling loop. The order is
        // merged first. Fingerprint and challenge statuses start that step with the loading view
        // kept up; any other status hides the view and lets handleStatus(false) choose the next
        // step.
        if (event.request == orderRequest) {
            val taxOrder: TaxDebitOrder? = event.order
            updateCheckoutInfo(taxOrder)
            if (taxOrder != null && taxOrder.status == "AUTH_FINGERPRINT") {
                // onBeforeLogin is called only when the loading view is not already showing.
                if (!binding.loadingView.isShowing()) onBeforeLogin()
                startOrderFingerprint(taxOrder.id, taxOrder.category)
            } else if (taxOrder != null && taxOrder.status == "AUTH_CHALLENGE") {
                if (!binding.loadingView.isShowing()) onBeforeLogin()
                startChallengeFlow(taxOrder.id, taxOrder.category)
            } else {
                onRequestFinished()
                handleStatus(false)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingFailure) {
        // Failure of the order fetch, matched on orderRequest.
        if (event.request == orderRequest) {
            onRequestFinished()
            showProgress = true
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: TicketDetailsFailure) {
        // Failure of the fine list refresh, matched on detailTicketsRequest.
        if (event.request == detailTicketsRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        // Response to the payment request posted by trackSlideToPay.
        if (event.request == paymentRequest) {
            val taxOrder: TaxDebitOrder? = event.order
            updateCheckoutInfo(taxOrder)
            // The analytics payment type falls back step by step. For example, paymentType "" with
            // paymentMethod.type "DEBIT" gives "DEBIT", and with both missing the type is
            // "CREDIT".
            val payType = taxOrder?.paymentType.takeIf { !it.isNullOrEmpty() }
                ?: taxOrder?.paymentMethod?.type
                ?: "CREDIT"

            val plate = vehicle?.registrationPlate
            // Installment count and value are sent as strings, or as null when the order has none.
            val fees: String? = taxOrder?.monthlyInstallments?.let { "$it" }
            val totalPerFee: String? = taxOrder?.monthlyInstallmentValue?.let { "$it" }
            val wallet = taxOrder?.paymentMethod?.wallet
            AnalyticsTracker.getInstance(this).trackPayment(
                taxOrder?.total, taxOrder?.id, "FINES", payType, plate,
                redeemCode, fees, totalPerFee, vehicle?.model,
                null, wallet)

            if (taxOrder != null && taxOrder.status == "AUTH_FINGERPRINT") {
                if (!binding.loadingView.isShowing()) onBeforeLogin()
                startOrderFingerprint(taxOrder.id, taxOrder.category)
            } else if (taxOrder != null && taxOrder.status == "AUTH_CHALLENGE") {
                if (!binding.loadingView.isShowing()) onBeforeLogin()
                startChallengeFlow(taxOrder.id, taxOrder.category)
            } else {
                onRequestFinished()
                // After a payment, the status check waits 2500 ms before handleStatus(false) runs,
                // unlike the plain order fetch.
                DelayUtils.postDelayed(this, { handleStatus(false) }, 2500L, false)
            }
        }
    }

    @Subscribe
    fun onEvent(event: RequiredDocumentsFailure) {
        // Failure of the required-documents check only hides the loading view.
        if (event.request == requiredDocumentsRequest) {
            onRequestFinished()
            showProgress = true
        }
    }

    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        // Rejection of the payment request, matched on paymentRequest and shown as an error
        // dialog.
        if (event.request == paymentRequest) {
            onRequestFinished()
            DialogUtils.showError(this, event, 1, screenName)
            showProgress = true
        }
    }

    @Subscribe
    fun onEvent(event: ItemListFetched) {
        // Fine list refresh response. The list replaces the stored one, and its first fine and
        // that fine's order become current. With false, updateStatus lets an approved order go on
        // to the required-documents check instead of refreshing again. A null or empty list leaves
        // no order, so the status reads as OPEN and a pre-checkout follows.
        if (event.request == detailTicketsRequest) {
            onRequestFinished()

            @Suppress("UNCHECKED_CAST")
            taxDebitInfoList = event.items as List<TaxDebitInfo>?

            taxDebitInfo = event.items?.firstOrNull() as TaxDebitInfo?
            binding.taxesStatus = taxDebitInfo?.statusInformation
            taxDebitOrder = taxDebitInfo?.order
            updateStatus(false)
        }
    }

    /**
     * Payment failures reported by the base class hide the loading view and show an error dialog.
     */
    override fun onPaymentEventFailed(error: BaseFailure?) {
        onRequestFinished()
        DialogUtils.showError(this, error, 1, screenName)
        showProgress = true
    }

    /**
     * A new order id marks the fine payable and posts a pre-checkout with the loading view shown.
     */
    override fun onOrderIdReceived(orderId: Long?) {
        taxDebitInfo?.paymentEnabled = true
        pendingAction = PAYMENT_CHECKOUT
        onConnectivityChanged(true)
    }

    /**
     * A completed order triggers an order fetch without showing the loading view; its response
     * decides the next step.
     */
    override fun onOrderCompleted(order: Order?) {
        pendingAction = FETCH_ORDER
        onConnectivityChanged(false)
    }

    /**
     * A null request does nothing. If no fingerprint is pending and the challenge view exists but
     * is hidden, the request and body are parked and the challenge view is shown. Otherwise, when
     * handleFingerprint accepts them, a TaxOrderRequest for this fine is posted.
     */
    override fun trackSlideToPay(request: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        request?.let {
            super.trackSlideToPay(it, body)
            onBeforeLogin()
            // A null challengeView makes this comparison false, so the request goes straight to
            // handleFingerprint.
            if (!fingerprintPending && challengeView?.isShowing == false) {
                // Kept in the base screen's pending payment fields.
                (this as BasePaymentActivity).paymentRequest = it
                fingerprintBody = body
                challengeView?.show()
            } else if (handleFingerprint(it.paymentMethod, it, body)) {
                val paymentMethodId: Long? = it.methodId
                redeemCode = it.redeemCode

                // Prepare payment request
                val orderRequest = TaxOrderRequest()
                orderRequest.paymentMethodId = paymentMethodId
                orderRequest.redeemCode = redeemCode
                orderRequest.tfa = it.tfa
                orderRequest.token = it.token
                orderRequest.tokenType = it.tokenType
                orderRequest.walletCardProcessor = it.walletCardProcessor
                orderRequest.walletCardType = it.walletCardType
                orderRequest.walletAuthorizationAmount = it.walletAuthorizationAmount
                orderRequest.registrationPlate = vehicle?.registrationPlate
                orderRequest.ownersDocument = vehicle?.ownersDocument
                orderRequest.registrationCode = taxDebitInfo?.referenceCode
                orderRequest.state = vehicle?.state
                val monthlyPayment: MonthlyPayment? = it.monthlyPayment
                if (monthlyPayment != null) {
                    orderRequest.monthlyInstallments = monthlyPayment.installments
                    orderRequest.monthlyInstallmentValue = monthlyPayment.installmentValue
                }
                val ticketIds = ArrayList<Long>()
                // Only the header fine's id is sent. A missing fine or id is sent as 0.
                ticketIds.add(taxDebitInfo?.id ?: 0L)
                orderRequest.ticketId = ticketIds

                orderRequest.fingerprint = body
                orderRequest.serviceFeeSegment = AppUtils.getConfigString("service_fee_segment")
                // Stored before posting so the TaxDebitOrderEventAlt and RestrictionFailure
                // handlers can match it. handleStatus also reads it to know that a payment was
                // posted from this screen.
                paymentRequest = TaxOrderHolder("tickets", orderRequest)
                EventBus.getDefault().post(paymentRequest)
            }
        }
    }

    override fun onBeforeLogin() {
        // Both loading view changes go through runOnUiThread, so these can be called from any
        // thread.
        runOnUiThread { binding.loadingView.show() }
    }

    override fun onRequestFinished() {
        runOnUiThread { binding.loadingView.hide() }
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // isConnected only decides whether the loading view is shown. pendingAction is not cleared
        // here, so each call repeats the same request.
        if (pendingAction != null) {
            if (isConnected) onBeforeLogin()

            // For example, three grouped fines give three ids. With no list, only the single
            // fine's id is sent, and it may be null.
            val taxDebitIds = ArrayList<Long?>()
            val infoList = taxDebitInfoList
            if (infoList != null && infoList.isNotEmpty()) {
                for (tax in infoList) taxDebitIds.add(tax.id)
            } else taxDebitIds.add(taxDebitInfo?.id)

            if (pendingAction == PAYMENT_CHECKOUT) {
                showProgress = true
                // The Google Pay wallet is requested only when the Google Pay service reports a
                // payment method.
                val wallet: String? = if ((application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod) {
                    "GOOGLEPAY"
                } else null
                checkoutRequest = ItemsHeaderHolder(
                    wallet, AppUtils.getConfigString("service_fee_segment"), taxDebitIds)
                EventBus.getDefault().post(checkoutRequest)
            } else if (pendingAction == FETCH_ORDER) {
                // Fetches by the current order's id, which is null when there is no order.
                orderRequest = ReferenceHolder("tickets", taxDebitOrder?.id)
                EventBus.getDefault().post(orderRequest)
            } else if (pendingAction == FETCH_DETAIL_TICKETS) {
                detailTicketsRequest = TaxListRequest(
                    vehicle?.registrationPlate, vehicle?.renavam,
                    vehicle?.ownersDocument, vehicle?.state, taxDebitIds)
                EventBus.getDefault().post(detailTicketsRequest)
            }
        }
    }

    @Subscribe
    fun onEvent(event: RequiredDocumentsEvent) {
        // When documents are not accepted and some are required, the flow stops here. The external
        // validation opens only if both its url and its callback url are set. Otherwise the NPS
        // survey check runs, with missing flags read as false.
        if (event.request == requiredDocumentsRequest) {
            onRequestFinished()

            val requiredDocuments: RequiredDocuments? = event.requiredDocuments
            if (!event.accepted && requiredDocuments != null &&
                !requiredDocuments.requiredDocuments.isNullOrEmpty()
            ) {
                val url = requiredDocuments.webValidation?.url
                val callbackUrl = requiredDocuments.webValidation?.callbackUrl
                if (!url.isNullOrEmpty() && !callbackUrl.isNullOrEmpty()) {
                    AnalyticsTracker.getInstance(this).trackBundleEvent(
                        AnalyticsBundles.create(
                            "payment_context", "FINES"),
                            "pre_aproved_payment")
                    openExternalValidation(requiredDocuments.webValidation?.url)
                }
                return
            }
            if (requiredDocuments != null) {
                checkNpsSurvey(
                    requiredDocuments.showBrandAmbassador ?: false,
                    requiredDocuments.npsReview ?: false)
            }
        }
    }

    /**
     * Chooses the next step from taxDebitOrder's status, reading a missing order or status as
     * OPEN. Statuses outside the three groups do nothing. purgePendingRequest is used only in the
     * OPEN/PAYMENT_REJECTED branch, where it decides whether the loading view is shown.
     */
    fun handleStatus(purgePendingRequest: Boolean) {

        val taxOrderStatus = taxDebitOrder?.status ?: "OPEN"
        when (taxOrderStatus) {
            "PAYMENT_APPROVED", "APPROVED" -> {
                binding.order = null
                // Success analytics fire only when a payment was posted from this screen.
                if (paymentRequest != null) {
                    val category = "FINES".lowercase(Locale.ROOT)
                    screenName = AnalyticsTracker.screenLabel(
                        category, R.string.screen_taxes_payment_success, this)
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    AnalyticsTracker.getInstance(this).trackEvent(
                        String.format("%s_payment", category))
                }
                updateCheckoutInfo(taxDebitOrder)
                // After approval the fine list is refreshed; its response calls
                // updateStatus(false), which may start the required-documents check.
                pendingAction = FETCH_DETAIL_TICKETS
                onConnectivityChanged(true)
            }
            "OPEN", "PAYMENT_REJECTED" -> {
                binding.order = null
                // The rejected screen is tracked only for a payment posted here. Both statuses
                // then reopen checkout.
                if (taxOrderStatus == "PAYMENT_REJECTED" && paymentRequest != null) {
                    screenName = AnalyticsTracker.screenLabel(
                        "FINES".lowercase(Locale.ROOT),
                        R.string.screen_taxes_payment_rejected, this)
                    AnalyticsTracker.getInstance(this).trackScreen(
                        this, screenName)
                }
                pendingAction = PAYMENT_CHECKOUT
                onConnectivityChanged(purgePendingRequest)
            }
            "PENDING", "PROCESSING" -> {
                // Only PENDING builds the displayed order; PROCESSING polls without one.
                if (taxDebitOrder?.status == "PENDING")
                    updateOrder(taxDebitInfo?.order)
                if (taxDebitOrder != null && taxDebitOrder?.id != null)
                    // This is a polling loop. The order is fetched again every 2500 ms, and its
                    // response runs handleStatus, while the status stays PENDING or PROCESSING and
                    // the order has an id. It stops only when taxDebitOrder changes to another
                    // status or loses its id.
                    DelayUtils.postDelayed(this, {
                        pendingAction = FETCH_ORDER
                        onConnectivityChanged(false)
                    }, 2500L, false)
            }
            else -> {}
        }
    }

    fun trackCheckoutScreen() {
        // The amount is the checkout's totalDisplay text, or an empty string before any checkout
        // has arrived.
        val amount = vehicleTaxesCheckout?.totalDisplay?.toString() ?: ""
        val params = hashMapOf(Pair("tax_amount", amount))
        AnalyticsTracker.getInstance(this).trackScreenView(
            this, AnalyticsTracker.screenLabel(null, R.string.screen_fines_detail, this), params)
    }

    /**
     * Copies the display fields of a tax order into a fresh Order and binds it. A null order
     * leaves the current binding untouched.
     */
    fun updateOrder(taxOrder: TaxDebitOrder?) {
        if (taxOrder == null)
            return

        order = Order()
        order?.id = taxOrder.id
        order?.qrCode = taxOrder.qrCode
        order?.status = taxOrder.status
        order?.category = taxOrder.category
        order?.paymentType = taxOrder.paymentType
        order?.paymentMethod = taxOrder.paymentMethod
        order?.total = taxOrder.total
        order?.documentNumber = taxOrder.documentNumber
        order?.paymentUrl = taxOrder.paymentUrl
        order?.dueDate = taxOrder.dueDate
        order?.remainingTime = taxOrder.remainingTime
        binding.order = order
    }

    /**
     * Handles statuses that need work before handleStatus. forceCheckStatus is true on screen
     * start and false after a fine list refresh. For example, an approved order at start sets
     * FETCH_DETAIL_TICKETS; its response calls updateStatus(false), and that second pass posts the
     * required-documents check when shouldCheckForRequiredDocuments is true.
     */
    fun updateStatus(forceCheckStatus: Boolean) {

        // Before moving on to the payment token or fingerprint step,
        // validate the status of the order

        val approved: Boolean = taxDebitOrder != null &&
            taxDebitOrder?.status == "PAYMENT_APPROVED"
        if (approved) {
            binding.taxDebitInfo = taxDebitInfo
            binding.order = null
            if (forceCheckStatus) {
                pendingAction = FETCH_DETAIL_TICKETS
                onConnectivityChanged(true)
            } else {
                if (taxDebitOrder?.shouldCheckForRequiredDocuments == true) {
                    onBeforeLogin()
                    val requiredDocumentsBody = TicketsRequestBody(
                        vehicle?.registrationPlate, vehicle?.renavam,
                        vehicle?.ownersDocument, vehicle?.state,
                        "FINES", taxDebitOrder?.id, null)
                    requiredDocumentsRequest = RequiredDocumentsHolder(requiredDocumentsBody)
                    EventBus.getDefault().post(requiredDocumentsRequest)
                }
            }
            return
        } else if (taxDebitOrder != null && taxDebitOrder?.status ==
            "PAYMENT_REJECTED" && forceCheckStatus) {
            // A rejected order at start refreshes the list first. On the second pass, with false,
            // it falls through to handleStatus(true), which reopens checkout.
            binding.taxDebitInfo = taxDebitInfo
            binding.order = null
            pendingAction = FETCH_DETAIL_TICKETS
            onConnectivityChanged(true)
            return
        } else if (taxDebitOrder != null &&
            (taxDebitOrder?.status.equals("PAYMENT_PENDING", true)
            || taxDebitOrder?.status.equals("PENDING", true))) {
            // Reached for PAYMENT_PENDING or PENDING in any letter case. The order is shown, but
            // no polling starts from here.
            binding.taxDebitInfo = taxDebitInfo
            updateOrder(taxDebitOrder)
            return
        } else if (taxDebitOrder != null &&
            taxDebitOrder?.status == "AUTH_FINGERPRINT") {
            if (!binding.loadingView.isShowing())
                onBeforeLogin()
            startOrderFingerprint(taxDebitOrder?.id, taxDebitOrder?.category)
            return
        } else if (taxDebitOrder != null &&
            taxDebitOrder?.status == "AUTH_CHALLENGE") {
            if (!binding.loadingView.isShowing())
                onBeforeLogin()
            startChallengeFlow(taxDebitOrder?.id, taxDebitOrder?.category)
            return
        }
        // Every other case, including no order at all, is left to handleStatus(true).
        handleStatus(true)
    }

    fun updateCheckoutInfo(taxOrder: TaxDebitOrder?) {
        // With no current order, the given one is adopted. When taxOrder is null, the fine's own
        // order is the merge source. Nothing order-related changes while taxDebitOrder stays null.
        if (taxDebitOrder == null) taxDebitOrder = taxOrder
        taxDebitOrder?.let {
            val order: TaxDebitOrder? = taxOrder ?: taxDebitInfo?.order
            if (order != null) {
                val status = order.status
                // Approved or processing orders replace the current one,
                // any other only updates its identification and messages
                if (status != null && (status.equals("PAYMENT_APPROVED", ignoreCase = true) ||
                    status.equals("PROCESSING", ignoreCase = true))) {
                    binding.order = null
                    taxDebitOrder = order
                } else {
                    taxDebitOrder?.id = order.id
                    taxDebitOrder?.status = status
                    taxDebitOrder?.title = order.title
                    taxDebitOrder?.message = order.message
                }
            }

            // Update tax info
            vehicleTaxesCheckout?.let { checkout ->
                // The subtotal is only refreshed while the payment is enabled
                if (taxDebitInfo?.paymentEnabled == true)
                    taxDebitOrder?.subtotal = if (order != null) order.subtotal else checkout.subtotal
                // The service fee always comes from the checkout, while subtotal and total prefer
                // the source order. For example, an order total of 150 with a checkout total of
                // 155 leaves the total at 150.
                taxDebitOrder?.serviceFee = checkout.serviceFee
                taxDebitOrder?.total = if (order != null) order.total else checkout.total
            }
        }

        //update total fees and discounts display (if available)
        if (vehicleTaxesCheckout != null) {
            binding.message = vehicleTaxesCheckout?.footerPaymentText
            binding.fee = vehicleTaxesCheckout?.totalDisplay
            binding.discount = vehicleTaxesCheckout?.transactionCost
        }

        //update view
        taxDebitInfoList?.let {
            // The header fine is reset to the list's first item and given the merged order, so its
            // order follows taxDebitOrder after each merge.
            taxDebitInfo = it.firstOrNull()
            taxDebitInfo?.order = taxDebitOrder
            fineDetailAdapter?.setItems(it)
        }

        taxDebitInfo?.let {
            binding.taxDebitInfo = it
        }

        binding.taxesStatus = taxDebitInfo?.statusInformation
    }

    /** Opens the help center on the given source and category. */
    fun openFaq(source: String?, category: String?) {
        openHelpCenter(source, category)
    }

    /** PIX orders open the PIX screen (result 332); any other payment type is a bank slip. */
    fun openPendingOrder(order: Order) {
        // The type match ignores letter case, so "pix" also opens the PIX screen.
        if ("PIX".equals(order.paymentType, true)) {
            val intent = Intent(this, PixPaymentActivity::class.java)
            intent.putExtra("pendingOrder", order)
            startActivityForResult(intent, 332)
        } else {
            val intent = Intent(this, PendingBankSlipActivity::class.java)
            intent.putExtra("pendingOrder", order)
            startActivityForResult(intent, 0)
        }
    }

    companion object {
        // The default value of the click listeners' flag argument.
        const val DEFAULT_FLAG = 0
        /**
         * These are the values of pendingAction. Within this class they are only compared with
         * each other, so PAYMENT_CHECKOUT holding "PRE_CHECKOUT" does not reach any request.
         */
        private const val FETCH_DETAIL_TICKETS = "FETCH_DETAIL_TICKETS"
        private const val FETCH_ORDER = "FETCH_ORDER"
        const val PAYMENT_CHECKOUT = "PRE_CHECKOUT"
    }
}
