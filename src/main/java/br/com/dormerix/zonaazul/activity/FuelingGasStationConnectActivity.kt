/*
 * Runs the screen for a pump fueling session, from waiting for fuel through payment to the
 * receipt. loadData posts a request event chosen by fetchMode: "STATUS" for the session, "ORDER"
 * for the order. The @Subscribe handlers act only on replies whose request equals (==) the one
 * this screen last posted. handleSessionStatus and handleOrderStatus redraw the screen and
 * schedule the next poll 2.5 s later while a state is still in progress. Payment runs
 * startPurchase, then buyProduct, then trackSlideToPay posting the order request, then the created
 * or loaded order, with an optional fingerprint or challenge step before order polling resumes.
 * fetchMode must be set before each loadData call.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker as Analytics
import app.ui2.BasePaymentActivity
import br.com.dormerix.zonaazul.utils.FadeOutListener
import bindings.FuelingBinding
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.dialog.CancelFuelingDialog
import br.com.dormerix.zonaazul.activity.fuel.FuelingReceiptActivity
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelPrepare
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import failure.BaseFailure
import events.FuelErrorEvent
import events.FuelSessionCancelEvent
import events.FuelSessionUpdateEvent
import events.FuelStatusRequest
import app.events.ConfirmedOrderEvent as OrderCreatedEvent
import app.events.OrderSource as OrderQueryEvent
import app.events.PaymentHistoryHolder as OrderRequestEvent
import app.events.FuelingOrderLoadedEvent
import app.events.FuelingOrderLoadFailure
import app.events.BillingFailure as PaymentResultEvent
import app.analytics2.DialogFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
class FuelingGasStationConnectActivity : BasePaymentActivity() {
    private lateinit var binding: FuelingBinding
    /**
     * Last session status request posted. FuelSessionUpdateEvent and FuelErrorEvent are handled
     * only when their request equals this one, so replies to older requests are dropped.
     */
    private var statusRequest: FuelStatusRequest? = null
    /**
     * Last order creation request. OrderCreatedEvent and PaymentResultEvent are matched against
     * it.
     */
    private var orderRequest: OrderRequestEvent? = null
    /**
     * Last order query. FuelingOrderLoadedEvent and FuelingOrderLoadFailure are matched against
     * it.
     */
    private var orderQuery: OrderQueryEvent? = null
    private var sessionCancelRequest: FuelSessionCancelEvent? = null
    private var fuelPrepare: FuelPrepare? = null
    private var fuelSession: FuelSession? = null
    private var fuelOrder: Order? = null
    /**
     * Set from the session's orderId, from onOrderIdReceived or from a created or loaded order. An
     * ORDER fetch sends it as is, even when it is null.
     */
    private var orderId: Long? = null
    private var awaitingOrder = false
    private var hasError = false
    /**
     * Status seen on the previous handleSessionStatus pass. The FUELING branch compares against it
     * so the fades and animations start only on entering FUELING, not on every 2.5 s poll.
     */
    private var lastSessionStatus: String? = null
    /**
     * Drives the cancel extra sent by onBackPressed. null gives cancel=true, "" (set while paying)
     * gives false, and a status containing PAYMENT_REJECTED gives true.
     */
    private var orderStatus: String? = null
    private var sessionId: Long? = null
    private var preferredPaymentMethod: PaymentMethod? = null
    /**
     * Kept in the saved state, so after recreation the automatic checkout in the FUELED branch
     * does not open again.
     */
    private var dialogPresented = false
    /**
     * Either "STATUS" or "ORDER". With any other value, loadData only shows the spinner and posts
     * nothing.
     */
    private var fetchMode: String? = null

    /**
     * With neither a session nor an order id there is nothing to resume, so the screen closes.
     * Otherwise a known order takes priority over the session, and re-running its handler redraws
     * the screen and, for in-progress states, schedules the next poll.
     */
    override fun onRestart() {
        super.onRestart()
        if (fuelSession == null && orderId == null) {
            finish()
            applyCloseTransition()
        } else {
            if (fuelOrder != null) {
                handleOrderStatus()
            } else {
                if (fuelSession != null) {
                    handleSessionStatus()
                }
            }
        }
    }

    /**
     * Only the session, the order and the dialog flag are saved. orderId, fetchMode and the
     * request objects start empty again after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("fuelSession", fuelSession)
        outState.putParcelable("fuelOrder", fuelOrder)
        outState.putBoolean("dialogPresented", dialogPresented)
        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<FuelingBinding>(this, R.layout.activity_fueling_gas_station_connect)
        binding.container.setPadding(0, 0, 0, AppPrefs.getBottomInset(this))
        fuelPrepare = getIntent().getParcelableExtra<FuelPrepare?>("fuelPrepare")
        fuelSession = getIntent().getParcelableExtra<FuelSession?>("fuelSession")
        // The keys are always written on save, so a saved null session replaces the one read from
        // the intent.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("fuelSession")) {
                fuelSession = savedInstanceState.getParcelable<FuelSession?>("fuelSession")
            }
            if (savedInstanceState.containsKey("fuelOrder")) {
                fuelOrder = savedInstanceState.getParcelable<Order?>("fuelOrder")
            }
            if (savedInstanceState.containsKey("dialogPresented")) {
                dialogPresented = savedInstanceState.getBoolean("dialogPresented", false)
            }
        }
        setSupportActionBar(binding.toolbarView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarView.setTitle(R.string.fuel_shellbox_navigation_title)
        binding.setCode(fuelSession?.code)
        binding.titleText.setText(getString(R.string.fuel_shellbox_in_progress_waiting_title))
        binding.payButton.setOnClickListener { startPurchase() }
        binding.cancelButton.setOnClickListener { onBackPressed() }
        binding.loadingFueling.setOnClickListener { startPurchase() }
        // With only a FuelPrepare, the pump animation is hidden and stopped, and session status
        // polling starts from the prepare's sessionId and preferred method.
        if (fuelSession == null) {
            binding.loadingFueling.setVisibility(View.GONE)
            // Stop the fueling animation
            val fuelingAnimView = binding.loadingFueling.binding
            val topView = fuelingAnimView.foreground
            val bottomAnimation = fuelingAnimView.background.animation
            topView.clearAnimation()
            bottomAnimation?.reset()
            bottomAnimation?.cancel()
            fuelingAnimView.background.clearAnimation()
            bottomAnimation?.reset()
            bottomAnimation?.cancel()
            sessionId = fuelPrepare?.sessionId
            preferredPaymentMethod = fuelPrepare?.preferredPaymentMethod
            // Must be set before loadData, which branches on it.
            fetchMode = "STATUS"
            loadData(true)
        } else {
            handleSessionStatus()
        }
    }

    /**
     * Reached from the pay button, from a tap on the pump animation and automatically 800 ms after
     * FUELED. All request values come from fuelSession and are null when there is no session.
     */
    fun startPurchase() {
        // paymentEnabled guards against double taps: it is cleared before checkout opens and set
        // again only on payment error, on order ready or on a payment response.
        if (paymentEnabled) {
            paymentEnabled = false
            val request = ProductBuyRequest()
            request.paymentMethod = fuelSession?.preferredPaymentMethod
            request.message = fuelSession?.preferredPaymentMethod?.message
            request.marketPlaceValue = fuelSession?.total
            request.units = fuelSession?.units
            request.paymentType = "FUEL"
            this.buyProduct(request, 235)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 241 is the request code onBackPressed uses for CancelFuelingDialog. The returned session
        // replaces fuelSession, and becomes null when no data comes back.
        if (requestCode == 241) {
            fuelSession = data?.getParcelableExtra<FuelSession?>("fuelSession")
            if (resultCode == RESULT_OK) {
                if (fuelSession != null) {
                    // The !! throws if the returned session has no id.
                    sessionCancelRequest = FuelSessionCancelEvent(fuelSession?.id!!)
                    EventBus.getDefault().post(sessionCancelRequest)
                    finish()
                    applyCloseTransition()
                }
            } else if (!binding.loading.isShown() && fuelSession != null) {
                sessionId = fuelPrepare?.sessionId
                preferredPaymentMethod = fuelPrepare?.preferredPaymentMethod
                fetchMode = "STATUS"
                loadData(true)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // hasError is set only by the ERROR/CANCELED branch. After a failure, back closes the
        // screen directly instead of asking to cancel.
        if (hasError) {
            finish()
            applyCloseTransition()
        } else {
            val intent = Intent(this, CancelFuelingDialog::class.java)
            intent.putExtra("fuelSession", fuelSession)
            intent.putExtra("cancel", orderStatus?.contains("PAYMENT_REJECTED") ?: true)
            startActivityForResult(intent, 241)
        }
    }

    override fun showLoading() {
        // Loading is toggled from event handlers and delayed runnables, so the view change is
        // posted to the UI thread.
        runOnUiThread {
            binding.loading.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        runOnUiThread {
            binding.loading.visibility = View.GONE
        }
    }

    /**
     * Shows the failure and re-enables payment so the user can try again.
     */
    override fun onPaymentEventFailed(error: BaseFailure?) {
        hideLoading()
        DialogUtils.showError(this, error, 1, tag)
        paymentEnabled = true
    }

    override fun trackSlideToPay(paymentRequest: OrderPaymentRequest, bodySigned: PaymentFingerprintBody?) {
        super.trackSlideToPay(paymentRequest, bodySigned)
        if (fuelSession != null) {
            val paymentMethod = paymentRequest.paymentMethod
            this.showLoading()
            // If handleFingerprint returns false, nothing is posted. The spinner stays visible and
            // paymentEnabled is left unchanged.
            if (!this.handleFingerprint(paymentMethod, paymentRequest, bodySigned)) {
                return
            }
            this.paymentRequest = paymentRequest
            // An empty status marks a payment in progress, so a back press during it sends
            // cancel=false.
            orderStatus = ""
            // The total goes through its string form, so a value printed as 42.5 becomes
            // BigDecimal 42.5 exactly as shown.
            val request = FuelOrderRequest(
                fuelSession?.id,
                fuelSession?.total?.let { BigDecimal(it.toString()) },
                paymentRequest.methodId,
                paymentRequest.token,
                paymentRequest.tokenType,
                paymentRequest.tfa,
                paymentRequest.redeemCode,
                paymentRequest.walletCardProcessor,
                paymentRequest.walletCardType,
                paymentRequest.walletAuthorizationAmount,
                bodySigned
            )
            runOnUiThread {
                binding.payButton.alpha = 0.5f
            }
            paymentEnabled = false
            orderRequest = OrderRequestEvent(request)
            EventBus.getDefault().post(orderRequest)
        }
    }

    /**
     * Restores the pay button, switches to ORDER mode and fetches the order without showing the
     * spinner.
     */
    override fun onOrderIdReceived(id: Long?) {
        orderId = id
        binding.payButton.isEnabled = true
        binding.payButton.alpha = 1.0f
        paymentEnabled = true
        awaitingOrder = true
        orderStatus = null
        fetchMode = "ORDER"
        loadData(false)
    }

    override fun onOrderCompleted(order: Order?) {
        fetchMode = "ORDER"
        loadData(false)
    }

    override fun loadData(showLoading: Boolean) {
        if (showLoading) {
            this.showLoading()
        }
        // ORDER mode clears awaitingOrder and asks for the order by orderId.
        if (fetchMode == "ORDER") {
            awaitingOrder = false
            orderQuery = OrderQueryEvent(orderId)
            EventBus.getDefault().post(orderQuery)
        } else {
            if (fetchMode == "STATUS") {
                // "GOOGLEPAY" is sent only when the Google Pay readiness event reports a payment
                // method.
                val googlePay = if ((getApplication() as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
                val wallet = fuelPrepare?.preferredPaymentMethod?.wallet
                    ?: (fuelSession?.preferredPaymentMethod?.wallet ?: null)
                // A wallet method is sent on its own. With no wallet, the id of
                // preferredPaymentMethod is sent, which is assigned only from fuelPrepare. For
                // example, a session wallet present gives pmId null.
                val pmId = if (wallet == null) {
                    preferredPaymentMethod?.id
                } else {
                    null
                }
                statusRequest = FuelStatusRequest(sessionId, pmId, googlePay, wallet)
                EventBus.getDefault().post(statusRequest)
            }
        }
    }

    /**
     * Statuses not listed here change nothing except lastSessionStatus, and no further poll is
     * scheduled.
     */
    private fun handleSessionStatus() {
        when (fuelSession?.status) {
            "FUELING" -> {
                binding.titleText.setText(getString(R.string.fuel_shellbox_in_progress_filling_up_title))
                if (fuelSession?.status != lastSessionStatus) {
                    fadeView(binding.loadingFueling, true)
                    fadeView(binding.loading, false)
                    val fuelingAnimView = binding.loadingFueling.binding
                    val topView = fuelingAnimView.foreground
                    val topAnimation = AnimationUtils.loadAnimation(this, R.anim.fueling_loading_foreground)
                    if (topView.getAnimation() == null || !topView.getAnimation().hasStarted()) {
                        topView.startAnimation(topAnimation)
                    }
                    val bottomView = fuelingAnimView.background
                    val bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.fueling_loading_background)
                    if (bottomView.getAnimation() == null || !bottomView.getAnimation().hasStarted()) {
                        bottomView.startAnimation(bottomAnimation)
                    }
                }
                // Keeps polling every 2.5 s for as long as the pump reports FUELING.
                DelayUtils.runDelayed(this, Runnable { loadData(false) }, 2500L, false)
            }
            "FUELED" -> {
                binding.titleText.setText(getString(R.string.fuel_shellbox_fueling_complete_title))
                hideLoading()
                binding.loadingFueling.visibility = View.VISIBLE
                binding.loadingFueling.binding.setVariable(243, "READY")
                fadeView(binding.footerPump, false)
                fadeView(binding.footerPayment, true)
                binding.setTotal(fuelSession?.total)
                // No orderId on the session means payment is still due. The checkout then opens
                // automatically once after 800 ms. An existing order is polled instead, with the
                // pay button dimmed and disabled.
                awaitingOrder = fuelSession?.orderId == null
                if (awaitingOrder) {
                    paymentEnabled = true
                    if (!dialogPresented) {
                        dialogPresented = true
                        DelayUtils.runDelayed(this, Runnable { startPurchase() }, 800L, false)
                    }
                } else {
                    binding.payButton.alpha = 0.5f
                    paymentEnabled = false
                    orderId = fuelSession?.orderId
                    fetchMode = "ORDER"
                    loadData(true)
                }
            }
            "ERROR", "CANCELED" -> {
                hideLoading()
                val title = getString(R.string.fueling_error)
                val message = getString(R.string.fuel_shellbox_error_default_text)
                // Makes the next back press close the screen without the cancel dialog.
                hasError = true
                binding.titleText.setText(title)
                binding.errorText.setText(message)
                binding.loadingFueling.visibility = View.VISIBLE
                binding.loadingFueling.binding.setVariable(243, "ERROR")
                hideLoading()
                fadeView(binding.loading, false)
                fadeView(binding.footerPump, false)
                fadeView(binding.footerError, true)
            }
            "PROCESSING", "RECOGNIZED" -> DelayUtils.runDelayed(this, Runnable { loadData(false) }, 2500L, false)
        }
        // Recorded after the branch, so the next FUELING check compares against this pass.
        lastSessionStatus = fuelSession?.status
    }

    /**
     * The order status is also copied to orderStatus, which onBackPressed reads. Statuses not
     * listed end order polling.
     */
    private fun handleOrderStatus() {
        orderStatus = fuelOrder?.status
        when (orderStatus) {
            "FINISHED" -> {
                val intent = Intent(this, FuelingReceiptActivity::class.java)
                // CLEAR_TOP is set on the receipt intent, and this screen does not call finish
                // itself.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("order", fuelOrder)
                intent.putExtra("sessionId", fuelSession?.id)
                startActivity(intent)
                resetPaymentState()
                AppPrefs.putBooleanPref(this, "FUEL_USER_KNOWS", true)
            }
            "PAYMENT_APPROVED", "PROCESSING" -> DelayUtils.runDelayed(this, Runnable { loadData(false) }, 2500L, false)
            "PAYMENT_REJECTED" -> {
                hideLoading()
                binding.payButton.isEnabled = true
                binding.payButton.alpha = 1.0f
                paymentEnabled = true
                awaitingOrder = true
                DialogFactory.createOverlayView(this, null).showError(
                    1L,
                    getString(R.string.global_payment_denied_title)
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelSessionUpdateEvent) {
        // Replies to any other status request are ignored.
        if (event.request == statusRequest) {
            fuelSession = event.session
            handleSessionStatus()
        }
    }

    @Subscribe
    fun onEvent(event: FuelErrorEvent) {
        val title = event.title
        val detail = event.message
        if (event.request == statusRequest) {
            // When offline, the last known session is handled again. For FUELING or PROCESSING
            // this schedules another poll, so polling continues until the network is back.
            if (!AppPrefs.isNetworkAvailable(this)) {
                handleSessionStatus()
            } else {
                hideLoading()
                // An error with only a throwable and no text goes to handleError. Any titled or
                // described error opens the error screen.
                if (event.throwable != null && title == null && detail == null) {
                    handleError(event)
                } else {
                    showErrorDialog(title, event.recoverable, detail)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: OrderCreatedEvent) {
        val order = event.order
        if (event.request == orderRequest) {
            fuelOrder = order
            orderId = order?.id
            // Payment type falls back from paymentMethodType, to the method's type, to "CREDIT".
            val paymentType = paymentRequest?.paymentMethodType
                ?: (paymentRequest?.paymentMethod?.type ?: "CREDIT")
            vehicle = SessionStore.currentVehicle(this)
            Analytics.getInstance(this)
                .trackPurchase(
                    order?.total,
                    orderId,
                    "FUEL",
                    paymentType,
                    vehicle?.registrationPlate,
                    paymentRequest?.redeemCode,
                    null,
                    null,
                    vehicle?.model,
                    null,
                    paymentRequest?.paymentMethod?.wallet
                )
            // A created order may need a fingerprint or challenge step before polling. Otherwise
            // order polling starts at once.
            if (fuelOrder?.status == "AUTH_FINGERPRINT") {
                this.showLoading()
                this.startOrderFingerprint(fuelOrder?.id, "FUEL")
            } else if (fuelOrder?.status == "AUTH_CHALLENGE") {
                this.showLoading()
                this.startChallengeFlow(fuelOrder?.id, "FUEL")
            } else {
                fetchMode = "ORDER"
                loadData(false)
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelingOrderLoadFailure) {
        val title = event.title
        val detail = event.message
        if (event.request == orderQuery) {
            // When offline with a cached order, that order is handled again, which keeps polling
            // for in-progress statuses.
            if (!AppPrefs.isNetworkAvailable(this) && fuelOrder != null) {
                handleOrderStatus()
            } else {
                hideLoading()
                binding.payButton.isEnabled = true
                binding.payButton.alpha = 1.0f
                paymentEnabled = true
                awaitingOrder = true
                // The error screen opens only when the event carries text (or has no throwable)
                // and recoverable is not true. For example, recoverable=true always goes to
                // handleError.
                if ((event.throwable == null || title != null || detail != null) && event.recoverable != true) {
                    showErrorDialog(title, event.recoverable, detail)
                } else {
                    handleError(event)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelingOrderLoadedEvent) {
        val order = event.order
        // Same fingerprint and challenge branching as order creation, and any other status goes to
        // handleOrderStatus.
        if (event.request == orderQuery) {
            orderId = order?.id
            fuelOrder = order
            if (order?.status == "AUTH_FINGERPRINT") {
                this.showLoading()
                this.startOrderFingerprint(fuelOrder?.id, "FUEL")
            } else if (order?.status == "AUTH_CHALLENGE") {
                this.showLoading()
                this.startChallengeFlow(fuelOrder?.id, "FUEL")
            } else {
                handleOrderStatus()
            }
        }
    }

    @Subscribe
    fun onEvent(event: PaymentResultEvent) {
        val title = event.title
        val detail = event.message
        // Any reply to the order request re-enables the pay button before the error is shown.
        if (event.request == orderRequest) {
            binding.payButton.isEnabled = true
            binding.payButton.alpha = 1.0f
            paymentEnabled = true
            hideLoading()
            if ((event.throwable == null || title != null || detail != null) && event.recoverable != true) {
                showErrorDialog(title, event.recoverable, detail)
            } else {
                DialogUtils.showError(this, event, 1, tag)
            }
        }
    }

    /**
     * Opens the error screen for result code 712, which onActivityResult passes on to super.
     * Payment state is reset at the same time.
     */
    private fun showErrorDialog(title: String?, recoverable: Boolean?, message: String?) {
        val intent = Intent(this, FuelingErrorActivity::class.java)
        intent.putExtra("recoverable", recoverable)
        intent.putExtra("title", title)
        intent.putExtra("message", message)
        startActivityForResult(intent, 712)
        resetPaymentState()
    }

    companion object {
        /**
         * Animates alpha from 0 to 1 when showing, or from 1 to 0 when hiding, over 300 ms. The
         * view is made visible before the animation only when showing. FadeOutListener receives
         * the target alpha and the view.
         */
        private fun fadeView(viewGroup: ViewGroup, show: Boolean) {
            val f = if (show) 0.0f else 1.0f
            val f2 = if (show) 1.0f else 0.0f
            val alphaAnimation = AlphaAnimation(f, f2)
            alphaAnimation.duration = 300
            alphaAnimation.setInterpolator(AccelerateInterpolator())
            alphaAnimation.setAnimationListener(FadeOutListener(f2, viewGroup, false))
            if (show) viewGroup.visibility = View.VISIBLE
            viewGroup.startAnimation(alphaAnimation)
        }
    }
}
