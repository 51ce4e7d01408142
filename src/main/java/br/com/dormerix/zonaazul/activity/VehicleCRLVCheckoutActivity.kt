/*
 * Runs the debit checkout for vehicle type "CRLV". It posts a debit lookup on EventBus, fills the
 * list and status from the reply or failure, and posts a tax order when the user slides to pay. It
 * then handles order replies, which may need fingerprint or challenge authentication before
 * delayed CheckoutRunnable steps run. Each subscriber acts only when the event's request equals
 * the request this screen last posted, kept in vehicleDebitOrderEvent, taxOrderHolder or
 * referenceHolder. paymentStep decides what onConnectivityChanged posts: PRE_CHECKOUT posts the
 * lookup, FETCH_ORDER fetches the order by id, and null posts nothing.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.insurer.ui.ChoiceOptionsAdapter
import app.analytics.AnalyticsTracker
import api.ApiClient
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleDebitStatus
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import bookingcommon.AnalyticsBundles
import checkout.CheckoutListener
import checkout.CheckoutRunnable
import app.ui2.LoadingSlideRunnable
import app.ui2.VehicleDebitsActivity
import app.ui2.BasePaymentActivity
import decoration.SpacingItemDecoration
import app.events.TaxesCheckoutFailure
import app.events.ParkingFailure
import app.events.ReferenceHolder
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEvent
import app.events.TaxDebitOrderEventAlt
import app.events.TaxOrderHolder
import app.events.TaxesCheckoutEvent
import app.events.VehicleDebitOrderEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Converter as ResponseConverter
import java.io.IOException
import java.util.Date
import java.util.Locale
import okhttp3.ResponseBody
import adapters.DateHeaderItem
import session.SessionStore
import app.intercom.AnalyticsLogger

/**
 * Debits checkout screen.
 */
class VehicleCRLVCheckoutActivity : VehicleDebitsActivity() {
    /**
     * Created in onCreate and null before it, so every use goes through a safe call; it holds the
     * debit items and the disclaimer header.
     */
    var adapter: ChoiceOptionsAdapter? = null
    /**
     * Request of the last posted order; TaxDebitOrderEventAlt and RestrictionFailure are handled
     * only when their request equals it.
     */
    var taxOrderHolder: TaxOrderHolder? = null
    /**
     * Request of the last order fetch in FETCH_ORDER; TaxDebitOrderEvent and ParkingFailure are
     * matched against it.
     */
    var referenceHolder: ReferenceHolder? = null
    /**
     * Last posted debit lookup. Every repost replaces it, so replies to an earlier lookup no
     * longer match and are dropped by both checkout subscribers.
     */
    var vehicleDebitOrderEvent: VehicleDebitOrderEvent? = null
    var checkoutFlag = false
    /**
     * Kept from the payment request so the purchase tracked when the order reply arrives can
     * report it.
     */
    var redeemCode: String? = null
    /**
     * Limits the "has-debits" view event to once per activity instance, however often
     * refreshStatus runs.
     */
    var hasTrackedDebits = false
    // Set when the order is posted, so the order reply is known to come from a payment of this screen.
    var paymentStarted = false
    // Set once an order error has been shown.
    var errorShown = false

    /**
     * The payment-disabled text is chosen only when a checkout exists, payment is disabled, payNow
     * is false and there is no statusInformation. When the configured text is empty, disclaimer
     * becomes null and disclaimerItem keeps any earlier item, so a shown header keeps its old
     * text.
     */
    fun setDisclaimer(payment: Boolean) {
        var disclaimer = AppUtils.getConfigString("disclaimer_crlv")

        if (vehicleTaxesCheckout != null && !vehicleTaxesCheckout!!.paymentEnabled && !payment &&
            vehicleTaxesCheckout!!.statusInformation == null
        ) {
            disclaimer = AppUtils.getConfigString("disclaimer_taxes_payment_disabled")
        }

        if (disclaimer!!.isNotEmpty()) {
            disclaimerItem = DateHeaderItem(
                disclaimer, 1, R.layout.footer_disclaimer_taxes,
                58, R.id.learn_more_button
            )
        } else {
            disclaimer = null
        }

        // Zero when the checkout or its item list is null, which keeps the header off an empty
        // list.
        val debitsSize = if (vehicleTaxesCheckout?.items == null) 0 else vehicleTaxesCheckout!!.items!!.size

        // The disclaimer header is added only when the list has none yet; otherwise the text of
        // the one shown is replaced in place.
        if (disclaimerItem != null && debitsSize > 0) {
            val shown = adapter?.headerItems?.find { it.layoutRes == R.layout.footer_disclaimer_taxes }
            if (shown == null) {
                adapter?.addHeader(disclaimerItem!!)
            } else if (disclaimer != null && adapter != null) {
                shown.data = disclaimer
            }
        }
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // With no paymentStep nothing is sent. PRE_CHECKOUT reposts the debit lookup and FETCH_ORDER
        // refetches the order; the loading slide is shown only when called with connected true, so
        // internal calls with false refresh quietly.
        if (paymentStep != null) {
            if (connected) {
                onBeforeLogin()
            }

            if (paymentStep == "PRE_CHECKOUT" && vehicle != null) {
                // The plate is read with !! while the other fields may be null; vehicle was
                // checked non-null just above.
                val request = VehicleDebitRequest(vehicle!!.registrationPlate, vehicle?.renavam, vehicle?.ownersDocument, vehicle?.state)
                val googlePayEnabled = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod

                // "GOOGLEPAY" is sent only when the Google Pay service reports a payment method;
                // otherwise no network type is requested.
                val networkTypes = if (googlePayEnabled) "GOOGLEPAY" else null

                val serviceFeeSegment = AppUtils.getConfigString("service_fee_segment")

                if (connected) {
                    runOnUiThread(LoadingSlideRunnable(this, 3))
                }

                vehicleDebitOrderEvent = VehicleDebitOrderEvent(
                    screenName, request, networkTypes,
                    serviceFeeSegment, null, null
                )

                EventBus.getDefault().post(vehicleDebitOrderEvent)
                return
            }

            if (paymentStep == "FETCH_ORDER" && taxDebitOrder != null) {
                // A new holder per fetch, keyed by screen name and order id, so only the reply to
                // this fetch passes the subscriber checks.
                referenceHolder = ReferenceHolder(screenName, taxDebitOrder!!.id)

                EventBus.getDefault().post(referenceHolder)

                AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", "payment-processing", null, false)
            }
        }
    }

    /**
     * The id is not used. The step is reset to PRE_CHECKOUT and the lookup is reposted with false,
     * so no loading slide is shown.
     */
    override fun onOrderIdReceived(id: Long?) {
        paymentStep = "PRE_CHECKOUT"

        onConnectivityChanged(false)
    }

    /**
     * Runs after the base class's tracking; with a null request nothing else happens.
     */
    override fun trackSlideToPay(request: OrderPaymentRequest?, fingerprint: PaymentFingerprintBody?) {
        super.trackSlideToPay(request, fingerprint)

        request?.let {
            // Clearing paymentStep keeps onConnectivityChanged from reposting the debit lookup or
            // order fetch while the payment is in flight.
            paymentStep = null

            onBeforeLogin()

            // With a challenge showing and no fingerprint pending, the request and fingerprint are
            // only stored and the challenge dismissed; no order is posted on this path.
            if (!fingerprintPending && challengeView != null && challengeView!!.isShowing) {
                // Kept in the base screen's pending payment fields.
                (this as BasePaymentActivity).paymentRequest = it
                fingerprintBody = fingerprint

                challengeView!!.dismiss()

                return
            }

            // The order is built and posted only when handleFingerprint returns true.
            if (handleFingerprint(it.paymentMethod, it, fingerprint)) {
                val methodId = request.methodId
                redeemCode = request.redeemCode

                // The body joins the payment token fields from the request, the vehicle identity,
                // the poll answer and the checkout subtotal.
                val body = TaxOrderRequest()
                body.document = document
                body.paymentMethodId = methodId
                body.redeemCode = redeemCode
                body.tfa = it.tfa
                body.token = it.token
                body.tokenType = it.tokenType
                body.walletCardProcessor = it.walletCardProcessor
                body.walletCardType = it.walletCardType
                body.walletAuthorizationAmount = it.walletAuthorizationAmount
                body.registrationPlate = vehicle?.registrationPlate
                body.ownersDocument = vehicle?.ownersDocument
                body.registrationCode = vehicle?.renavam
                body.state = vehicle?.state
                body.poll = poll
                body.subtotal = vehicleTaxesCheckout?.subtotal
                // Installment fields are set only when a monthly payment was chosen; otherwise
                // they keep the TaxOrderRequest defaults.
                request.monthlyPayment?.let {
                    body.monthlyInstallments = it.installments
                    body.monthlyInstallmentValue = it.installmentValue
                }
                body.fingerprint = fingerprint
                paymentStarted = true
                body.serviceFeeSegment = AppUtils.getConfigString("service_fee_segment")

                // A fresh holder replaces the previous one, so replies to an earlier order attempt
                // no longer match.
                taxOrderHolder = TaxOrderHolder(screenName, body)

                EventBus.getDefault().post(taxOrderHolder)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result code 5 with a notification bundle clears the shown order, quietly reposts the
        // lookup and handles the notification; this path returns without calling super.
        if (resultCode == 5 &&
            data?.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") != null
        ) {
            binding().setOrder(null)

            paymentStep = "PRE_CHECKOUT"

            onConnectivityChanged(false)

            handleNotificationIntent(data)
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val bundleExtra = intent.getBundleExtra("routeNotification")
        // A missing bundle or key counts as false.
        byPassTracking = bundleExtra?.getBoolean("byPassTracking", false) ?: false
        // tag, screenName, titleRes and type are assigned before super.onCreate runs.
        tag = AnalyticsTracker.screenName(null, R.string.screen_crlv, this)
        // An existing user is kept; the session's user is read only when none is set yet.
        if (user == null) {
            user = SessionStore.create()
        }
        AnalyticsLogger.updateUser("CRLV", user)
        // Lowercasing "CRLV" gives "crlv", the screen name used in the tracking calls and the
        // request holders.
        screenName = "CRLV".lowercase(Locale.getDefault())
        titleRes = R.string.vehicle_crlv_title
        type = "CRLV"

        super.onCreate(savedInstanceState)

        binding().setOrder(null)

        // Item clicks and header clicks each get their own CheckoutListener for this activity.
        val debitsAdapter = ChoiceOptionsAdapter(this)
        adapter = debitsAdapter
        debitsAdapter.itemClickListener = CheckoutListener(this)
        debitsAdapter.headerClickListener = CheckoutListener(this)

        binding().recyclerView.layoutManager = LinearLayoutManager(this)
        val decoration = SpacingItemDecoration(0, 0, 0, resources.getDimension(R.dimen.dp_10).toInt(), true)
        binding().recyclerView.addItemDecoration(decoration)
        // The adapter is attached last, after the layout manager and spacing are in place.
        binding().recyclerView.adapter = adapter
    }

    @Subscribe
    fun onEvent(event: TaxesCheckoutEvent) {
        // Replies to lookups from other screens, or to a replaced lookup, are ignored.
        if (event.request != vehicleDebitOrderEvent) {
            return
        }

        vehicleTaxesCheckout = event.checkout
        val checkoutOrder = event.checkout?.order
        taxDebitOrder = checkoutOrder

        val payNow = event.payNow

        // Earlier state is cleared only when the reply is not a pay-now reply.
        if (!payNow) {
            clearState()
        }

        showReferenceDate(adapter, vehicleTaxesCheckout?.referenceDate, payNow)
        setDisclaimer(payNow)

        binding().setStatusInformation(vehicleTaxesCheckout?.statusInformation)

        // Orders waiting on authentication start the fingerprint or challenge flow and return
        // early, skipping the list refresh below.
        if (taxDebitOrder?.status == "AUTH_FINGERPRINT") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startOrderFingerprint(taxDebitOrder?.id, taxDebitOrder?.category)
            return
        } else if (taxDebitOrder?.status == "AUTH_CHALLENGE") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startChallengeFlow(taxDebitOrder?.id, taxDebitOrder?.category)
            return
        } else if (payNow) {
            // Schedules CheckoutRunnable step 1 after 2500 ms, then still falls through to the
            // refresh below.
            DelayUtils.postDelayed(this, CheckoutRunnable(this, 1), 2500, false)
        } else if (checkoutOrder?.status.equals("PAYMENT_PENDING", true) ||
            checkoutOrder?.status.equals("PENDING", true)
        ) {
            orderModel = Order().apply {
                id = checkoutOrder?.id
                qrCode = checkoutOrder?.qrCode
                status = checkoutOrder?.status
                category = checkoutOrder?.category
                paymentType = checkoutOrder?.paymentType
                paymentMethod = checkoutOrder?.paymentMethod

                total = checkoutOrder?.total
                documentNumber = checkoutOrder?.documentNumber
                paymentUrl = checkoutOrder?.paymentUrl
                dueDate = checkoutOrder?.dueDate
                remainingTime = checkoutOrder?.remainingTime

                binding().setOrder(this)
            }
        }

        // An order present gives CheckoutRunnable step 2 after 2500 ms. Otherwise, if items came
        // back, the list is refreshed and the lookup is logged as successful.
        if (taxDebitOrder != null) {
            onRequestFinished()
            refreshStatus(false)

            DelayUtils.postDelayed(this, CheckoutRunnable(this, 2), 2500, false)
        } else if (vehicleTaxesCheckout?.items != null) {
            refreshStatus(false)

            // Example: payNow true with step PRE_CHECKOUT skips onRequestFinished; payNow true
            // with step FETCH_ORDER calls it.
            if (!payNow || paymentStep != "PRE_CHECKOUT") {
                onRequestFinished()
            }

            val bundle = AnalyticsBundles.of("event_parameter_1", "CRLV")
            bundle.putString("event_parameter_2", vehicle?.registrationPlate)
            bundle.putString("event_parameter_3", "")

            AnalyticsTracker.getInstance(this).logEvent(bundle, "debit_check_details_ok")
        }
    }

    /**
     * With refresh true the checkout is dropped first, so debitsSize is 0, the adapter is cleared
     * and the status is built from nulls.
     */
    override fun refreshStatus(refresh: Boolean) {
        if (refresh) {
            vehicleTaxesCheckout = null
        }

        val debitsSize = if (vehicleTaxesCheckout == null || vehicleTaxesCheckout!!.items == null) 0 else vehicleTaxesCheckout!!.items!!.size

        if (vehicle == null || debitsSize == 0) {
            adapter?.clear()
        }

        val paymentEnabled = vehicleTaxesCheckout?.paymentEnabled ?: false

        // taxDebitOrder is replaced by the checkout's order, so after a refresh it becomes null.
        this.taxDebitOrder = vehicleTaxesCheckout?.order

        // Checkout values win over the order's. Example: checkout total null and order total 120
        // gives 120; the service fee below follows the same rule.
        val total = if (vehicleTaxesCheckout?.total != null) vehicleTaxesCheckout?.total else taxDebitOrder?.total
        val subtotal =
            if (vehicleTaxesCheckout?.subtotal != null) vehicleTaxesCheckout?.subtotal else taxDebitOrder?.subtotal

        // Pending licensing adds the "CRLV_LICENSING_MISSING" value and its button label;
        // otherwise both are null.
        this.debitStatus = VehicleDebitStatus(
            "CRLV", vehicle, debitsSize, total, subtotal,
            vehicleTaxesCheckout?.totalDisplay,
            vehicleTaxesCheckout?.transactionCost,
            if (vehicleTaxesCheckout?.serviceFee != null) vehicleTaxesCheckout?.serviceFee
            else taxDebitOrder?.serviceFee,
            null,
            null,
            taxDebitOrder,
            vehicleTaxesCheckout?.footerPaymentText,
            paymentEnabled,
            refresh,
            if (vehicleTaxesCheckout?.hasPendingLicensing == true) "CRLV_LICENSING_MISSING" else null,
            label = if (vehicleTaxesCheckout?.hasPendingLicensing == true) getString(R.string.vehicle_crlv_licensing_missing_button) else null,
            message = vehicleTaxesCheckout?.successMessage
        )

        showStatus(debitStatus)

        val checkoutItems = vehicleTaxesCheckout?.items
        adapter?.setItems(checkoutItems)

        // Nothing is tracked on a refresh. "has-debits" needs status OK and a non-empty list and
        // fires once. "SOON" is tracked on every call, as "available-soon" with items or
        // "no-debits" with an empty list.
        if (!refresh && debitStatus?.status != null && debitStatus?.status == "OK" &&
            checkoutItems != null && checkoutItems.isNotEmpty() && !hasTrackedDebits
        ) {
            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", "has-debits", null, false)

            hasTrackedDebits = true
        } else if (!refresh && debitStatus?.status == "SOON" && checkoutItems != null) {
            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", if (checkoutItems.isNotEmpty())
                "available-soon"
            else
                "no-debits", null, false)
        }
    }

    /**
     * The owner confirmed (and answered the poll): the checkout's total is paid through the buy dialog, whose slide
     * comes back to [trackSlideToPay] and posts the order.
     */
    override fun continueCheckout() {
        super.continueCheckout()
        // Without a loaded checkout only the base continueCheckout runs and no buy dialog opens.
        val checkout = vehicleTaxesCheckout ?: return
        paymentMethod = checkout.preferredPaymentMethod
        val request = ProductBuyRequest()
        request.paymentMethod = paymentMethod
        // The displayed total is used when present, otherwise the raw total.
        request.marketPlaceValue = checkout.totalDisplay ?: checkout.total
        request.paymentType = "CRLV"
        request.productOrder = buildProductOrder(null, null, checkout.total, checkout.totalDisplay, "CRLV")
        startProductBuy(request, 235)
    }

    /**
     * Unlike the quiet internal calls, a retry passes true, so the loading slide is shown.
     */
    override fun onRetry() {
        paymentStep = "PRE_CHECKOUT"

        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: TaxesCheckoutFailure) {
        val response = event.response

        if (event.request != vehicleDebitOrderEvent) {
            return
        }

        // Every branch below overwrites this default.
        var status: String? = "ERROR"

        var title = event.title
        var message = event.message
        var button: String? = null

        // 409, 412 and 417 each map to a specific status; after them a non-null event.throwable goes
        // to handleRequestError, and only then is the code classified as ERROR, EXCEPTION_WAITING
        // or EXCEPTION.
        if (response?.code() == 409) {
            status = "RENAVAM_ERROR"

            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", "document-mismatch", null, false)
        } else if (response?.code() == 412) {
            status = "OUT_CITY"

            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", "state-mismatch", null, false)
        } else if (response?.code() == 417) {
            status = "NO_RENAVAM"

            // Get dialog from API response data, if available
            val body = response?.errorBody()
            val sheet: TrustedDeviceSheet?

            try {
                val api = ApiClient.createRetrofit()
                val converter = api.responseBodyConverter(TrustedDeviceSheet::class.java, null, null) as ResponseConverter<ResponseBody, TrustedDeviceSheet>

                sheet = if (body == null) null else converter.convert(body)
                title = sheet?.title
                message = sheet?.text
                button = sheet?.actionLabel
            } catch (e: IOException) {
                e.printStackTrace()
            }

            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "view", "missing-document", null, false)
        } else if (event.throwable != null) {
            handleRequestError(event)

            status = "ERROR"
        } else {
            // No response gives code 0, hence ERROR. Example: 503 gives EXCEPTION_WAITING, 500 or
            // 502 gives EXCEPTION, and 404 gives ERROR.
            val code = response?.code() ?: 0

            when {
                code == 503 -> status = "EXCEPTION_WAITING"

                code >= 500 -> status = "EXCEPTION"

                else -> status = "ERROR"
            }

            AnalyticsTracker.getInstance(this).trackEvent(tag, screenName, "error", event.message, null, false)
        }

        // The failure status carries no debits, totals or order, only the chosen status, texts,
        // button and the event's extras.
        debitStatus = VehicleDebitStatus(
            "CRLV", vehicle, 0, null, null, null, null, null, null, null, null, null,
            false, false, status, title, message, button, event.extras
        )

        showStatus(debitStatus)

        // The list is emptied before clearState and onRequestFinished, and the adapter is
        // refreshed afterwards.
        adapter?.clear()
        adapter?.setItems(null)

        clearState()
        onRequestFinished()
        adapter?.refresh()

        val bundle = AnalyticsBundles.of("event_parameter_1", "CRLV")
        bundle.putString("event_parameter_2", if (vehicle != null) vehicle!!.registrationPlate else null)
        bundle.putString("event_parameter_3", title)

        AnalyticsTracker.getInstance(this).logEvent(bundle, "debit_check_error")
    }

    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        // Only replies to the order this screen last posted are handled.
        if (event.request != taxOrderHolder) {
            return
        }

        taxDebitOrder = event.order

        applyTaxOrder(taxDebitOrder)

        // A non-empty paymentType wins, then the payment method's type, then "CREDIT". Example:
        // paymentType "" and method null give "CREDIT".
        val paymentType = if (taxDebitOrder?.paymentType != null && taxDebitOrder?.paymentType!!.isNotEmpty())
                    taxDebitOrder?.paymentType
                else if (taxDebitOrder?.paymentMethod != null) (taxDebitOrder?.paymentMethod?.type
                        ?: "CREDIT") else "CREDIT"

        // The value passed as vehicle category is the registration plate.
        val vehicleCategory = if (vehicle != null) vehicle!!.registrationPlate else null
        val totalInstallments = if (taxDebitOrder?.monthlyInstallments != null) taxDebitOrder?.monthlyInstallments.toString() else null
        val totalInstallmentsValue = if (taxDebitOrder?.monthlyInstallmentValue != null) taxDebitOrder?.monthlyInstallmentValue.toString() else null

        // The purchase is tracked before the status check, so orders still awaiting fingerprint or
        // challenge are tracked too.
        AnalyticsTracker.getInstance(this).trackPurchase(taxDebitOrder?.total, taxDebitOrder?.id, "CRLV", paymentType, vehicleCategory, redeemCode, totalInstallments, totalInstallmentsValue, vehicle?.model, null, taxDebitOrder?.paymentMethod?.wallet)

        if (taxDebitOrder?.status == "AUTH_FINGERPRINT") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startOrderFingerprint(taxDebitOrder?.id, taxDebitOrder?.category)
        } else if (taxDebitOrder?.status == "AUTH_CHALLENGE") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startChallengeFlow(taxDebitOrder?.id, taxDebitOrder?.category)
        } else {
            onRequestFinished()

            // Orders that need no authentication end loading and schedule CheckoutRunnable step 0
            // after 2500 ms.
            DelayUtils.postDelayed(this, CheckoutRunnable(this, 0), 2500, false)
        }
    }

    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        // Only failures of the order this screen last posted are handled.
        if (event.request != taxOrderHolder) {
            return
        }

        onRequestFinished()

        ValidationUtils.handleError(this, event, 1, tag)

        // Set after the error is passed to ValidationUtils.
        errorShown = true
    }

    @Subscribe
    fun onEvent(event: TaxDebitOrderEvent) {
        // Only replies to the fetch posted from the FETCH_ORDER step are handled.
        if (event.request != referenceHolder) {
            return
        }

        val payNow = event.flag

        // The reference date shown is the current time, not a date from the order.
        showReferenceDate(adapter, Date(), payNow)
        applyTaxOrder(event.order)
        setDisclaimer(payNow)

        if (event.order?.status == "AUTH_FINGERPRINT") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startOrderFingerprint(event.order?.id, event.order?.category)
        } else if (event.order?.status == "AUTH_CHALLENGE") {
            if (!binding().loadingView.isShowing()) {
                onBeforeLogin()
            }
            startChallengeFlow(event.order?.id, event.order?.category)
        } else {
            onRequestFinished()

            // Without authentication this reply schedules CheckoutRunnable step 3 after 2500 ms.
            DelayUtils.postDelayed(this, CheckoutRunnable(this, 3), 2500, false)
        }
    }

    @Subscribe
    fun onEvent(event: ParkingFailure) {
        // Only failures of this screen's last order fetch are handled.
        if (event.request != referenceHolder) {
            return
        }

        // Loading ends and errorShown is set before the error is handed to handleRequestError.
        onRequestFinished()

        errorShown = true

        handleRequestError(event)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
