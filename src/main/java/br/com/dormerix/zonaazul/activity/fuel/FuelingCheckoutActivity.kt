/*
 * Runs the fuel payment checkout. It reads a FuelSession from the launching intent, hands it to
 * FuelViewModel, draws the Compose checkout screen from the view model's state and starts the
 * payment. Outcomes come back two ways: view model events, and results from activities opened
 * during payment. These either open FuelingReceiptActivity, show an error or leave the screen. The
 * session held in view model state supplies both the order built in trackSlideToPay and the
 * receipt's session id.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BasePaymentActivity
import br.com.dormerix.zonaazul.model.FuelOrderRequest
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import failure.BaseFailure
import fuel.FuelFailure
import fuel.FuelNextStep
import fenneria.CheckoutLambda
import kotlinx.coroutines.launch
import screens.FuelingCheckoutScreen
import app.state.LoadingState
import app.flows.FuelViewModel
import app.insurer.assistance.ActivityViewModelFactory

class FuelingCheckoutActivity : BasePaymentActivity() {

    val viewModel: FuelViewModel by viewModels { ActivityViewModelFactory(this, 19) }

    /**
     * Compose-observable flag read by LoadingViewCompose. It is rewritten on each recomposition
     * from the view model status, not set anywhere else.
     */
    private val loadingState = mutableStateOf(false)

    @Suppress("CyclomaticComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The class loader must be set before the extra is read so unparcelling can resolve
        // FuelSession. API 33 and up use the typed getter, and older versions use the generic one.
        intent.setExtrasClassLoader(FuelSession::class.java.classLoader)
        val session = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("session", FuelSession::class.java)
        } else {
            intent.getParcelableExtra<FuelSession>("session")
        }
        // With no session extra the view model state is left as it is, yet the payment below is
        // still started with null.
        session?.let { session ->
            viewModel.updateSessionState(session)
        }

        setContent {
            val state = viewModel.state.collectAsState()
            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(R.string.payment_method_chooser_navigation_title),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = { CheckoutLambda(this@FuelingCheckoutActivity, 2).invoke() }
                    )
                },
                backgroundColor = Color.Transparent
            ) { paddingValues ->
                FuelingCheckoutScreen(state.value, Modifier.padding(paddingValues)) { CheckoutLambda(this@FuelingCheckoutActivity, 3).invoke() }
                // The loading overlay follows the view model's status
                loadingState.value = state.value.status is LoadingState
                LoadingViewCompose(loadingState)
            }
        }

        lifecycleScope.launch {
            viewModel.executePayment(lifecycleScope, session)
        }

        // A created order moves on to its receipt; a refused one (e.g. too little balance) is shown.
        lifecycleScope.launch {
            // The receipt reads session id and order from view model state when the event arrives,
            // so both must already be set when FuelNextStep is emitted. Other event types are
            // ignored.
            viewModel.events.collect { event ->
                if (event is FuelNextStep) openReceipt(viewModel.state.value.session?.id, viewModel.state.value.order)
                if (event is FuelFailure) onPaymentEventFailed(event.error)
            }
        }

        // Both system back and the toolbar back click go through the dispatcher to this callback,
        // which finishes without setting a result.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    override fun onPaymentEventFailed(event: BaseFailure) {
        showProgress = true
        ValidationUtils.showResultError(this, event, 1, tag)
    }

    override fun trackSlideToPay(paymentRequest: OrderPaymentRequest?, paymentFingerprintBody: PaymentFingerprintBody?) {
        // A null request returns before the base tracking, so nothing is tracked or ordered.
        paymentRequest ?: return
        super.trackSlideToPay(paymentRequest, paymentFingerprintBody)

        val session = viewModel.state.value.session

        // Loading is set before the fingerprint check, and this status drives the overlay in
        // setContent.
        viewModel.updateStatus(LoadingState)

        // The order is built only when handleFingerprint returns true. Its amount comes from the
        // session total, so a missing session gives a null id and amount.
        if (handleFingerprint(paymentRequest.paymentMethod, paymentRequest, paymentFingerprintBody)) {
            val orderRequest = FuelOrderRequest(
                sessionId = session?.id,
                amount = session?.total?.toBigDecimal(),
                paymentMethodId = paymentRequest.methodId,
                token = paymentRequest.token,
                tokenType = paymentRequest.tokenType,
                tfa = paymentRequest.tfa,
                redeemCode = paymentRequest.redeemCode,
                cardProcessor = paymentRequest.walletCardProcessor,
                cardType = paymentRequest.walletCardType,
                authorizationAmount = paymentRequest.walletAuthorizationAmount,
                fingerprintData = paymentFingerprintBody
            )
            viewModel.createOrder(orderRequest)
        }
    }

    override fun onOrderCompleted(order: Order?) {
        viewModel.loadOrder(order?.externalReference)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null data intent reads as not approved, not canceled, and with no pending order.
        val pendingPixApproved = data?.getBooleanExtra("pendingPixApproved", false) ?: false
        val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false
        data?.setExtrasClassLoader(Order::class.java.classLoader)
        val pendingOrder = if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableExtra("pendingOrder", Order::class.java)
        } else {
            data?.getParcelableExtra<Order>("pendingOrder")
        }

        Log.i("ScreenApi>", "onActivityResult: pendingOrder=$pendingOrder, resultCode: $resultCode - requestCode: $requestCode\n" +
                "pendingPixApproved: $pendingPixApproved, pendingPixCanceled: $pendingPixCanceled")

        // Cases are checked in order. Approved Pix opens the receipt under productBuyRequest's
        // marketplace id, and canceled Pix goes to the notification handler. A pending order with
        // RESULT_CANCELED, or result code 5, backs out, which finishes through the back callback.
        // Anything else falls to the base class.
        if (pendingPixApproved) {
            data?.setExtrasClassLoader(ProductBuyRequest::class.java.classLoader)
            val productBuyRequest = if (Build.VERSION.SDK_INT >= 33) {
                data?.getParcelableExtra("productBuyRequest", ProductBuyRequest::class.java)
            } else {
                data?.getParcelableExtra<ProductBuyRequest>("productBuyRequest")
            }
            openReceipt(productBuyRequest?.marketPlaceId, pendingOrder)
            return
        } else if (pendingPixCanceled) {
            handleNotificationIntent(data)
            return
        } else if ((pendingOrder != null && resultCode == Activity.RESULT_CANCELED) || resultCode == 5) {
            onBackPressedDispatcher.onBackPressed()
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun openReceipt(sessionId: Long?, pendingOrder: Order?) {
        Log.i("ScreenApi>", "openReceipt: $sessionId, order: ${pendingOrder?.id} - $pendingOrder")
        Intent(this, FuelingReceiptActivity::class.java).run {
            putExtra("sessionId", sessionId)
            putExtra("order", pendingOrder)
            // CLEAR_TASK together with NEW_TASK empties the current task before the receipt
            // starts, so back from the receipt cannot return to checkout.
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
        }
        // The transition is applied after startActivity, and this activity then finishes once its
        // exit transition has run.
        transitionFromRight()
        finishAfterTransition()
    }
}
