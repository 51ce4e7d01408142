package br.com.dormerix.zonaazul.activity.debits

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsTracker
import app.account.handlers.DestinationRouter
import app.checkprice.IpvaScreen
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEventAlt
import app.events.TaxOrderHolder
import app.events.VehicleRecordEvent
import android.content.Intent
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import app.ui2.BaseActivity
import app.events.PaymentMethodLoadFailure
import app.events.TaxesCheckoutFailure
import app.events.PaymentMethodEvent
import app.events.ProductPaymentRequest
import app.events.TaxesCheckoutEvent
import app.events.VehicleDebitOrderEvent
import app.events.VehicleUpdateHolder
import app.sheet.BottomPanelView
import app.sheet.ImageBottomSheet
import app.ui2.BasePaymentActivity
import app.util.messages.RegisterVehicleNumberBottomSheet
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxes
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.debits.IpvaDetail
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore

/**
 * The IPVA of the selected vehicle: its pre-checkout (the debits, the payment options and the
 * detail) in three navigation steps, with the vehicle selector, the RENAVAM sheet, the RENAVAM
 * help image and the service fee info sheet.
 */
class VehicleNewIpvaActivity : BasePaymentActivity() {

    companion object {
        const val DEBIT_TYPE = "ipva"
        // The selected vehicle id is kept under this preference, the one the vehicle sheets read.
        const val SELECTED_VEHICLE_KEY = "VEHICLE_SELECTED_ID"
    }

    lateinit var vehicleBottomSheetLegacy: VehicleBottomSheet
    lateinit var registerVehicleNumberBottomSheet: RegisterVehicleNumberBottomSheet
    lateinit var imageBottomSheet: ImageBottomSheet
    lateinit var paymentOptionsInfoBottomSheet: BottomPanelView
    lateinit var navController: NavHostController

    // The selected vehicle, for observers and for the composition.
    val vehicleLiveData = MutableLiveData<Vehicle?>()
    val vehicleState = mutableStateOf<Vehicle?>(null)
    val screenState = mutableStateOf(IpvaScreen.Checkout)
    // The pre-checkout shown on the steps, and the same checkout once its order is known.
    val checkoutState = mutableStateOf<VehicleTaxesCheckout?>(null)
    val taxesState = mutableStateOf<VehicleTaxesCheckout?>(null)
    val quoteSheetState = mutableStateOf<QuoteSheet?>(null)
    val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)
    val isLoading = mutableStateOf(false)

    @JvmField var updateRequest: VehicleUpdateHolder? = null
    @JvmField var ipvaRequest: VehicleDebitOrderEvent? = null
    // The IPVA order posted by the slide to pay.
    @JvmField var orderRequest: TaxOrderHolder? = null
    @JvmField var ipvaResult: VehicleTaxesCheckout? = null
    @JvmField var ipvaDetail: IpvaDetail? = null
    // The debit picked for payment; installment 0 is the whole debt at once.
    @JvmField var vehicleTaxes: VehicleTaxes? = null
    @JvmField var isTotalDebits: Boolean = false
    // Where the screen was opened from, sent with the payment events.
    @JvmField var eventSource: String? = null
    @JvmField var launchExtras: Bundle? = null
    val analyticsCategory = "IPVA"
    val analyticsScreen: String?
        get() = tag

    // The plate of the vehicle, sent with the screen's click events.
    val vehicleReference: String?
        get() = vehicle?.registrationPlate

    /** The vehicle sheet once onCreate has built it, else null. */
    val bottomSheet: VehicleBottomSheet?
        get() = if (::vehicleBottomSheetLegacy.isInitialized) vehicleBottomSheetLegacy else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchExtras = intent.extras
        eventSource = launchExtras?.getString("source")
        tag = AnalyticsTracker.screenName(null, R.string.screen_ipva, this)
        vehicle = SessionStore.getSelectedVehicle(this)
        vehicleState.value = vehicle
        vehicleLiveData.value = vehicle

        setContent {
            navController = rememberNavController()
            LaunchedEffect(navController) { navController.addOnDestinationChangedListener(DestinationRouter(this@VehicleNewIpvaActivity, 3)) }
            NavHost(navController = navController, startDestination = IpvaScreen.Checkout.route) {
                composable(IpvaScreen.Checkout.route) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(vehicleState.value?.registrationPlate ?: "",
                            Modifier.clickable { vehicleBottomSheetLegacy.show() })
                        if (isLoading.value) CircularProgressIndicator()
                        LazyColumn {
                            items(checkoutState.value?.items ?: emptyList()) { item ->
                                Text(listOfNotNull(item.title, item.description).joinToString(" - "),
                                    Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                                        vehicleTaxes = item
                                        isTotalDebits = item.installment == 0
                                        navController.navigate(IpvaScreen.PaymentOption.route)
                                    })
                            }
                        }
                    }
                }
                composable(IpvaScreen.PaymentOption.route) {
                    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
                        items(checkoutState.value?.paymentOptions ?: emptyList()) { option ->
                            Text(option.title ?: option.paymentType ?: "",
                                Modifier.fillMaxWidth().padding(vertical = 8.dp).clickable {
                                    selectedPaymentOption.value = option
                                    navController.navigate(IpvaScreen.Detail.route)
                                })
                        }
                    }
                }
                composable(IpvaScreen.Detail.route) {
                    Column(Modifier.fillMaxSize().padding(16.dp)) {
                        Text(vehicleTaxes?.title ?: "")
                        Text(selectedPaymentOption.value?.title ?: "")
                        // The pay button pays the chosen option (as VehicleNewIpvaClickHandler's action 1, off the build list).
                        Text(getString(R.string.global_pay) + " " + PriceFormatter.formatPrice(itemTotal(selectedPaymentOption.value), false),
                            Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable { payIpva(selectedPaymentOption.value) })
                    }
                }
            }
        }

        registerVehicleNumberBottomSheet = RegisterVehicleNumberBottomSheet(this)
        registerVehicleNumberBottomSheet.setVehicle(vehicle)
        // The RENAVAM sheet's answer updates the vehicle (MultiCallback.onDocumentSubmitted).
        registerVehicleNumberBottomSheet.setEventListener(app.util.messages.ResultCallback { renavam, document, state ->
            app.ui2.MultiCallback(this, 0).onDocumentSubmitted(renavam, document, state)
        })
        vehicleBottomSheetLegacy = VehicleBottomSheet(this)
        vehicleBottomSheetLegacy.callback = object : VehicleCallback {
            override fun onDelete(idToDelete: Long?) {}
            override fun onCancel() {}
            override fun onVehicleSelected(vehicle: Vehicle?) {
                if (vehicle == null) addVehicle() else selectItem(vehicle.id)
            }
        }
        imageBottomSheet = ImageBottomSheet(this)
        paymentOptionsInfoBottomSheet = BottomPanelView(this)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!handleBackNavigation()) closeScreen()
            }
        })

        loadIpva(true)
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun showLoading() {
        isLoading.value = true
    }

    override fun hideLoading() {
        isLoading.value = false
    }

    /**
     * Asks for the IPVA pre-checkout of the vehicle. A refresh drops the checkout shown so far;
     * without a vehicle there is nothing to ask for, and the selector is shown.
     */
    fun loadIpva(refresh: Boolean) {
        val current = vehicle
        if (current == null) {
            vehicleBottomSheetLegacy.show()
            return
        }
        if (refresh) {
            checkoutState.value = null
            taxesState.value = null
        }
        showLoading()
        val request = VehicleDebitRequest(current.registrationPlate, current.renavam, current.ownersDocument, current.state)
        ipvaRequest = VehicleDebitOrderEvent(DEBIT_TYPE, request, null,
            AppUtils.getRemoteString("service_fee_segment"), null, "IPVA")
        EventBus.getDefault().post(ipvaRequest)
    }

    @Subscribe
    fun onEvent(event: TaxesCheckoutEvent) {
        if (event.request !== ipvaRequest) return
        hideLoading()
        ipvaResult = event.checkout
        ipvaDetail = event.checkout?.ipvaDetails?.firstOrNull()
        checkoutState.value = event.checkout
        taxesState.value = event.checkout
    }

    @Subscribe
    fun onEvent(event: TaxesCheckoutFailure) {
        if (event.request !== ipvaRequest) return
        hideLoading()
        // 417 (no RENAVAM) asks for it and 409 opens the vehicle editor, as VehicleIpvaCallback's kind 6
        // (off the build list) does.
        when (event.response?.code()) {
            417 -> validateDocuments()
            409 -> openVehicleEditById(vehicle?.id)
            else -> handleCheckoutError(false)
        }
    }

    /** The vehicle saved from the RENAVAM sheet: its IPVA is read again. */
    @Subscribe
    fun onEvent(event: VehicleRecordEvent) {
        if (event.request !== updateRequest) return
        hideLoading()
        registerVehicleNumberBottomSheet.hide()
        event.vehicle?.let { vehicle = it; vehicleState.value = it; vehicleLiveData.value = it }
        loadIpva(true)
    }

    /**
     * Pays the IPVA item picked with [option]: a bank slip or PIX opens its screen (321), another
     * type goes to the buy dialog (235), whose slide comes back to [trackSlideToPay].
     */
    fun payIpva(option: PaymentOption?) {
        val paymentType = option?.paymentType ?: ""
        val total = itemTotal(option)
        val productOrder = BaseActivity.buildProductOrder(null, null, total, total, "IPVA")
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            val intent = Intent(this, if (paymentType == "BANKSLIP") BankSlipActivity::class.java else PixPaymentActivity::class.java)
            intent.putExtra("productOrder", productOrder)
            intent.putExtra("taxOrderRequest", ipvaOrder().apply { this.paymentType = paymentType; redeemCode = option?.redeem?.code })
            intent.putExtra("autoAsyncPayment", true)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            intent.putExtra("paymentType", "IPVA")
            startActivityForResult(intent, 321)
            applyOpenTransition()
        } else {
            paymentMethod = option?.preferredPaymentMethod ?: checkoutState.value?.preferredPaymentMethod
            val request = ProductBuyRequest()
            request.paymentMethod = paymentMethod
            request.marketPlaceValue = total
            request.paymentType = "IPVA"
            request.productOrder = productOrder
            // A stored credit card is asked for this payment first, as the card choice asks it: the
            // reply carries the card's installments for the item's total.
            val card = paymentMethod
            if (card != null && card.getType() == "CREDIT" && card.getId() > 0) {
                buyRequest = request
                cardRequest = ProductPaymentRequest(card.getId(), null, "IPVA", total, null)
                EventBus.getDefault().post(cardRequest)
                return
            }
            startProductBuy(request, 235)
        }
    }

    // The stored card asked for the picked item and the buy request it is for; replies are matched by identity.
    @JvmField var cardRequest: ProductPaymentRequest? = null
    @JvmField var buyRequest: ProductBuyRequest? = null

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodEvent) {
        if (event.request !== cardRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        paymentMethod = event.paymentMethod ?: paymentMethod
        buyRequest?.paymentMethod = paymentMethod
        startProductBuy(buyRequest, 235)
    }

    @Subscribe(sticky = true)
    fun onEvent(event: PaymentMethodLoadFailure) {
        if (event.request !== cardRequest) return
        EventBus.getDefault().removeStickyEvent(event)
        ValidationUtils.handleError(this, event, 1, tag)
    }

    /** What paying the picked item costs: its value and the service fee (the options' totals are the whole checkout's). */
    fun itemTotal(option: PaymentOption?): Float? =
        vehicleTaxes?.debitValue?.let { it + (checkoutState.value?.serviceFee ?: 0f) } ?: option?.total

    /** The order of the picked IPVA item for the vehicle. */
    private fun ipvaOrder() = TaxOrderRequest().apply {
        id = vehicleTaxes?.id?.let { listOf(it) }
        registrationPlate = vehicle?.registrationPlate
        registrationCode = vehicle?.renavam
        ownersDocument = vehicle?.ownersDocument
        state = vehicle?.state
        subtotal = vehicleTaxes?.debitValue
        serviceFeeSegment = AppUtils.getRemoteString("service_fee_segment")
    }

    override fun trackSlideToPay(payment: OrderPaymentRequest?, fingerprintBody: PaymentFingerprintBody?) {
        if (payment == null) return
        super.trackSlideToPay(payment, fingerprintBody)
        if (handleFingerprint(payment.paymentMethod, payment, fingerprintBody)) {
            showLoading()
            val order = ipvaOrder().apply {
                paymentMethodId = payment.methodId
                redeemCode = payment.redeemCode
                tfa = payment.tfa
                token = payment.token
                tokenType = payment.tokenType
                walletCardProcessor = payment.walletCardProcessor
                walletCardType = payment.walletCardType
                walletAuthorizationAmount = payment.walletAuthorizationAmount
                payment.monthlyPayment?.let { monthlyInstallments = it.installments; monthlyInstallmentValue = it.installmentValue }
                fingerprint = fingerprintBody
            }
            orderRequest = TaxOrderHolder(DEBIT_TYPE, order)
            EventBus.getDefault().post(orderRequest)
        }
    }

    /**
     * The IPVA order: an approved one opens its receipt and closes the screen (as VehicleIpvaCallback's
     * kind 4), else the IPVA is read again.
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        if (event.request !== orderRequest) return
        hideLoading()
        val order = event.order
        checkoutState.value?.order = order
        when (order?.status) {
            "AUTH_FINGERPRINT" -> startOrderFingerprint(order.id, order.category)
            "AUTH_CHALLENGE" -> startChallengeFlow(order.id, order.category)
            "PAYMENT_APPROVED", "APPROVED" -> {
                startActivity(Intent(this, VehicleIpvaReceiptActivity::class.java)
                    .putExtra("header", checkoutState.value?.header).putExtra("orderId", order.id))
                closeScreen()
            }
            else -> loadIpva(true)
        }
    }

    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        if (event.request !== orderRequest) return
        hideLoading()
        ValidationUtils.handleError(this, event, 1, tag)
    }

    // Picks the stored vehicle with that id; picking the current one keeps its IPVA.
    fun selectItem(id: Long?) {
        vehicleBottomSheetLegacy.hide()
        val selected = SessionStore.findVehicle(id, "id") ?: return
        if (selected.id == vehicle?.id) return
        vehicle = selected
        vehicleState.value = selected
        vehicleLiveData.value = selected
        AppUtils.putLongPref(this, SELECTED_VEHICLE_KEY, selected.id)
        ipvaResult = null
        ipvaDetail = null
        loadIpva(true)
    }

    fun addVehicle() {
        vehicleBottomSheetLegacy.hide()
        openVehicleRegister()
    }

    /**
     * The IPVA needs the RENAVAM and the owner's document: without them the RENAVAM sheet asks for
     * them, else the checkout is read again.
     */
    fun validateDocuments() {
        val current = vehicle
        if (current?.renavam.isNullOrEmpty() || current?.ownersDocument.isNullOrEmpty()) {
            registerVehicleNumberBottomSheet.setVehicle(current)
            registerVehicleNumberBottomSheet.show()
        } else {
            loadIpva(true)
        }
    }

    /**
     * The checkout could not be read. With [retry] it is asked for again; else the screen shows the
     * vehicle selector so another vehicle can be picked.
     */
    fun handleCheckoutError(retry: Boolean) {
        hideLoading()
        if (retry) loadIpva(true) else vehicleBottomSheetLegacy.show()
    }

    /**
     * Only the first visible sheet is hidden, so each back press closes one sheet. False when none
     * was open.
     */
    fun dismissBottomSheets(): Boolean {
        if (vehicleBottomSheetLegacy.isVisible) {
            vehicleBottomSheetLegacy.hide()
            return true
        }
        if (registerVehicleNumberBottomSheet.isVisible) {
            registerVehicleNumberBottomSheet.hide()
            return true
        }
        if (imageBottomSheet.isVisible) {
            imageBottomSheet.hide()
            return true
        }
        if (paymentOptionsInfoBottomSheet.isVisible) {
            paymentOptionsInfoBottomSheet.hide()
            return true
        }
        return false
    }

    fun consumeBackPress(): Boolean = dismissBottomSheets()

    /** Hides an open sheet or goes back one step; false when there is nothing to go back to. */
    fun handleBackNavigation(): Boolean =
        dismissBottomSheets() || (::navController.isInitialized && navController.popBackStack())

    // The screen closes with RESULT_OK, so the caller reloads its vehicle debits.
    override fun closeScreen() {
        setResult(RESULT_OK, intent)
        super.closeScreen()
    }
}
