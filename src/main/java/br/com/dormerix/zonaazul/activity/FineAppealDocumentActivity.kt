/*
 * Shows one fine appeal and takes payment for it. onCreate reads the item, the vehicle and a
 * typeform response from the intent, restores the item from saved state if needed, and builds the
 * sheets and the fee info from remote config. onStart either loads the details of an existing item
 * or, when there is no item but the response yields fields, posts a request to create the appeal.
 * Every request is a holder posted on the EventBus and kept in a field, and each subscriber acts
 * only when the reply's request is that same instance. After payment, the order is routed by
 * status to a fingerprint or challenge flow, a delayed re-poll, or a success or rejection overlay.
 */
package br.com.dormerix.zonaazul.activity

import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import android.content.Intent
import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.text.SpannableString
import android.text.style.MaskFilterSpan
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FineAppeal
import br.com.dormerix.zonaazul.model.FineAppealBody
import br.com.dormerix.zonaazul.model.FineAppealItem
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import com.google.gson.Gson
import app.databinding.FineAppealDetailBinding
import app.analytics2.DialogFactory
import failure.BaseFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.FineAppealPdfEvent
import app.events.FineAppealPdfFailure
import app.events.FineAppealOrderLoadFailure
import app.events.FineAppealDetailFailure
import app.events.FineAppealEvent
import app.events.FineAppealCreatedEvent
import app.events.FineAppealHolder
import app.events.FineAppealCreateHolder
import app.events.FineAppealPdfHolder
import app.events.IdAndStringHolder
import app.events.FineAppealOrderLoadedEvent
import app.events.FineAppealOrderCreatedEvent
import app.events.OrderListHolder
import app.events.FineAppealCreateFailure
import app.events.FineAppealOrderCreateFailure
import listeners.ParcelListWriter
import app.sheet.BottomPanelView
import app.sheet.InfoOverlayView
import app.sheets.PaymentOptionsSheet
import app.ui2.ActivityDispatcher
import app.ui2.BasePaymentActivity
import ui.DocumentActionRunnable
import app.ui2.FineAppealClickListener
import app.ui2.MultiCallback
import java.io.UnsupportedEncodingException
import session.SessionStore

class FineAppealDocumentActivity : BasePaymentActivity() {
    lateinit var binding: FineAppealDetailBinding
    var termsSheet: InfoOverlayView? = null
    var confirmDialog: PaymentOptionsSheet? = null
    var loadingDialog: BottomPanelView? = null
    /**
     * Each holder below is the identity token of the latest request of its kind. Replacing a
     * holder makes replies to older requests fail the === checks in the subscribers.
     */
    var appealRequest: IdAndStringHolder? = null
    var appealSubmission: FineAppealCreateHolder? = null
    var itemRequest: FineAppealPdfHolder? = null
    var orderPaymentRequest: FineAppealHolder? = null
    var orderRequest: OrderListHolder? = null
    /**
     * Parsed in onStart by PriceFormatter.parseQueryParams into the fields of a new appeal.
     */
    var typeformResponse: String? = null
    var appeal: FineAppeal? = null
    var item: FineAppealItem? = null
    var order: Order? = null
    var quoteSheet: QuoteSheet? = null
    // The payment being chosen in the payment options sheet; a cancel there clears it and sets
    // isCanceled, so later handling can tell a cancel apart from a missing result.
    var pendingPayment: ProductBuyRequest? = null
    var pendingPaymentOption: PaymentOption? = null
    var isCanceled = false
    /**
     * Holds either "DETAIL" or "ORDER". onConnectivityChanged uses it to decide which request to
     * send again, and any other value sends nothing.
     */
    var action: String? = null
    /**
     * Only the item is saved. After recreation, onStart fetches the appeal details again from it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("fineAppealItem", item)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fine_appeal_document)
        val intent = intent
        // The intent's item wins. Saved state is consulted only when the intent carries none.
        item = if (intent != null) intent.getParcelableExtra("fineAppealItem") else null
        if (item == null) item =
            if (savedInstanceState != null) savedInstanceState.getParcelable("fineAppealItem") else null
        val vehicleExtra = if (intent != null) intent.getParcelableExtra<Vehicle>(
            "VEHICLE_EXTRA"
        ) else null
        if (vehicleExtra != null) vehicle = vehicleExtra else vehicle =
            SessionStore.getCurrentVehicle(this)
        typeformResponse = if (intent != null) intent.getStringExtra("typeform_response") else null
        // Filler text displayed blurred
        val summaryExpandedText = "Curabitur vestibulum dapibus dui, at tincidunt purus semper et. Proin vitae placerat dui. Cras ac turpis vel lorem pellentesque maximus. In viverra venenatis sem, et vestibulum quam suscipit lobortis. Vestibulum venenatis erat quis vehicula laoreet. Duis ullamcorper malesuada dui, ut efficitur enim gravida in. Nam facilisis metus nulla, a pretium lacus ultrices eget. Praesent mattis lorem at auctor pretium. In sit amet quam sit amet metus vulputate facilisis eget maximus tellus. Proin pulvinar elit pretium orci rutrum fringilla. Duis aliquam et eros et vehicula. Donec nec arcu at enim aliquet luctus mollis vitae enim. Nullam molestie neque tincidunt dictum ullamcorper. Vivamus congue lobortis orci, eget venenatis enim pretium sed. Duis quis hendrerit nulla, eget tincidunt magna. Praesent fermentum imperdiet odio ut rutrum."
        val filter = BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL)
        val spannableString = SpannableString(summaryExpandedText)
        binding.setSummaryText(spannableString)
        // The span covers characters 0 to 834 of the text. setSpan throws
        // IndexOutOfBoundsException if that end passes the text length, so the text and the end
        // index must change together.
        spannableString.setSpan(MaskFilterSpan(filter), 0, 834, 33)
        binding.iconImage.setOnClickListener(FineAppealClickListener(this, 0))
        binding.detailsView.root.setOnClickListener(FineAppealClickListener(this, 1))
        binding.headerView.payButton.setOnClickListener(FineAppealClickListener(this, 2))
        binding.chevronImage.setOnClickListener(FineAppealClickListener(this, 3))
        termsSheet = InfoOverlayView(this)
        termsSheet?.listener = ParcelListWriter(this, 11)
        confirmDialog = PaymentOptionsSheet(this)
        confirmDialog?.setDismissEventListener(MultiCallback(target = this, kind = 5))
        val feeInfoJson = AppUtils.getConfigJson("fine_appeal_service_fee_info")
        // Without this config entry, quoteSheet stays null.
        if (feeInfoJson != null) quoteSheet =
            Gson().fromJson(feeInfoJson.toString(), QuoteSheet::class.java)
        loadingDialog = BottomPanelView(this)
    }

    override fun onStart() {
        super.onStart()
        // Stays null when parsing throws UnsupportedEncodingException, which rules out the create
        // branch below.
        var textFields: HashMap<String, String>? = null
        try {
            textFields = PriceFormatter.parseQueryParams(typeformResponse)
        } catch (err: UnsupportedEncodingException) {
            err.printStackTrace()
        }
        val app = application as App
        // Set to "GOOGLEPAY" only when the Google Pay ready event reports a payment method;
        // otherwise null is sent as the wallet processor.
        val walletProcessor =
            if (app.googlePayService.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        onBeforeLogin()
        // An existing item always takes precedence over the form fields. Once the create reply
        // sets item, the next onStart loads details instead of posting the create request again.
        if (item != null) {
            action = "DETAIL"
            // Passing false skips the extra onBeforeLogin inside onConnectivityChanged, since it
            // was already called above, and reuses that method's DETAIL branch.
            onConnectivityChanged(false)
        } else if (textFields != null && !textFields.isEmpty()) {
            val appealBody = FineAppealBody(textFields, vehicle?.registrationPlate, null, walletProcessor)
            appealSubmission = FineAppealCreateHolder(appealBody)
            EventBus.getDefault().post(appealSubmission)
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // A regained connection calls onBeforeLogin and then re-sends whichever request action
        // names.
        if (connected) {
            onBeforeLogin()
        }
        if ("DETAIL" == action) {
            val app = application as App
            val walletProcessor =
                if (app.googlePayService.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
            appealRequest = IdAndStringHolder(item?.id, walletProcessor)
            EventBus.getDefault().post(appealRequest)
        } else if ("ORDER" == action) {
            // Fetches the current state of the order created by the payment. Its reply goes
            // through the same status routing as the creation reply.
            orderRequest = OrderListHolder(order?.id)
            EventBus.getDefault().post(orderRequest)
        }
    }

    override fun onBeforeLogin() {
        runOnUiThread(DocumentActionRunnable(this, 0))
    }

    override fun onRequestFinished() {
        runOnUiThread(DocumentActionRunnable(this, 2))
    }

    override fun onPaymentEventFailed(exception: BaseFailure?) {
        onRequestFinished()
        ValidationUtils.handleError(this, exception, 1, tag)
    }

    /**
     * Posts nothing unless handleFingerprint returns true. The body combines the item id and the
     * appeal's displayed total with the payment data carried by the request.
     */
    override fun trackSlideToPay(request: OrderPaymentRequest, fingerprint: PaymentFingerprintBody?) {
        super.trackSlideToPay(request, fingerprint)
        val paymentMethod = request.paymentMethod
        onBeforeLogin()
        if (handleFingerprint(paymentMethod, request, fingerprint)) {
            // A type set on the request overrides the type of the chosen payment method.
            val paymentType = request.paymentMethodType ?: paymentMethod.type
            val requestBody = FineAppealOrderBody()
            requestBody.itemId = item?.id
            requestBody.total = appeal?.totalDisplay
            requestBody.paymentType = paymentType
            requestBody.paymentMethodId = request.methodId
            requestBody.token = request.token
            requestBody.tokenType = request.tokenType
            requestBody.tfa = request.tfa
            requestBody.redeemCode = request.redeemCode
            requestBody.walletCardProcessor = request.walletCardProcessor
            requestBody.walletCardType = request.walletCardType
            requestBody.walletAuthorizationAmount = request.walletAuthorizationAmount
            requestBody.fingerprint = fingerprint
            orderPaymentRequest = FineAppealHolder(requestBody)
            EventBus.getDefault().post(orderPaymentRequest)
        }
    }

    /**
     * Stores the order and applies the same status handling as a reply from the server.
     */
    override fun onOrderCompleted(order: Order?) {
        this.order = order
        handleOrderStatus()
    }

    override fun onBackPressed() {
        // Back first deals with the payment sheet when its isHidden is true: it reloads the sheet
        // if canBack is set and slides it otherwise. If no terms sheet is open, back returns to
        // the dashboard; an open terms sheet is only hidden.
        if (confirmDialog != null && confirmDialog!!.isHidden) {
            if (confirmDialog!!.canBack) confirmDialog!!.reload()
            else confirmDialog!!.animateSlide(true)
        } else if (termsSheet == null || !termsSheet!!.isOpen()) {
            val intent = Intent(this, FineAppealDashboardActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the task and removes the
            // activities above it, instead of stacking a new dashboard.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            startActivity(intent)
            finishAfterTransition()
            transitionFromLeft()
        } else {
            termsSheet!!.hide()
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealEvent) {
        // Detail replies for an older appealRequest are ignored. The loaded appeal is handed to
        // the binding for display.
        if (event.request === appealRequest) {
            onRequestFinished()
            appeal = event.fineAppeal
            binding.setFineAppeal(appeal)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealDetailFailure) {
        if (event.request === appealRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealCreatedEvent) {
        if (event.request === appealSubmission) {
            onRequestFinished()
            appeal = event.appeal
            binding.setFineAppeal(appeal)
            // Keeping the created appeal's item makes the saved state, later payments and the next
            // onStart refer to this appeal.
            item = appeal?.item
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealCreateFailure) {
        if (event.request === appealSubmission) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealPdfFailure) {
        if (event.request === itemRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealPdfEvent) {
        if (event.request === itemRequest) {
            onRequestFinished()
            // A finished PDF request leaves the screen through the same back handling that a user
            // press would take.
            onBackPressed()
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealOrderCreateFailure) {
        if (event.request === orderPaymentRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealOrderCreatedEvent) {
        if (event.request === orderPaymentRequest) {
            order = event.order
            // AUTH_FINGERPRINT and AUTH_CHALLENGE each start their own flow tagged "FINE_APPEAL",
            // after onBeforeLogin. Any other status, including null, goes to handleOrderStatus.
            if (order?.status == "AUTH_FINGERPRINT") {
                onBeforeLogin()
                startOrderFingerprint(order?.id, "FINE_APPEAL")
            } else if (order?.status == "AUTH_CHALLENGE") {
                onBeforeLogin()
                startChallengeFlow(order?.id, "FINE_APPEAL")
            } else {
                handleOrderStatus()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealOrderLoadedEvent) {
        // Polled order replies use the same three-way routing as the reply to order creation.
        if (event.request === orderRequest) {
            order = event.order
            if (order?.status == "AUTH_FINGERPRINT") {
                onBeforeLogin()
                startOrderFingerprint(order?.id, "FINE_APPEAL")
            } else if (order?.status == "AUTH_CHALLENGE") {
                onBeforeLogin()
                startChallengeFlow(order?.id, "FINE_APPEAL")
            } else {
                handleOrderStatus()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FineAppealOrderLoadFailure) {
        if (event.request === orderRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    /**
     * A null status, or any status not listed below, does nothing. For example, "PROCESSING" sets
     * action to "ORDER" and runs DocumentActionRunnable kind 1 after 2500 ms. "APPROVED" shows the
     * success message, and "REJECTED" shows the payment denied error.
     */
    fun handleOrderStatus() {
        val orderStatus = order?.status
        if (orderStatus != null) when (orderStatus) {
            "PROCESSING" -> {
                // Poll the order again later
                action = "ORDER"
                DelayUtils.runDelayed(this, DocumentActionRunnable(this, 1), 2500L, false)
                return
            }
            "PAYMENT_APPROVED", "APPROVED", "FINISHED" -> {
                val alertDialog1 = DialogFactory.createOverlayView(this, null)
                alertDialog1.showTimedMessage(
                    null, getString(R.string.public_parking_activation_credits_confirmation_message),
                    300L, "SUCCESS"
                )
                // The follow-up after success runs only when the overlay is dismissed, through
                // ActivityDispatcher kind 2.
                alertDialog1.setOnDismissListener(ActivityDispatcher(this, 2))
            }
            "PAYMENT_REJECTED", "ERROR", "REJECTED" -> {
                // Ends the request state before the denial overlay is shown.
                onRequestFinished()
                DialogFactory.createOverlayView(this, null).showError(1L, getString(R.string.global_payment_denied_title)
                )
            }
        }
    }
}
