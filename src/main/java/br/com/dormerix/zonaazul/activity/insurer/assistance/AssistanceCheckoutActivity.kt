/*
 * Shows one assistance package for purchase and contracts it once payment is confirmed. onCreate
 * reads the packageId extra, asks the view model for that package and for the paid insurances, and
 * collects the view model's events. The Compose tree renders the view state, and its status drives
 * the loading overlay. The primary button starts the inherited buy flow. The payment result then
 * arrives in trackSlideToPay, which builds an AssistanceOrderRequest from the loaded product, the
 * chosen payment method and the vehicle plate, and hands it to the view model. The payment hooks
 * and the composition share one loading flag.
 */
package br.com.dormerix.zonaazul.activity.insurer.assistance

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.account.handlers.ActivityFlowCollector
import androidx.lifecycle.viewModelScope
import app.insurer.assistance.AssistanceScreen
import app.ui2.BasePaymentActivity
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.insurance.assistance.request.AssistanceOrderRequest
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import session.SessionStore
import app.theme.AppTheme
import app.insurance.form.AssistanceCheckoutViewModel
import viewmodel.AssistanceCheckoutViewState
import app.insurance.form.LoadingStatus

class AssistanceCheckoutActivity : BasePaymentActivity() {

    /**
     * Scoped to this activity, so the view model and its viewModelScope outlive configuration
     * changes.
     */
    private val viewModel: AssistanceCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 0) }

    /**
     * There is a single loading flag: the payment hooks set it directly, and each recomposition of
     * the content overwrites it from the view state status.
     */
    private val loading = mutableStateOf(false)
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Assigned inside setContent; trackSlideToPay reads it, so it relies on the first composition
     * having already run.
     */
    private lateinit var viewState: State<AssistanceCheckoutViewState>

    /**
     * These hooks from the base class only toggle the overlay flag.
     */
    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    override fun trackSlideToPay(orderPaymentRequest: OrderPaymentRequest?, paymentFingerprintBody: PaymentFingerprintBody?) {
        super.trackSlideToPay(orderPaymentRequest, paymentFingerprintBody)

        // Shows loading before the fingerprint check; the method carries on only when
        // handleFingerprint returns true.
        onBeforeLogin()
        val paymentMethod = orderPaymentRequest?.paymentMethod
        if (!handleFingerprint(paymentMethod, orderPaymentRequest, paymentFingerprintBody)) return

        // Google Pay payments are sent without a stored method id
        val id = if (paymentMethod?.wallet != null && paymentMethod.wallet == "GOOGLEPAY") {
            null
        } else {
            // Outside the wallet case, the request's methodId wins and paymentMethod.id is the
            // fallback: with methodId null and paymentMethod.id "42", the id is "42".
            orderPaymentRequest?.methodId ?: paymentMethod?.id
        }

        // Falls back to the session's current vehicle when the inherited vehicle is unset; the
        // plate stays null if neither source has one.
        if (vehicle == null) {
            vehicle = SessionStore.getCurrentVehicle(this)
        }

        // productId comes from the loaded package, so it is null if getAssistance has not yet
        // filled the view state.
        val orderRequest = AssistanceOrderRequest(
            viewState.value.assistance?.productId,
            id,
            vehicle?.registrationPlate
        )

        // Launched on the view model's scope rather than the activity's, so the contract call is
        // not cancelled when the activity is destroyed; its outcome comes back through events.
        viewModel.viewModelScope.launch {
            viewModel.contract(orderRequest)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Yields -1 when the caller passes no packageId; that value is forwarded to getAssistance
        // unchanged.
        val packageId = intent.getLongExtra("packageId", -1)

        setContent {
            coroutineScope = rememberCoroutineScope()
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )

            // collectAsState recomposes the screen on every new view state and also publishes the
            // State object that trackSlideToPay reads.
            viewState = viewModel.viewState.collectAsState()

            ScreenWithModalBottomSheet(
                sheetState = modalBottomSheetState,
                backgroundColor = AppTheme.colors.background,
                topBar = {
                    ToolBar(
                        title = viewState.value.assistance?.title
                            ?: stringResource(R.string.insurer_landing_title),
                        onBackClick = { onBackPressed() },
                        action = "HELP",
                        onActionClick = { },
                    )
                },
                sheetContent = {},
                content = {
                    viewState.value.assistance?.let {
                        // Drawn only once an assistance is loaded; before that the content shows
                        // just the loading overlay.
                        AssistanceScreen(
                            assistance = it,
                            // The slide pays the package's total; the buy dialog's result comes back to trackSlideToPay
                            onPrimaryBtnClick = { buyProduct(null, null, null, "INSURANCE", it.total, null, null, null) }
                        )
                    }

                    loading.value = viewState.value.status is LoadingStatus
                    LoadingViewCompose(
                        loading = loading,
                    )
                },
            )
        }

        // The toolbar's back click calls onBackPressed, which goes through this dispatcher, so
        // both paths end in finish.
        onBackPressedDispatcher.addCallback(this) { finish() }

        viewModel.viewModelScope.launch {
            viewModel.getAssistance(packageId)
        }

        // Runs alongside getAssistance; because it is on lifecycleScope, it is cancelled with the
        // activity.
        lifecycleScope.launch {
            viewModel.getPaidInsurances()
        }

        // Contract success and load or contract failures are shown as they come.
        lifecycleScope.launch {
            viewModel.events.collect(ActivityFlowCollector(this@AssistanceCheckoutActivity, 1))
        }
    }

    override fun onResume() {
        super.onResume()

        // Reported on every resume, not only on first creation.
        AnalyticsTracker.getInstance(this)
            .trackScreen(this, tag)
    }
}
