/*
 * Looks up outstanding parking-regularization notices for a vehicle's plate and lets the user pay
 * one from a Compose screen. Lookups and payment orders are posted on the default EventBus as
 * request objects, and the matching response events are accepted only when their request equals
 * the key stored when it was posted. Results land in Compose state fields, which redraw the list
 * or the no-results screen. An order's status then chooses between a fingerprint step, a challenge
 * step, an error dialog or a delayed switch while payment is pending.
 */
package br.com.dormerix.zonaazul.activity.parking.regularize

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.Regularization
import br.com.dormerix.zonaazul.model.RegularizationItem
import br.com.dormerix.zonaazul.model.RegularizationOrderRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import parking.monthly.ui.SwitchRunnable
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.util.messages.AlertDialogHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.BranchFailure
import app.events.RegularizationOrderCreateFailure
import app.events.OrderStatusEvent
import app.events.RegularizationEvent
import app.events.RegularizationRequest
import app.events.RegularizationSource
import app.parking.access.ActivityBackPressedCallback
import app.ui2.BasePaymentActivity
import screens.RegularizeNoResultsScreen
import screens.RegularizeScreen
import session.SessionStore
import app.theme.AppTheme
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback

class RegularizeActivity : BasePaymentActivity() {

    /**
     * Key of the latest plate lookup; RegularizationEvent and BranchFailure replies that do not
     * equal it are ignored.
     */
    private var plateEventKey: RegularizationSource? = null
    /**
     * Key of the latest payment order; only order-status and create-failure events equal to it are
     * handled.
     */
    private var paymentEventKey: RegularizationRequest? = null
    private var eventView: VehicleBottomSheet? = null

    /**
     * Compose state: writing any of these fields redraws the content set in onCreate.
     */
    private val regularization = mutableStateOf<Regularization?>(null)
    private val regularizationItem = mutableStateOf<RegularizationItem?>(null)
    private val order = mutableStateOf<Order?>(null)
    private val vehicleState = mutableStateOf<Vehicle?>(null)
    /**
     * Stays false until the first lookup reply or failure arrives, so until then only the loading
     * overlay is drawn.
     */
    private val regularizationLoaded = mutableStateOf(false)
    private val loading = mutableStateOf(false)
    /**
     * Set when an order status arrives for a payment, so the next handleOrderStatus call waits for
     * payment whatever the status is; that call clears it again.
     */
    private val paymentPending = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        screenName = AnalyticsTracker.getScreenName(null, R.string.screen_public_parking_regularize_consultation, this)

        // Vehicle comes from the bundle extra, then the plain intent extra, then the session
        val vehicleExtra = intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")?.let {
            // The bundle needs Vehicle's class loader to unmarshal the Parcelable.
            it.classLoader = Vehicle::class.java.classLoader
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("VEHICLE_EXTRA", Vehicle::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Vehicle>("VEHICLE_EXTRA")
            }
        } ?: intent?.run {
            setExtrasClassLoader(Vehicle::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            }
        } ?: SessionStore.getVehicle(this)
        vehicleState.value = vehicleExtra

        setContent {
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.public_parking_regularization_navigation_title),
                            onBackClick = ::onBackPressed
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { innerPadding ->
                    if (regularizationLoaded.value) {
                        val regularizations = regularization.value?.regularizations
                        // Both a null reply and an empty list lead to the no-results screen, which
                        // still offers a retry through reload(true).
                        if (regularizations.isNullOrEmpty()) {
                            RegularizeNoResultsScreen(
                                Modifier.padding(innerPadding),
                                vehicleState.value,
                                { reload(true) },
                                ::onBackPressed
                            )
                        } else {
                            // Each notice in the list gets a retry callback and a pay callback.
                            RegularizeScreen(
                                Modifier.padding(innerPadding),
                                regularization.value,
                                vehicleState.value,
                                { reload(true) },
                                // A notice's "Regularizar" opens the payment of its amount; its result reaches trackSlideToPay.
                                { item, _ -> regularizationItem.value = item; buyProduct(null, null, null, "REGULARIZATION", item.amount, null, null, null) }
                            )
                        }
                    }
                    // Drawn after the content so the overlay covers it whenever the loading state
                    // is true.
                    LoadingViewCompose(loading)
                }
            }
        }

        eventView = VehicleBottomSheet(this)
        // Choosing a vehicle in the sheet does not change vehicleState; it only re-checks the
        // current order's status.
        eventView?.setEventListener(object : VehicleCallback {
            override fun onVehicleSelected(vehicle: Vehicle?) {
                handleOrderStatus()
            }

            override fun onDelete(idToDelete: Long?) {}

            override fun onCancel() {}
        })

        // The first lookup runs with the spinner shown and is answered by the RegularizationEvent
        // or BranchFailure handlers.
        reload(true)
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 20))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
    }

    fun reload(withLoading: Boolean) {
        if (withLoading) {
            showLoading()
        }

        val vehicleValue = vehicleState.value
        // A new key is stored before posting, so replies to earlier lookups no longer match
        // plateEventKey. The plate may be null if no vehicle was resolved.
        plateEventKey = RegularizationSource(vehicleValue?.registrationPlate)
        EventBus.getDefault().post(plateEventKey)
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    /**
     * Builds the order for the notice chosen in RegularizeScreen. The order is posted only when
     * handleFingerprint returns true.
     */
    override fun trackSlideToPay(orderPaymentRequest: OrderPaymentRequest?, fingerprint: PaymentFingerprintBody?) {
        super.trackSlideToPay(orderPaymentRequest, fingerprint)
        showLoading()

        var paymentMethod: PaymentMethod? = null
        var paymentType: String? = null
        var methodId: Long? = null

        if (orderPaymentRequest?.paymentMethod != null) {
            paymentMethod = orderPaymentRequest.paymentMethod
        }

        if (handleFingerprint(paymentMethod, orderPaymentRequest, fingerprint)) {
            // Example: a method whose wallet is "GOOGLEPAY" sends no methodId. Any other method
            // sends the request's methodId, or the method's own id if that is null.
            methodId = if (paymentMethod?.wallet == null || paymentMethod.wallet != "GOOGLEPAY") {
                orderPaymentRequest?.methodId ?: paymentMethod?.id
            } else {
                null
            }

            // The request's paymentMethodType takes precedence over the method's type.
            paymentType = if (orderPaymentRequest?.paymentMethodType == null) {
                paymentMethod?.type
            } else {
                orderPaymentRequest.paymentMethodType
            }

            val plate = vehicleState.value?.registrationPlate
            // The notice stored by the pay callback supplies the act code and amount; the plate
            // comes from the current vehicle.
            val item = regularizationItem.value
            val orderRequest = RegularizationOrderRequest(
                item?.actCode,
                plate,
                item?.amount,
                methodId,
                paymentType,
                orderPaymentRequest?.redeemCode,
                orderPaymentRequest?.tfa,
                orderPaymentRequest?.token,
                orderPaymentRequest?.tokenType,
                orderPaymentRequest?.walletCardProcessor,
                orderPaymentRequest?.walletCardType,
                orderPaymentRequest?.walletAuthorizationAmount,
                fingerprint
            )

            AnalyticsTracker.getInstance(this).logEvent("slide_to_pay")
            // Stored before posting so the OrderStatusEvent or RegularizationOrderCreateFailure
            // reply can be matched to this request.
            paymentEventKey = RegularizationRequest(orderRequest)
            EventBus.getDefault().post(paymentEventKey)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The pending order is read before branching because only the 332/321/235 branch uses its
        // payment type.
        val order = data?.getParcelableExtra<Order>("pendingOrder")
        // Code 206 always resets, but 205 does so only with RESULT_OK. Example: 205 with
        // RESULT_CANCELED falls through to the base class.
        if (requestCode == 206 || (requestCode == 205 && resultCode == RESULT_OK)) {
            val selectedVehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
            this.order.value = null
            // If the result carries no vehicle, vehicleState becomes null and the next lookup
            // posts a null plate.
            vehicleState.value = selectedVehicle
            reload(true)
        } else if (requestCode == 332 || requestCode == 321 || requestCode == 235) {
            // For these codes a PIX order refreshes the list instead of going to the base class.
            if (order?.paymentType == "PIX") {
                reload(true)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe
    fun onEvent(requestEvent: RegularizationEvent) {
        if (requestEvent.request == plateEventKey) {
            regularizationLoaded.value = true
            hideLoading()
            regularization.value = requestEvent.regularization
            // Only the first notice's order is examined. With no notices or no order, no status
            // handling happens.
            order.value = regularization.value?.regularizations?.firstOrNull()?.order

            order.value?.let {
                // An order that needs authentication goes to the fingerprint or challenge flow
                // with the spinner kept up. Any other status goes to handleOrderStatus.
                when (it.status) {
                    "AUTH_FINGERPRINT" -> {
                        showLoading()
                        startOrderFingerprint(it.id, "REGULARIZATION")
                    }

                    "AUTH_CHALLENGE" -> {
                        showLoading()
                        startChallengeFlow(it.id, "REGULARIZATION")
                    }

                    else -> handleOrderStatus()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(branchFailure: BranchFailure) {
        // A failed lookup still sets regularizationLoaded, so the spinner gives way to the error
        // handling.
        if (branchFailure.request == plateEventKey) {
            regularizationLoaded.value = true
            hideLoading()
            ValidationUtils.handleError(this, branchFailure, 1, screenName)
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(requestError: RegularizationOrderCreateFailure) {
        if (requestError.request == paymentEventKey) {
            // The sticky event is removed so it is not delivered again when the subscriber
            // registers later.
            EventBus.getDefault().removeStickyEvent(requestError)
            hideLoading()
            ValidationUtils.handleError(this, requestError, 1, screenName)
        }
    }

    @Subscribe(sticky = true)
    fun onEvent(orderStatus: OrderStatusEvent) {
        if (orderStatus.request == paymentEventKey) {
            order.value = orderStatus.order
            // This makes handleOrderStatus schedule the delayed switch even when the status is
            // neither PENDING nor PAYMENT_PENDING.
            paymentPending.value = true
            order.value?.let {
                when (it.status) {
                    "AUTH_FINGERPRINT" -> {
                        showLoading()
                        startOrderFingerprint(it.id, "REGULARIZATION")
                    }

                    "AUTH_CHALLENGE" -> {
                        showLoading()
                        startChallengeFlow(it.id, "REGULARIZATION")
                    }

                    else -> handleOrderStatus()
                }
            }
        }
    }

    /**
     * ERROR is checked first, so an errored order shows the denial dialog and leaves
     * paymentPending unchanged. Otherwise a PENDING or PAYMENT_PENDING status, or the
     * paymentPending flag, clears the flag and runs SwitchRunnable through DelayUtils with 2500L.
     * Other statuses with the flag clear do nothing.
     */
    private fun handleOrderStatus() {
        val shouldWaitPayment = order.value?.status == "PENDING" ||
            order.value?.status == "PAYMENT_PENDING" ||
            paymentPending.value

        if (order.value?.status == "ERROR") {
            hideLoading()
            AlertDialogHelper.from(this).showError(
                1L,
                getString(R.string.global_payment_denied_title)
            )
        } else if (shouldWaitPayment) {
            paymentPending.value = false
            DelayUtils.runDelayed(this, SwitchRunnable(this, 8), 2500L, false)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
