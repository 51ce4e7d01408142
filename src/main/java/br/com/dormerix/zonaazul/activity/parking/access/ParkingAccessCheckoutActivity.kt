/*
 * Runs the purchase of parking access. It posts a pre-checkout request on the default EventBus and
 * shows the reply in a Compose checkout screen. When the user slides to pay, it posts an order and
 * follows that order until it ends. Each outgoing request is kept in a field, and a reply or
 * failure event is handled only when its request equals the stored one, so replies to replaced
 * requests are dropped. Loading is switched on before each request and off when a matching reply,
 * a failure or a final order status arrives.
 */
package br.com.dormerix.zonaazul.activity.parking.access

import android.content.Intent
import android.os.Bundle

import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import app.analytics.AnalyticsTracker

import app.ui2.BasePaymentActivity

import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessBalance
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

import app.ui3.LoadingViewCompose
import app.ui3.ToolBar

import app.analytics2.DialogFactory

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import app.events.ParkingAccessOrderFailure
import app.events.ParkingAccessOrderLoaded
import app.events.ParkingAccessOrderRequestWrapper
import app.events.ParkingAccessOrderEvent as ParkingAccessOrderResult
import app.events.ParkingAccessOrderStatusFailure
import app.events.ParkingAccessOrderStatusHolder
import app.events.ParkingAccessPreCheckoutFailure
import app.events.ParkingAccessPreCheckoutEvent
import app.events.ParkingPreCheckoutRequest

import app.parking.access.CheckoutCallbackLambda
import app.parking.access.ParkingAccessCheckout
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout

import app.theme.AppTheme

import viewmodel.CheckoutState

class ParkingAccessCheckoutActivity : BasePaymentActivity() {
    /**
     * Latest pre-checkout request. Every call to requestPreCheckout replaces it, so only replies
     * and failures for the newest request are accepted.
     */
    private var preCheckoutRequest: ParkingPreCheckoutRequest? = null
    /**
     * Latest order request built in trackSlideToPay. Order result and order failure events must
     * equal it to be handled.
     */
    private var orderRequest: ParkingAccessOrderRequestWrapper? = null
    /**
     * ParkingAccessOrderLoaded and ParkingAccessOrderStatusFailure events are matched against this
     * value. It is public and is not assigned in this class.
     */
    var authRequest: ParkingAccessOrderStatusHolder? = null
    /**
     * Shared checkout state handed to the Compose screen. Its order, preCheckout and balances
     * values are filled from reply events.
     */
    val viewModel: CheckoutState by viewModels()
    // Read and written by CheckoutCallbackLambda, so they are plain fields
    @JvmField
    val vehicleTypeState = mutableStateOf<String?>(null)
    /**
     * Starts at 1. Every pre-checkout and order request reads its current value.
     */
    @JvmField
    val quantityState = mutableIntStateOf(1)
    /**
     * Set to true by the first matching pre-checkout and never reset here, so later refreshes keep
     * the checkout visible under the loading view.
     */
    private val preCheckoutLoaded = mutableStateOf(false)
    /**
     * Drives LoadingViewCompose. It is true from a request until that request's reply, failure or
     * handled status.
     */
    private val loading = mutableStateOf(false)

    /**
     * Shows loading. It is called before every request here, not only around login.
     */
    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    /**
     * After the base tracking, loading turns on. An order is posted only when handleFingerprint
     * returns true; otherwise nothing is posted and loading stays on. For a Google Pay wallet the
     * method id is sent as null. Otherwise data.methodId wins over paymentMethod.id: with
     * data.methodId null and paymentMethod.id "7", the id sent is "7". The payment type falls back
     * the same way, from data to the payment method.
     */
    override fun trackSlideToPay(data: OrderPaymentRequest?, body: PaymentFingerprintBody?) {
        super.trackSlideToPay(data, body)
        onBeforeLogin()

        val paymentMethod = data?.paymentMethod

        if (handleFingerprint(paymentMethod, data, body)) {
            val methodId = when {
                paymentMethod?.wallet == "GOOGLEPAY" -> null
                data?.methodId != null -> data.methodId
                paymentMethod?.id != null -> paymentMethod.id
                else -> null
            }

            val paymentMethodType = data?.paymentMethodType ?: paymentMethod?.type

            val request =
                ParkingAccessOrderRequest(
                    quantityState.intValue,
                    vehicleTypeState.value,
                    methodId,
                    paymentMethodType,
                    data?.redeemCode,
                    data?.tfa,
                    data?.token,
                    data?.tokenType,
                    data?.walletCardProcessor,
                    data?.walletCardType,
                    data?.walletAuthorizationAmount,
                    body,
                    null,
                    null,
                    null,
                    null
                )

            // The request is stored before posting, so the matching reply finds it even if it is
            // delivered during the post call.
            orderRequest = ParkingAccessOrderRequestWrapper(request)

            EventBus.getDefault().post(orderRequest)
        }
    }

    override fun onOrderCompleted(order: Order?) {
        order?.let {
            DelayUtils.runDelayed(
                this, {
                }, 2500L, false
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Vehicle type chosen by the caller, which may be null. It seeds both the local state and
        // the view model.
        val type = intent.getStringExtra("vehicleType")

        vehicleTypeState.value = type
        viewModel.vehicleType.value = vehicleTypeState.value
        // A new quantity or type chosen on the checkout updates these states and asks again.
        viewModel.onSelectionChanged = CheckoutCallbackLambda(this, 2) as (ParkingAccessBalance) -> Any?

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_parking_access_pre_checkout, this)

        setContent {
            themeContent(this@ParkingAccessCheckoutActivity)
        }

        // Back pops a stacked fragment and finishes the activity only when nothing was popped.
        onBackPressedDispatcher.addCallback(this) {
            if (!supportFragmentManager.popBackStackImmediate()) {
                finish()
            }
        }

        // The view model can close the screen by emitting true; false is ignored.
        viewModel.finishEvent.observe(this) {
            if (it) {
                this@ParkingAccessCheckoutActivity.finish()
            }
        }

        // The first pre-checkout is sent after the content and observers are set up, so its reply
        // reaches a ready screen.
        requestPreCheckout()

        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: ParkingAccessPreCheckoutEvent) {
        // Loading ends, and the view model receives both the pre-checkout and its order, either of
        // which may be null.
        if (event.request == preCheckoutRequest) {
            onRequestFinished()

            viewModel.preCheckout.value = event.preCheckout
            viewModel.order.value = event.preCheckout?.order

            val balances =
                event.preCheckout?.vehicleTypes?.map {
                    ParkingAccessBalance(vehicleType = it)
                }

            // A reply without vehicle types keeps the previous balances instead of clearing them.
            if (balances != null) {
                viewModel.balances.value = balances
            }

            preCheckoutLoaded.value = true
        }
    }

    /**
     * PENDING, REJECTED, PAYMENT_REJECTED and PAYMENT_PENDING end loading and publish the order to
     * the screen. PROCESSING waits 2500 ms and then asks for a new pre-checkout, keeping loading
     * on. FINISHED shows a timed success message and finishes the activity when that message is
     * dismissed. A null order or status returns at once, and any other status leaves loading and
     * the order untouched.
     */
    fun handleOrderStatus(order: ParkingAccessOrder?) {
        val status = order?.status ?: return

        order.let {
            when (status) {
                "PENDING" -> {
                    onRequestFinished()
                    viewModel.order.value = it
                }

                "PROCESSING" -> {
                    DelayUtils.runDelayed(
                        this,
                        { requestPreCheckout() },
                        2500L,
                        false
                    )
                }

                "REJECTED" -> {
                    onRequestFinished()
                    viewModel.order.value = it
                }

                "PAYMENT_REJECTED" -> {
                    onRequestFinished()
                    viewModel.order.value = it
                }

                "PAYMENT_PENDING" -> {
                    onRequestFinished()
                    viewModel.order.value = it
                }

                "FINISHED" -> {
                    onRequestFinished()

                    // Title and message come from the order. A null message falls back to a string
                    // resource.
                    val dialog = DialogFactory.createOverlayView(this, null)
                    dialog.showTimedMessage(
                        it.title,
                        it.message ?: getString(R.string.public_parking_activation_credits_confirmation_message),
                        300L,
                        "SUCCESS"
                    )
                    dialog.setOnDismissListener {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Returns true when the order needs an extra authentication step and that step has been
     * started with the order id and category; callers then skip status handling. A null order or
     * any other status gives false. Loading is switched on only if it is not already on.
     */
    private fun handleAuthStep(order: ParkingAccessOrder?): Boolean {
        return when {
            order?.status == "AUTH_FINGERPRINT" -> {
                if (!loading.value) {
                    onBeforeLogin()
                }
                startOrderFingerprint(order.id, order.category)
                true
            }

            order?.status == "AUTH_CHALLENGE" -> {
                if (!loading.value) {
                    onBeforeLogin()
                }
                startChallengeFlow(order.id, order.category)
                true
            }

            else -> false
        }
    }

    private fun requestPreCheckout() {
        onBeforeLogin()
        // The wallet field is "GOOGLEPAY" only when the app's Google Pay service reports a payment
        // method; otherwise it is null.
        val walletPayment = if ((application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        // Quantity and vehicle type are read from the states at call time, so each new request
        // carries the latest values.
        val request = ParkingAccessPreCheckoutRequest(quantityState.intValue, null, walletPayment, vehicleTypeState.value)
        preCheckoutRequest = ParkingPreCheckoutRequest(request)
        EventBus.getDefault().post(preCheckoutRequest)
    }

    /** Asks a new pre-checkout for the current quantity and vehicle type. */
    fun refreshCheckout() {
        requestPreCheckout()
    }

    /** PIX orders open the PIX screen (result 332); any other payment type is a bank slip. */
    fun openOrder(order: Order) {
        // The comparison ignores case, so "pix" also opens the PIX screen. A null payment type
        // goes to the bank slip screen.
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

    @Subscribe
    fun onEvent(event: ParkingAccessOrderLoaded) {
        // Follows the same path as an order result, except that status handling waits 2500 ms when
        // no authentication step was started.
        if (event.request == authRequest) {
            viewModel.order.value = event.order

            // The authentication check reads currentOrder from the view model rather than the
            // event's order.
            val shouldReturn = handleAuthStep(viewModel.currentOrder.value)

            if (!shouldReturn) {
                DelayUtils.runDelayed(
                    this,
                    {
                        // currentOrder is read again when the delay ends, so any change made in
                        // the meantime is used.
                        handleOrderStatus(viewModel.currentOrder.value)
                    },
                    2500L,
                    false
                )
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingAccessOrderResult) {
        // Reply to the slide-to-pay order. An authentication step takes priority; otherwise the
        // status is handled at once.
        if (event.request == orderRequest) {
            viewModel.order.value = event.order

            val shouldReturn = handleAuthStep(viewModel.currentOrder.value)

            if (!shouldReturn) {
                handleOrderStatus(viewModel.currentOrder.value)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingAccessOrderStatusFailure) {
        // Each of the three failure handlers accepts only failures for its own stored request.
        // Each ends loading and passes the event and screen tag to ValidationUtils.
        if (event.request == authRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ParkingAccessPreCheckoutFailure) {
        if (event.request == preCheckoutRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: ParkingAccessOrderFailure) {
        if (event.request == orderRequest) {
            onRequestFinished()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    companion object {
        @Composable
        private fun themeContent(activity: ParkingAccessCheckoutActivity) {
            AppTheme {
                scaffoldContent(activity)
            }
        }

        @Composable
        private fun scaffoldContent(activity: ParkingAccessCheckoutActivity) {
            Scaffold(
                contentWindowInsets = WindowInsets.navigationBars,
                backgroundColor = Color.Transparent,
                topBar = {
                    toolbarContent(activity)
                },
                content = {
                    bodyContent(activity, it)
                }
            )
        }

        @Composable
        private fun toolbarContent(activity: ParkingAccessCheckoutActivity) {
            // The toolbar back button finishes directly, without popping fragments as the system
            // back handler does.
            ToolBar(
                title = stringResource(R.string.zul_parking_access),
                onBackClick = {
                    activity.finish()
                }
            )
        }

        @Composable
        private fun bodyContent(
            activity: ParkingAccessCheckoutActivity,
            paddingValues: PaddingValues
        ) {
            // The checkout appears only after a pre-checkout has arrived. The loading view below
            // is composed in every state and reads the shared loading flag.
            if (activity.preCheckoutLoaded.value) {
                ParkingAccessCheckout(
                    checkoutState = activity.viewModel,
                    onPreCheckout = CheckoutCallbackLambda(activity, 0) as (ParkingAccessPreCheckout) -> Unit,
                    onOrderClick = CheckoutCallbackLambda(activity, 1) as (ParkingAccessOrder) -> Unit
                )
            }

            LoadingViewCompose(activity.loading)
        }
    }
}
