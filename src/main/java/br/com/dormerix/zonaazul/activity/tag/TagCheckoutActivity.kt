/*
 * Runs the checkout for a toll tag, either a subscription or a credit top-up, from bodies passed
 * in the launching intent. onCreate reads the extras, seeds the view model's form and asks it for
 * pre-checkout data, then draws a Compose screen whose payment footer calls initPayment.
 * trackSlideToPay, overridden from the base payment activity, receives the chosen payment, fills
 * it into the request body and submits that body through the view model. A collector on the view
 * model's state hands every emission to handlePaymentState, which shows errors or moves the order
 * on to fingerprint, challenge or a final result. The mutable tagRequestBody and the two
 * handled-value fields are the state these steps share.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.insurer.assistance.ActivityViewModelFactory
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TaxCheckout
import app.analytics2.DialogFactory
import app.state.AuthenticatingState
import app.status.LoadState
import br.com.dormerix.zonaazul.model.TagCheckoutBody
import br.com.dormerix.zonaazul.model.ZalreLorCreditBody
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import failure.BaseFailure
import kotlinx.coroutines.launch
import app.ui2.BasePaymentActivity
import app.theme.AppTheme
import app.state.ErrorState
import app.state.FormState
import app.state.LoadingState
import app.state.TagCheckoutViewModel
import app.state.VehicleTagType
import app.ui3.ButtonStyle
import app.ui3.FooterPayment
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar

class TagCheckoutActivity : BasePaymentActivity() {

    /**
     * Body read from the "tagCheckoutBody" extra; here only its origin (as a fallback) and its
     * tagOrder are used.
     */
    private var tagCheckoutBody: TagCheckoutBody? = null
    private var isPlannerRoute: Boolean = false
    /**
     * Decides whether billingConfigurationId goes into the payment body built in trackSlideToPay.
     */
    private var automaticRechargeEnabled: Boolean = false
    /**
     * After onCreate this holds -1, not null, when the extra is absent, because getLongExtra is
     * given -1 as its default.
     */
    private var billingConfigurationId: Long? = null
    private var termsUrl: String? = null

    /**
     * Body read from the "tagRequestBody" extra; it goes to fetchPreCheckoutData and, once
     * trackSlideToPay has filled in the payment, to submitCheckout. It may be null when the extra
     * is missing, and then every ?. assignment on it is skipped.
     */
    private var tagRequestBody: TagCheckoutBody? = null

    // region Fields

    val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 9) }
    /**
     * Written during composition on every recomposition from the view state, and passed to
     * LoadingViewCompose as the state it watches.
     */
    val loadingState = androidx.compose.runtime.mutableStateOf(false)

    /** Set when the last payment attempt failed, until a new one starts. */
    var paymentFailed: Boolean = false

    /** The bodies under the names the shared state collector (ActivityFlowCollector kind 13) uses. */
    val checkoutBody: TagCheckoutBody? get() = tagCheckoutBody
    val pendingCheckoutBody: TagCheckoutBody? get() = tagRequestBody

    /** True when the caller waits for a result (it passes REQUEST_CODE, as the recharge screen does). */
    val returnResult: Boolean get() = intent.hasExtra("REQUEST_CODE")

    // The order finish and submission error already handled, so a state re-emitted with the same
    // values is not handled twice.
    private var handledOrderFinish: TagOrderFinish? = null
    private var handledSubmitError: String? = null

    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The screen tag is reused by the error dialogs and by the screen tracking in onResume.
        tag = AnalyticsTracker.createScreenTag(null, R.string.screen_toll_tag_checkout, this)

        // From API 33 the class-typed getParcelableExtra is used; older releases fall back to the
        // untyped overload.
        val sdkInt = Build.VERSION.SDK_INT
        tagRequestBody = if (sdkInt >= 33) {
            intent.getParcelableExtra("tagRequestBody", TagCheckoutBody::class.java)
        } else {
            intent.getParcelableExtra("tagRequestBody")
        }

        // Get tag checkout body from intent extras
        tagCheckoutBody = if (sdkInt >= 33) {
            intent.getParcelableExtra("tagCheckoutBody", TagCheckoutBody::class.java)
        } else {
            intent.getParcelableExtra("tagCheckoutBody")
        }
        isPlannerRoute = intent.getBooleanExtra("isPlannerRoute", false)
        automaticRechargeEnabled = intent.getBooleanExtra("automaticRechargeEnabled", false)
        billingConfigurationId = intent.getLongExtra("billingConfigurationId", -1)
        val replaceReason = intent.getStringExtra("REPLACE_REASON")
        termsUrl = intent.getStringExtra("termsUrl")
        // Seeds the checkout form with the billing configuration passed in the intent
        viewModel.updateFormField(FormState::billingConfigurationId, billingConfigurationId)

        // tagRequestBody may be null here; the pre-checkout result arrives later through
        // viewModel.state.
        viewModel.fetchPreCheckoutData(tagRequestBody)

        // Takes the origin from tagRequestBody, or from tagCheckoutBody when the request body or
        // its origin is null.
        val isTagRequest = (tagRequestBody?.origin ?: tagCheckoutBody?.origin) == VehicleTagType.TAG_REQUEST.value
        // Non-null only for a tag request, so only that flow shows the terms line and requires it
        // to be accepted before the footer is enabled; a credit top-up leaves the footer always
        // enabled.
        val termsLabel = "Concordo com os <u>termos de uso</u>".takeIf { isTagRequest }

        setContent {
            val viewState by viewModel.state.collectAsState()
            // Starts at zero, so on the first frame the bottom spacer covers only the navigation
            // bar; onSizeChanged fills in the size once the footer has been measured.
            val footerSize = remember {
                mutableStateOf(IntSize.Zero)
            }

            Scaffold(
                topBar = {
                    ToolBar(
                        title = stringResource(
                            if (isTagRequest) R.string.zul_toll_subscribe else R.string.zul_toll_add_credit
                        ),
                        onBackClick = { onBackPressedDispatcher.onBackPressed() },
                        action = "HELP",
                        onActionClick = { openHelpCenter("TAG_TOLL", null) }
                    )
                },
                backgroundColor = Color.Transparent,
                content = { paddingValues: PaddingValues ->
                    val acceptTerms = remember { mutableStateOf(false) }
                    if (viewState.state is ErrorState) {
                        val preCheckout = viewState.preCheckout
                        if (preCheckout != null) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(paddingValues)
                                    .clipToBounds(),
                                contentAlignment = Alignment.TopStart
                            ) {
                                LazyColumn(
                                    modifier = Modifier,
                                    content = {
                                        preCheckout.title?.let { title ->
                                            item {
                                                Text(
                                                    text = title,
                                                    modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 30.dp),
                                                    color = AppTheme.colors.textColor,
                                                    fontSize = 18.sp,
                                                    lineHeight = 26.sp,
                                                    textAlign = TextAlign.Center,
                                                    fontWeight = FontWeight.Bold,
                                                )
                                            }
                                        }
                                        // Leaves room below the list for the footer and the navigation bar
                                        item {
                                            val density = LocalDensity.current
                                            // Height is the navigation bar inset plus the footer
                                            // height: a 300 px footer at density 2.0 adds 150 dp,
                                            // so the last list item can scroll clear of the footer
                                            // drawn over the list.
                                            Spacer(
                                                modifier = Modifier.fillMaxWidth().then(
                                                    Modifier.size(
                                                        50.dp,
                                                        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
                                                            with(density) { footerSize.value.height.toDp() }
                                                    )
                                                )
                                            )
                                        }
                                    }
                                )

                                // Aligned to the bottom of the Box, so it overlays the list rather
                                // than following it; the spacer above makes up for that.
                                FooterPayment(
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .onSizeChanged {
                                            footerSize.value = it
                                        },
                                    buttonStyle = ButtonStyle.DEFAULT,
                                    onClick = { initPayment() },
                                    total = preCheckout.total,
                                    onCloseSlider = null,
                                    enabled = termsLabel == null || acceptTerms.value,
                                    footerText = preCheckout.footerPaymentText,
                                    termsText = termsLabel,
                                    onTermsClick = termsUrl?.let { url ->
                                        {
                                            // Opens the terms URL in whatever app handles
                                            // ACTION_VIEW; the click handler is null when no
                                            // termsUrl extra was passed.
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                        }
                                    },
                                    termsAccepted = acceptTerms,
                                )
                            }
                        }
                    }
                    loadingState.value = viewState.state is LoadingState
                    LoadingViewCompose(loading = loadingState)
                }
            )
        }

        // Collects for as long as the activity's lifecycle scope lives; each emission is handled
        // in observeViewModelState.
        lifecycleScope.launch {
            observeViewModelState(viewModel)
        }

        // Back, including the toolbar arrow that routes through this dispatcher, just finishes;
        // unless a payment already set RESULT_OK, the caller gets the default canceled result.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    //region Payment

    override fun trackSlideToPay(
        paymentRequest: OrderPaymentRequest?,
        paymentFingerprintBody: PaymentFingerprintBody?
    ) {
        // A null request returns before the base class is told about it.
        if (paymentRequest == null) return
        super.trackSlideToPay(paymentRequest, paymentFingerprintBody)

        // Loading is switched on before the fingerprint check, whether or not the body is
        // submitted below.
        viewModel.setLoadStatus(LoadingState)
        val paymentMethod = paymentRequest.paymentMethod
        // The body is built and submitted only when handleFingerprint returns true.
        if (handleFingerprint(paymentMethod, paymentRequest, paymentFingerprintBody)) {
            // The request's own method type wins; the payment method's type is the fallback.
            val type = paymentRequest.paymentMethodType ?: paymentMethod.type

            val redeemCode = paymentRequest.redeemCode
            val creditBody = ZalreLorCreditBody().apply {
                // The billing configuration is sent only with automatic recharge on; otherwise the
                // field is null.
                billingConfigurationId =
                    if (automaticRechargeEnabled) this@TagCheckoutActivity.billingConfigurationId else null
                paymentMethodId = paymentRequest.methodId
                paymentType = type
                tfa = paymentRequest.tfa
                token = paymentRequest.token
                tokenType = paymentRequest.tokenType
                walletCardProcessor = paymentRequest.walletCardProcessor
                walletCardType = paymentRequest.walletCardType
                walletAuthorizationAmount = paymentRequest.walletAuthorizationAmount
                document = paymentRequest.document
                agency = paymentRequest.agency
                account = paymentRequest.account
                issuer = paymentRequest.issuer
                fingerprint = paymentFingerprintBody
                this.redeemCode = redeemCode
            }
            // The payment is attached to the request body and tagRequest is cleared on that same
            // object before it is sent.
            tagRequestBody?.payment = creditBody
            tagRequestBody?.tagRequest = null
            // For origin "TAG_REQUEST" the tagOrder is copied over from tagCheckoutBody, and is
            // null if that body is missing.
            if (tagRequestBody?.origin == "TAG_REQUEST") {
                tagRequestBody?.tagOrder = tagCheckoutBody?.tagOrder
            }
            // submitCheckout receives null when no request body came in the intent.
            viewModel.submitCheckout(tagRequestBody)
        }
    }

    /**
     * Starts the payment of the loaded pre-checkout: with its preferred method the buy flow goes
     * straight to trackSlideToPay, otherwise the user picks a method first (request 235).
     */
    private fun initPayment() {
        // Without a loaded pre-checkout the click does nothing.
        val preCheckout = viewModel.state.value.preCheckout ?: return
        // Cleared so a new attempt starts unmarked; the failure paths in handlePaymentState and
        // onPaymentEventFailed set it again.
        paymentFailed = false
        val request = ProductBuyRequest().apply {
            paymentMethod = preCheckout.preferredPaymentMethod
            paymentType = "TAG"
            marketPlaceValue = preCheckout.total
        }
        startProductBuy(request, 235)
    }

    /**
     * Reacts to the checkout state: a failed submission shows the error once; a finished order
     * asks for the fingerprint or challenge it needs, or ends the screen with its final status.
     */
    private fun handlePaymentState(
        footerPaymentViewState: TaxCheckout?,
        partialPaymentContent: TagOrderFinish?,
        state: LoadState,
        submitOrderError: String?,
    ) {
        // Compared by reference, not by equals: the same String object re-emitted is skipped,
        // while an equal message in a new String object counts as a new error and is shown again.
        if (submitOrderError != null && submitOrderError !== handledSubmitError) {
            handledSubmitError = submitOrderError
            paymentFailed = true
            ValidationUtils.showError(1, this, getString(R.string.global_error_message), tag)
        }
        // Nothing more happens until the state carries an order finish.
        val finish = partialPaymentContent ?: return
        if (finish === handledOrderFinish) return
        // The finish is marked handled before its status is checked, so an AUTH_CHALLENGE finish
        // that arrives while the state is not AuthenticatingState is not looked at again for that
        // same object.
        handledOrderFinish = finish
        when (finish.status) {
            "AUTH_FINGERPRINT" -> startOrderFingerprint(finish.id, finish.category)
            "AUTH_CHALLENGE" -> if (state is AuthenticatingState) startChallengeFlow(finish.id, finish.category)
            "PAYMENT_REJECTED" -> {
                paymentFailed = true
                ValidationUtils.showError(1, this, finish.message ?: getString(R.string.global_error_message), tag)
            }
            "PAYMENT_APPROVED", "PENDING" -> {
                // Approved and pending both end the screen: the dialog is shown, the result is
                // set, and the activity finishes when the dialog is dismissed; PENDING only
                // changes the style to WARNING and sets the pending flag.
                val dialog = DialogFactory.createOverlayView(this, null)
                dialog.showTimedMessage(
                    finish.title ?: getString(R.string.toll_tag_recharge_success_title),
                    finish.message ?: getString(R.string.toll_tag_recharge_success_description),
                    300L,
                    if (finish.status == "PENDING") "WARNING" else "SUCCESS"
                )
                // The caller learns the result with the balance and the total paid.
                intent.putExtra("balance", finish.balance ?: footerPaymentViewState?.total ?: 0f)
                intent.putExtra("pending", finish.status == "PENDING")
                // The activity's own intent, now carrying balance and pending, is returned as the
                // result data.
                setResult(RESULT_OK, intent)
                dialog.setOnDismissListener { finish() }
            }
        }
    }

    override fun onPaymentEventFailed(failure: BaseFailure) {
        // Marks the failure and shows the failure's own error, not the generic message used in
        // handlePaymentState.
        paymentFailed = true
        ValidationUtils.showResultError(
            this,
            failure,
            1,
            tag
        )
    }

    override fun onOrderCompleted(customPayloadOrder: Order?) {

        // Passes the order's category and id on to the view model; both are null when no order is
        // given.
        viewModel.onSubmitCheckoutSuccess(
            orderCategory = customPayloadOrder?.category,
            orderId = customPayloadOrder?.id
        )
    }

    private suspend fun observeViewModelState(viewModel: TagCheckoutViewModel) {
        // Each emission first asks for a footer refresh and is then handled; the handled-value
        // fields keep repeated emissions from showing an error or starting a flow twice.
        viewModel.state.collect { state ->
            viewModel.updateFooterPayment()
            handlePaymentState(
                footerPaymentViewState = state.preCheckout,
                partialPaymentContent = state.orderFinish,
                state = state.state,
                submitOrderError = state.submitOrderError
            )

        }
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, using the tag made in onCreate.
        AnalyticsTracker.getTracker(this).trackScreen(this, tag)
    }

}
