/*
 * Shows a micro-insurance offer for a vehicle, loads its details and coverages, and then buys it
 * through the shared payment flow of BasePaymentActivity. Each server call is an event posted on
 * the default EventBus: the activity keeps the last request it posted in a field, and each
 * @Subscribe handler acts only when the reply's request equals that field. A PaymentConfirmRequest
 * loads the offer, a MicroInsuranceHolder places the purchase, and a MicroInsuranceOrderHolder
 * reloads the order. Replies then go to the fingerprint or challenge flows, or to
 * handleOrderStatus, which shows the final dialog or waits on a "PROCESSING" order.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MicroInsuranceBody
import br.com.dormerix.zonaazul.model.MicroInsuranceProduct
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.UserAddress
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.ActivityMicroInsuranceBinding
import decoration.SpacingItemDecoration
import app.util.messages.AlertDialogHelper
import failure.BaseFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.MicroInsuranceEvent
import app.events.PrepareOrderFailed as MicroInsuranceFailure
import app.events.MicroInsuranceHolder
import app.events.CreateOrderFailed as MicroInsurancePaymentFailure
import app.events.OrderLoaded
import app.events.OrderReceived
import app.events.GetOrderFailed as OrderStatusFailure
import app.events.MicroInsuranceOrderHolder
import app.events.PaymentConfirmRequest
import session.SessionStore
import app.ui2.BasePaymentActivity
import app.ui2.MicroInsuranceClickListener
import ui.MicroInsuranceDismissListener
import app.ui2.MicroInsuranceRunnable
import layout.SpacerHelper

class MicroInsuranceActivity : BasePaymentActivity() {
    lateinit var binding: ActivityMicroInsuranceBinding

    var coverageAdapter: BindingRecyclerAdapter? = null

    var microInsurance: MicroInsurance? = null

    /**
     * Starts true in onCreate when the offer says so or an address was passed in; later set only
     * from the server's value in the MicroInsuranceEvent handler.
     */
    var hasOptedIn: Boolean = false

    var product: MicroInsuranceProduct? = null

    var hasAddress: Boolean = false

    var userAddress: UserAddress? = null

    /**
     * Read back from the saved state in onCreate and cleared when a payment reply arrives; while
     * true it stops onCreate from auto-submitting.
     */
    var paymentFlow: Boolean = false

    /**
     * Each request field holds the last request posted, so the subscribers can ignore replies that
     * belong to older or unrelated requests.
     */
    var confirmRequest: PaymentConfirmRequest? = null

    var paymentRequest: MicroInsuranceHolder? = null

    var orderStatusRequest: MicroInsuranceOrderHolder? = null

    var order: Order? = null

    var paymentType: String? = null

    /**
     * Comes from the intent, where a missing extra becomes -1 rather than null, and is copied into
     * the purchase body.
     */
    var activationId: Long? = null

    /**
     * Holds "GOOGLEPAY" only when that wallet was picked on the payment method screen, and
     * otherwise null; while set, sendPaymentConfirm sends no method id.
     */
    var wallet: String? = null

    var paymentMethod: PaymentMethod? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_micro_insurance)

        // The vehicle passed in the intent wins; the one stored in SessionStore is used only when
        // the extra is missing.
        vehicle = intent?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            ?: SessionStore.getSelectedVehicle(this)

        binding.let { it ->
            val appBarLayoutParams = (it.appBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The app bar is pushed below the status bar and the submit button above the
                // navigation bar, so neither sits under the system bars.
                topMargin = AppUtils.getStatusBarHeight()
            }

            it.appBar.layoutParams = appBarLayoutParams

            val buttonLayoutParams = (it.submit.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = AppUtils.getNavigationBarHeight(this@MicroInsuranceActivity)
            }

            it.submit.layoutParams = buttonLayoutParams
        }

        userAddress = intent.getParcelableExtra("userAddress")

        microInsurance = intent.getParcelableExtra("microInsurance")

        paymentType = intent.getStringExtra("paymentType")

        // getLongExtra never returns null, so a missing "activationId" is stored as -1L.
        activationId = intent.getLongExtra("activationId", -1L)

        product = microInsurance?.product

        hasAddress = microInsurance?.hasAddress ?: false

        paymentFlow = savedInstanceState?.getBoolean("paymentFlow", false) ?: false

        tag = AnalyticsTracker.createTag(null, R.string.screen_micro_insurance, this)

        binding.micro = microInsurance

        binding.infoButton.setOnClickListener(MicroInsuranceClickListener(this, 0))

        binding.termsButton.setOnClickListener(MicroInsuranceClickListener(this, 1))

        binding.addressInclude.addressBinding.root.setOnClickListener(MicroInsuranceClickListener(this, 2))

        binding.addressInclude.addressAction.setOnClickListener(MicroInsuranceClickListener(this, 3))

        binding.submit.setOnClickListener(MicroInsuranceClickListener(this, 4))

        binding.closeButton.setOnClickListener { onBackPressed() }

        coverageAdapter = BindingRecyclerAdapter(
            this, R.layout.item_micro_insurance_coverage, 45, null
        )

        val itemDecoration = SpacingItemDecoration(
            (AppUtils.dpToPx(5f)).toInt(), (AppUtils.dpToPx(5f)).toInt(), 0, 0, true
        )
        binding.let { it ->
            it.coverageList.addItemDecoration(itemDecoration)
            SpacerHelper.setLinearLayoutManager(it.coverageList, 0)
            it.coverageList.adapter = coverageAdapter
            it.coverageList.isNestedScrollingEnabled = false

            // An address passed in the intent counts as consent, even if the offer says the user
            // has not opted in.
            hasOptedIn = (microInsurance?.hasOptedIn ?: false) || userAddress != null
            it.setHasOptedIn(hasOptedIn)

            // An already known address skips straight to the payment
            if (userAddress != null && hasOptedIn && !paymentFlow) {
                // callOnClick runs the listener set on submit above, so that listener must be
                // attached first. In this branch sendPaymentConfirm is not called, and no offer
                // details are requested.
                it.submit.callOnClick()
            } else {
                sendPaymentConfirm()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getTracker(this).trackScreen(this, tag)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    /**
     * A new order-status request is posted on every change, whether connected or not, for the
     * current order id, which may be null. It replaces orderStatusRequest, so only its reply
     * reaches the OrderLoaded and OrderStatusFailure handlers.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        if (connected) {
            onBeforeLogin()
        }

        orderStatusRequest = MicroInsuranceOrderHolder(order?.id)
        EventBus.getDefault().post(orderStatusRequest)
    }

    override fun onBeforeLogin() {
        runOnUiThread(MicroInsuranceRunnable(this, 0))
    }

    override fun onRequestFinished() {
        runOnUiThread(MicroInsuranceRunnable(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a RESULT_OK for request code 321 is handled here; any other result or code goes
            // to the base class.
            321 -> {
                if (resultCode == Activity.RESULT_OK) {
                    paymentMethod = data?.getParcelableExtra("paymentMethod")

                    // Any wallet other than "GOOGLEPAY" is dropped. The offer is then requested
                    // again with the new choice.
                    wallet = if (paymentMethod?.wallet != null && paymentMethod?.wallet == "GOOGLEPAY") {
                        paymentMethod?.wallet
                    } else null

                    sendPaymentConfirm()
                } else {
                    super.onActivityResult(requestCode, resultCode, data)
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun onPaymentEventFailed(failure: BaseFailure) {
        onRequestFinished()

        ValidationUtils.handleError(this, failure, 1, tag)
    }

    /**
     * The purchase is built only when handleFingerprint returns true. The payment type comes from
     * request.paymentMethodType and falls back to the method's own type; for example, a null
     * paymentMethodType with a method of type "CREDIT" sends "CREDIT".
     */
    override fun trackSlideToPay(request: OrderPaymentRequest, fingerprint: PaymentFingerprintBody?) {
        super.trackSlideToPay(request, fingerprint)
        val method = request.paymentMethod
        onBeforeLogin()

        if (handleFingerprint(method, request, fingerprint)) {
            val type = if (request.paymentMethodType != null) {
                request.paymentMethodType
            } else {
                method.type
            }

            val microInsuranceBody = MicroInsuranceBody().apply {
                productId = microInsurance?.product?.id
                total = microInsurance?.product?.price
                issuer = request.issuer
                account = request.account
                agency = request.agency
                document = request.document
                paymentMethodId = request.methodId
                paymentType = type
                redeemCode = request.redeemCode
                tfa = request.tfa
                token = request.token
                tokenType = request.tokenType
                walletCardProcessor = request.walletCardProcessor
                walletCardType = request.walletCardType
                walletCardType = request.walletCardType
                walletAuthorizationAmount = request.walletAuthorizationAmount
                activationId = this@MicroInsuranceActivity.activationId
                userAddress = this@MicroInsuranceActivity.userAddress
                this.fingerprint = fingerprint
            }

            onBeforeLogin()
            // The holder is stored before posting, so OrderReceived and CreateOrderFailed replies
            // can be matched against it by equality.
            paymentRequest = MicroInsuranceHolder(microInsuranceBody, vehicle?.registrationPlate)
            EventBus.getDefault().post(paymentRequest)
        }
    }

    /**
     * Stores the finished order first, because handleOrderStatus reads only the order field.
     */
    override fun onOrderCompleted(order: Order?) {
        this.order = order

        this.handleOrderStatus()
    }

    /**
     * Only paymentFlow is kept across re-creation; the other fields are rebuilt from the intent or
     * the server.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("paymentFlow", paymentFlow)
        super.onSaveInstanceState(outState)
    }

    @Subscribe
    fun onEvent(event: MicroInsuranceEvent) {
        // Replies to any other confirm request, such as an older one, are ignored.
        if (event.request == confirmRequest) {
            onRequestFinished()

            microInsurance = event.microInsurance

            product = microInsurance?.product

            hasAddress = microInsurance?.hasAddress ?: false

            binding.micro = microInsurance

            // When the product or its name is missing, a fixed product-name literal is shown
            // instead.
            binding.productName.text = microInsurance?.product?.name ?: "Seguro Bens Protegidos"

            // Unlike onCreate, only the server's flag counts here, so an address passed in the
            // intent no longer forces opt-in.
            hasOptedIn = microInsurance?.hasOptedIn ?: false

            binding.setHasOptedIn(hasOptedIn)

            coverageAdapter?.setItems(microInsurance?.productCoverages)

            // A null list and an empty list are treated the same: the list is hidden and the empty
            // view is shown.
            if (microInsurance?.productCoverages.isNullOrEmpty()) {
                binding.coverageList.visibility = View.GONE
                binding.noCoveragesView.visibility = View.VISIBLE
            } else {
                binding.coverageList.visibility = View.VISIBLE
                binding.noCoveragesView.visibility = View.GONE
            }
        }
    }

    @Subscribe
    fun onEvent(event: MicroInsuranceFailure) {
        if (event.request == confirmRequest) {
            onRequestFinished()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: OrderReceived) {
        if (event.request == paymentRequest) {
            // paymentFlow is cleared on any reply to the current purchase, success or failure.
            paymentFlow = false

            order = event.order

            // An order that needs extra authentication goes to the fingerprint or challenge flow
            // under the "MICRO_INSURANCE" type. Any other status is passed to handleOrderStatus.
            if (order?.status == "AUTH_FINGERPRINT") {
                onBeforeLogin()
                startOrderFingerprint(order?.id, "MICRO_INSURANCE")
            } else if (order?.status == "AUTH_CHALLENGE") {
                onBeforeLogin()
                startChallengeFlow(order?.id, "MICRO_INSURANCE")
            } else {
                handleOrderStatus()
            }
        }
    }

    @Subscribe
    fun onEvent(event: MicroInsurancePaymentFailure) {
        if (event.request == paymentRequest) {
            paymentFlow = false

            onRequestFinished()

            ValidationUtils.handleError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: OrderLoaded) {
        // This reply comes from a reload posted in onConnectivityChanged and is routed the same
        // way as a fresh order.
        if (event.request == orderStatusRequest) {
            order = event.order

            if (order?.status == "AUTH_FINGERPRINT") {
                onBeforeLogin()
                startOrderFingerprint(order?.id, "MICRO_INSURANCE")
            } else if (order?.status == "AUTH_CHALLENGE") {
                onBeforeLogin()
                startChallengeFlow(order?.id, "MICRO_INSURANCE")
            } else {
                handleOrderStatus()
            }
        }
    }

    @Subscribe
    fun onEvent(event: OrderStatusFailure) {
        if (event.request == orderStatusRequest) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    /**
     * Approved statuses show a timed success message, and its dismiss listener runs once it
     * closes. Rejected statuses end the request and show a payment-denied error. A null order or
     * any other status does nothing.
     */
    fun handleOrderStatus() {
        when (order?.status) {
            "PAYMENT_APPROVED", "FINISHED", "APPROVED" -> {
                val dialogBuilder = AlertDialogHelper.from(this)

                dialogBuilder.showTimedMessage(
                    null,
                    getString(R.string.public_parking_activation_credits_confirmation_message),
                    300L,
                    "SUCCESS"
                )

                dialogBuilder.setOnDismissListener(MicroInsuranceDismissListener(this, 5))
            }

            "ERROR", "REJECTED", "PAYMENT_REJECTED" -> {
                onRequestFinished()

                val dialogBuilder = AlertDialogHelper.from(this)

                dialogBuilder.showError(
                    1L,
                    getString(R.string.global_payment_denied_title)
                )
            }

            "PROCESSING" -> {
                // Poll the order again after a short delay
                DelayUtils.runDelayed(
                    this, MicroInsuranceRunnable(this, 2), 2500L, false
                )
            }
        }
    }

    /**
     * The method id is chosen in a fixed order: none when a wallet is picked, then the picked
     * payment method, then the product's preferred method. For example, after picking Google Pay
     * the id is null and wallet is "GOOGLEPAY". googlePayWallet only reports whether Google Pay is
     * available, whatever the user picked.
     */
    fun sendPaymentConfirm() {
        onBeforeLogin()

        val hasGooglePay = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod

        val googlePayWallet = if (hasGooglePay) {
            "GOOGLEPAY"
        } else null

        val methodId = if (wallet != null) {
            null
        } else if (paymentMethod != null) {
            paymentMethod?.id
        } else {
            microInsurance?.product?.preferredPaymentMethod?.id
        }

        // The request is stored before posting, so the MicroInsuranceEvent and PrepareOrderFailed
        // replies can be matched against it.
        confirmRequest = PaymentConfirmRequest(
            methodId, googlePayWallet, wallet, vehicle?.registrationPlate
        )

        EventBus.getDefault().post(confirmRequest)
    }
}
