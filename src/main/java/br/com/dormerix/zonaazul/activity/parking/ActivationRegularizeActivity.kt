/*
 * Runs the payment of a parking regularization as a Compose screen, and RegularizationContent
 * reads the mutable state held here. The regularization can arrive in the intent; if it does not,
 * one is fetched with an ActivationRequest. The order is then tracked over EventBus: each request
 * object is stored, and a reply is accepted only if it carries that same object. Replies in
 * AUTH_FINGERPRINT or AUTH_CHALLENGE go to startFingerprint or startChallenge. Any other reply
 * goes to handleOrderStatus, which handles FINISHED or ERROR and otherwise asks for the order
 * status again after 2.5 seconds. Loading is shown through the shared LoadingState.loading flag.
 */
package br.com.dormerix.zonaazul.activity.parking

import bundles.BundleFactory
import tracking.NavigationHelper
import regularization.RegularizationContent
import session.SessionStore
import errors.ErrorCodes
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.R
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.analytics2.DialogFactory
import payment.PaymentError
import events.ActivationErrorEvent
import events.ActivationRequest
import events.OrderErrorEvent
import app.events.OrderStatusEvent
import events.OrderStatusRequest
import events.PaymentErrorEvent
import events.PaymentOrderEvent
import events.PaymentOrderRequest
import app.events.RegularizationEvent
import state.LoadingState
import state.VehicleState
import base.ParkingActivity

class ActivationRegularizeActivity : ParkingActivity() {

    /**
     * Each of these holds the last request of its kind. Handlers compare by reference, so
     * replacing a request makes late replies to the previous one be ignored.
     */
    private var regularizationRequest: ActivationRequest? = null
    private var paymentOrderRequest: PaymentOrderRequest? = null
    private var pendingOrderRequest: OrderStatusRequest? = null

    /**
     * Read once from the intent and false when the extra is absent. It decides whether startup
     * does a delayed silent refresh.
     */
    private var hasPendingPayment: Boolean? = null

    /**
     * These are Compose state objects shared with RegularizationContent. Assigning a value here
     * makes the UI recompose.
     */
    private val regularizationState = mutableStateOf<Regularization?>(null)
    private val orderState = mutableStateOf<Order?>(null)
    /**
     * Shared with the UI. While it is true, back only clears it instead of leaving.
     */
    private val dialogVisible = mutableStateOf(false)
    private val regularizationFinished = mutableStateOf(false)
    /**
     * Once set, the pending message is not logged again on later 2.5 s polls.
     */
    private val paymentPending = mutableStateOf(false)

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val regularization = intent.getParcelableExtra<Regularization?>("regularization")
        regularizationState.value = regularization
        hasPendingPayment = intent.getBooleanExtra("hasPendingPayment", false)
        // There are three start paths. With no regularization extra, one is fetched with loading
        // shown. With a regularization and a pending payment, a silent refresh runs after 1 s.
        // Otherwise the status of the attached order is handled at once.
        if (regularizationState.value == null) {
            refreshStatus(true)
        } else {
            LoadingState.loading.value = false
            if (hasPendingPayment == true) {
                DelayUtils.postDelayed(this, {
                    refreshStatus(false)
                }, 1000, false)
            } else {
                handleOrderStatus()
            }
        }
        VehicleState.vehicle.value = SessionStore.getVehicle(this@ActivationRegularizeActivity)
        // The state holders are passed, not their current values, so the UI follows every
        // assignment made by the event handlers below.
        setContent {
            RegularizationContent(
                this,
                regularizationState,
                orderState,
                regularizationFinished,
                paymentPending,
                VehicleState.vehicle,
                dialogVisible,
                hasPendingPayment,
                onBackClick = {
                    leaveScreen()
                },
                onPaymentButtonClick = {
                    openPaymentScreen(this)
                },
                showLoading = {
                    showLoading()
                }
            )
        }
    }

    override fun refreshStatus(showLoading: Boolean) {
        if (showLoading) {
            showLoading()
        }

        // Once an order exists, only its status is polled. Before that, a full ActivationRequest
        // is sent to obtain the regularization.
        if (orderState.value != null) {
            val orderId = orderState.value!!.id.toLong()
            pendingOrderRequest = OrderStatusRequest(orderId)
            EventBus.getDefault().post(pendingOrderRequest)
        } else {
            val app = application as App
            val isGooglePayReady = app
                .appComponent
                .googlePayIsReadyEvent
                .hasPaymentMethod
            // walletType is GOOGLEPAY only when the app component reports a usable payment method.
            val walletType = if (isGooglePayReady) "GOOGLEPAY" else null
            val wallet = regularizationState.value?.preferredPaymentMethod?.wallet
            // Wallet and id exclude each other. If the preferred method has a wallet, the wallet
            // is sent and paymentMethod is null. Otherwise the method id is sent with a null
            // wallet.
            val paymentMethod = if (wallet == null) regularizationState.value?.preferredPaymentMethod?.id else null

            val vehicle = VehicleState.vehicle.value
            val licensePlate = vehicle?.registrationPlate
            val authenticationCode = regularizationState.value?.actCode
            regularizationRequest = ActivationRequest(
                paymentMethod,
                authenticationCode,
                licensePlate,
                walletType,
                wallet
            )
            EventBus.getDefault().post(regularizationRequest)
        }
    }

    override fun showLoading() {
        LoadingState.loading.value = true
    }

    override fun hideLoading() {
        LoadingState.loading.value = false
    }

    override fun onPaymentError(e: PaymentError) {
        hideLoading()
        DialogUtils.showError(this@ActivationRegularizeActivity, e, 1, screen)
    }

    override fun submitPayment(
        paymentRequest: OrderPaymentRequest,
        paymentFingerprintBody: PaymentFingerprintBody?
    ) {
        showLoading()

        val paymentMethod = paymentRequest.paymentMethod

        // No order is posted when validatePayment returns false.
        if (validatePayment(paymentMethod, paymentRequest, paymentFingerprintBody)) {

            // Example: a GOOGLEPAY wallet sends a null id even when methodId is set. With no
            // wallet and a null request methodId, the payment method's own id is used. A non-null
            // request methodId wins over the method's id.
            val methodId = if (paymentMethod != null && paymentMethod.wallet != null && paymentMethod.wallet == "GOOGLEPAY") {
                null
            } else if (paymentRequest.methodId != null) {
                paymentRequest.methodId
            } else {
                paymentMethod?.id
            }
            // A type given in the request overrides the stored method's type.
            val methodType = paymentRequest.paymentMethodType ?: paymentMethod?.type

            val vehicle = VehicleState.vehicle.value
            val licensePlate = vehicle?.registrationPlate
            val authenticationCode = regularizationState.value?.actCode

            val orderRequest = RegularizationOrderRequest(
                authenticationCode, licensePlate, regularizationState.value?.amount, methodId, methodType,
                paymentRequest.redeemCode, paymentRequest.tfa,
                paymentRequest.token,
                paymentRequest.tokenType,
                paymentRequest.walletCardProcessor,
                paymentRequest.walletCardType,
                paymentRequest.walletAuthorizationAmount,
                paymentFingerprintBody
            )

            NavigationHelper.get(this).logEvent("slide_to_pay")
            // Stored so the sticky PaymentOrderEvent and PaymentErrorEvent replies can be matched
            // to this submission.
            paymentOrderRequest = PaymentOrderRequest(orderRequest)
            EventBus.getDefault().post(paymentOrderRequest)
        }
    }

    override fun onOrderUpdated(order: Order) {
        orderState.value = order
        // Status handling also schedules the next poll unless the order is FINISHED or ERROR.
        handleOrderStatus()
    }

    fun openPaymentScreen(activity: ActivationRegularizeActivity) {
        // Does nothing when the regularization has no attached order. PIX in any letter case opens
        // PixPaymentActivity with request code 332. Any other type, including null, opens
        // PendingBankSlipActivity with 0.
        if (regularizationState.value?.order != null) {
            val paymentType = regularizationState.value?.order?.paymentType

            if ("PIX".equals(paymentType, ignoreCase = true)) {
                val intent = Intent(activity, PixPaymentActivity::class.java)
                intent.putExtra("pendingOrder", regularizationState.value?.order)
                activity.startActivityForResult(intent, 332)
            } else {
                val intent = Intent(activity, PendingBankSlipActivity::class.java)
                intent.putExtra("pendingOrder", regularizationState.value?.order)
                activity.startActivityForResult(intent, 0)
            }

            finishAfterRedirect()
        }
    }

    fun handleOrderStatus() {
        // The fresher orderState status wins. The order embedded in the regularization is only a
        // fallback.
        val status = orderState.value?.status ?: regularizationState.value?.order?.status

        if (status != null) {
            // Because contains matches substrings, PAYMENT_PENDING already matches PENDING, and
            // likewise PAYMENT_APPROVED matches APPROVED. After paymentPending is set, a pending
            // status skips this branch and also fails the approved test, so nothing more is
            // logged.
            if ((status.contains("PENDING") ||
                status.contains("PAYMENT_PENDING")) && !paymentPending.value
            ) {
                val bundle = BundleFactory.create("msg", "pagamento pendente")
                NavigationHelper.get(this@ActivationRegularizeActivity).logEvent(
                    bundle,
                    "regularization_message"
                )
                paymentPending.value = true
            } else if (status.contains("APPROVED") || status.contains("PAYMENT_APPROVED")) {
                val bundle = BundleFactory.create("msg", "pagamento quitado")
                NavigationHelper.get(this@ActivationRegularizeActivity).logEvent(
                    bundle,
                    "regularization_message"
                )
                NavigationHelper.get(this@ActivationRegularizeActivity).logEvent("payment_success")
            }
        }

        hideLoading()

        // Only orderState is checked for the terminal states, so a FINISHED status found only on
        // the regularization's order does not end the flow here.
        if (orderState.value?.status == "FINISHED") {

            regularizationFinished.value = true
            val bundle = Bundle()
            bundle.putString("msg", "veiculo regularizado")
            NavigationHelper.get(this@ActivationRegularizeActivity).logEvent(
                bundle,
                "regularization_message"
            )
            NavigationHelper.get(this@ActivationRegularizeActivity).logEvent("payment_success")
            return
        }

        // An ERROR status shows the default error overlay and returns before the next poll is
        // scheduled.
        if (orderState.value?.status == "ERROR") {
            val message = ErrorCodes.DEFAULT_ERROR
            DialogFactory.createOverlayView(this, null).showError(
                1L,
                getString(R.string.shared_error_default)
            )
            return
        }

        // Check the order again after 2.5 seconds
        DelayUtils.postDelayed(this, {
            // The order is read when the timer fires, so if orderState is null nothing is posted
            // and polling stops. The new request replaces pendingOrderRequest, so only its reply
            // is handled.
            orderState.value?.let { order ->
                pendingOrderRequest = OrderStatusRequest(order.id.toLong())
                EventBus.getDefault().post(pendingOrderRequest)
            }
        }, 2500, false)
    }

    public override fun onBackPressed() {
        // An open dialog consumes back. Otherwise normal back runs first and then leaveScreen.
        if (dialogVisible.value) {
            dialogVisible.value = false
            return
        }
        super.onBackPressed()
        leaveScreen()
    }

    /**
     * Because the subscription is sticky, a reply posted before this subscriber registered is
     * still delivered and then filtered by request identity.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: PaymentOrderEvent) {
        if (event.request === paymentOrderRequest) {
            orderState.value = event.result
            if (orderState.value != null) {
                val status = orderState.value?.status
                // Authentication states go to the fingerprint or challenge flow, with the order id
                // and the REGULARIZATION tag, instead of to status handling.
                if (status == "AUTH_FINGERPRINT") {
                    showLoading()
                    startFingerprint(orderState.value!!.id, "REGULARIZATION")
                } else if (status == "AUTH_CHALLENGE") {
                    showLoading()
                    startChallenge(orderState.value!!.id, "REGULARIZATION")
                } else {
                    handleOrderStatus()
                }
            }
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentErrorEvent) {
        if (event.request === paymentOrderRequest) {
            // The error is removed from the sticky cache first, so it is not delivered again on
            // the next registration.
            EventBus.getDefault().removeStickyEvent(event)
            onPaymentError(event)
        }
    }

    @Subscribe
    fun onEvent(event: OrderStatusEvent) {
        if (event.request === pendingOrderRequest) {
            // Uses the same dispatch as PaymentOrderEvent. A null order is stored but triggers no
            // handling, so polling stops there.
            orderState.value = event.order
            if (orderState.value != null) {
                val status = orderState.value?.status
                if (status == "AUTH_FINGERPRINT") {
                    showLoading()
                    startFingerprint(orderState.value!!.id, "REGULARIZATION")
                } else if (status == "AUTH_CHALLENGE") {
                    showLoading()
                    startChallenge(orderState.value!!.id, "REGULARIZATION")
                } else {
                    handleOrderStatus()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: OrderErrorEvent) {
        if (event.request === pendingOrderRequest) {
            hideLoading()
            DialogUtils.showError(this@ActivationRegularizeActivity, event, 1, screen)
        }
    }

    @Subscribe
    fun onEvent(event: RegularizationEvent) {
        if (event.request === regularizationRequest) {
            // The regularization and the order are both replaced from the reply.
            regularizationState.value = event.result
            orderState.value = regularizationState.value?.order
            // With isTryBestPayment true, a silent refresh runs after 1 s. If an order came back,
            // that refresh polls its status; otherwise it sends a new ActivationRequest.
            if (event.isTryBestPayment == true) {
                DelayUtils.postDelayed(this, {
                    refreshStatus(false)
                }, 1000, false)
            }
            if (orderState.value != null) {
                val status = orderState.value!!.status
                if (status == "AUTH_FINGERPRINT") {
                    showLoading()
                    startFingerprint(orderState.value!!.id, "REGULARIZATION")
                } else if (status == "AUTH_CHALLENGE") {
                    showLoading()
                    startChallenge(orderState.value!!.id, "REGULARIZATION")
                } else {
                    handleOrderStatus()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: ActivationErrorEvent) {
        // Only errors for the current activation request hide loading and show the error dialog.
        if (event.request === regularizationRequest) {
            hideLoading()
            DialogUtils.showError(this@ActivationRegularizeActivity, event, 1, screen)
        }
    }

}
