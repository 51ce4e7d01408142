/*
 * Shows a vehicle's licensing debits (or total debts), lets the user choose a payment option, pays
 * it and then follows the resulting order until it is settled. Each request is posted on the
 * EventBus as an event object kept in a field, and the matching @Subscribe handler ignores any
 * reply whose request is not equal to the one last posted. The replies fill Compose state fields
 * that drive what is drawn: a status screen, or a nav host with checkout, payment options and
 * detail pages. After a payment, handleOrderStatus reads the order held in taxesCheckout and acts
 * on its status. It polls every 2.5 seconds while the order is PROCESSING, asks for the debits
 * again on PENDING, asks for required documents once approved, and hands AUTH_FINGERPRINT and
 * AUTH_CHALLENGE orders to the base payment flows.
 */
package br.com.dormerix.zonaazul.activity.debits

import androidx.activity.compose.setContent
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import app.account.handlers.DestinationRouter
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.activity.result.contract.ActivityResultContracts
import api.ApiClient
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.TaxDebitOrder
import br.com.dormerix.zonaazul.model.TaxOrderRequest
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.TrustedDeviceSheet
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.model.VehicleTaxesCheckout
import br.com.dormerix.zonaazul.model.form.QuoteSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import com.google.gson.Gson
import app.ui3.LoadingViewCompose
import app.ui3.TagScreenState
import app.ui3.ToolBar
import debitscreens.PaymentOptionsScreen
import debitscreens.VehicleDebitInformation
import debitscreens.VehicleDebitsStatusScreen
import debitscreens.VehicleLicensingDebits
import app.debit.DebitStatus as VehicleDebitsStatus
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.events.RequiredDocumentsFailure
import app.events.TaxesCheckoutFailure
import app.events.ParkingFailure
import app.events.ReferenceHolder
import app.events.RequiredDocumentsEvent
import app.events.RestrictionFailure
import app.events.TaxDebitOrderEvent
import app.events.TaxDebitOrderEventAlt
import app.events.TaxOrderHolder
import app.events.TaxesCheckoutEvent
import app.events.RequiredDocumentsHolder
import app.events.VehicleDebitOrderEvent
import app.events.TagRechargeEvent as VehicleLookupError
import app.events.VehicleUpdateHolder as VehicleLookupRequest
import app.events.VehicleRecordEvent as VehicleLookupSuccess
import java.io.IOException
import java.util.Locale
import app.checkprice.LicensingScreen as LicensingStep
import loading.LoadingLottie
import loading.animation.LoadingSlide
import navhost.CustomNavHost
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import org.json.JSONObject
import app.ui2.BasePaymentActivity
import navigation.AccountTabItem
import app.intercom.AnalyticsLogger
import app.sheet.BottomPanelView
import app.sheet.OverlayView
import session.SessionStore
import app.theme.AppColors
import app.theme.AppTheme
import app.util.messages.RegisterVehicleNumberBottomSheet
import app.util.messages.VehicleBottomSheet
import app.util.messages.VehicleCallback
import app.util.messages.ResultCallback

/**
 * Builds on BasePaymentActivity, whose fields (paymentMethod, paymentEnabled, challengeView,
 * fingerprintPending, screenName, user) and auth flows it reads, sets and starts here.
 */
class VehicleLicensingActivity : BasePaymentActivity() {

    /**
     * Remote flag: when true the animated promo loading covers the whole screen while taxesLoading
     * is set; otherwise LoadingSlide is drawn inside the scaffold instead.
     */
    private var ipvaLoadingEnabled = false
    /**
     * Taken from the payment in trackSlideToPay, then sent with the order request and reported
     * again in the purchase tracking when the order arrives.
     */
    private var redeemCode: String? = null
    /**
     * Ensures the payment-rejected screen is tracked at most once for the life of this activity,
     * however many times a rejected order is handled.
     */
    private var paymentRejectedShown = false
    /**
     * Read from the notification bundle in onCreate; it picks the toolbar title and the originId
     * sent with every debit and order request.
     */
    private var totalDebtsMode: Boolean = false
    private lateinit var vehicleBottomSheetLegacy: VehicleBottomSheet
    private lateinit var registerVehicleNumberBottomSheet: RegisterVehicleNumberBottomSheet
    private lateinit var imageBottomSheet: OverlayView
    private lateinit var paymentOptionsInfoBottomSheet: BottomPanelView
    /**
     * Last debit lookup posted by requestVehicleDebit; the checkout success and failure handlers
     * drop any reply made for an older lookup.
     */
    var taxesCheckoutRequest: VehicleDebitOrderEvent? = null
    /**
     * Last order creation posted by trackSlideToPay; the order reply and the payment error
     * handlers only act on replies to this one.
     */
    private var paymentRequest: TaxOrderHolder? = null
    /**
     * Last status poll posted by handleOrderStatus for a PROCESSING order; its reply schedules the
     * next check.
     */
    private var processingRequest: ReferenceHolder? = null
    /**
     * Last required-documents request posted by requestTicketsOrder, matched by both of its reply
     * handlers.
     */
    private var ticketsRequest: RequiredDocumentsHolder? = null
    private lateinit var navController: NavHostController
    /**
     * Captured inside setContent so that each navigation between the payment pages hides the soft
     * keyboard.
     */
    private var keyboardController: SoftwareKeyboardController? = null
    val checkoutStep = mutableStateOf(LicensingStep.Checkout)

    // Vehicle Debit
    val debitType = "LICENSING".lowercase(Locale.ROOT)
    /**
     * Latest checkout from the server; its order field is the order that handleOrderStatus and
     * handleAuthStatus look at. When it is non-null the nav host is shown instead of the status
     * screen.
     */
    val taxesCheckout = mutableStateOf<VehicleTaxesCheckout?>(null)
    /**
     * Set by the checkout and payment options pages; payLicensing does nothing while it is null.
     */
    private val selectedPaymentOption = mutableStateOf<PaymentOption?>(null)

    // Fill info
    val vehicleState = mutableStateOf<Vehicle?>(null)
    /**
     * Status screen content, drawn only while taxesCheckout is null: either a success status (200)
     * when there is nothing to pay or the HTTP code of a failed lookup.
     */
    private val debitsStatus = mutableStateOf<VehicleDebitsStatus?>(null)
    /**
     * Parsed from remote JSON in onCreate; while it is null, tapping the fee info on the checkout
     * page does nothing.
     */
    private val serviceFeeQuote = mutableStateOf<QuoteSheet?>(null)
    private val vehicleMessage = mutableStateOf<String?>(null)
    /**
     * The user's document, sent as the document of both kinds of order request.
     */
    private val documentState = mutableStateOf<String?>(null)
    /**
     * Starts as the same user document and is passed to the checkout and detail pages and sent
     * with the order.
     */
    private val crlvDocument = mutableStateOf<String?>(null)
    /**
     * Sent with crlvDocument and crlvIncluded in both order requests built in this activity; it
     * starts null.
     */
    private val crlvValue = mutableStateOf<Float?>(null)
    /**
     * Toggled by the checkout page's callback and sent as crlvIncluded with the order.
     */
    private val crlvIncluded = mutableStateOf(false)
    /**
     * True while a paid order is still being processed; passed to the checkout page.
     */
    private val isProcessing = mutableStateOf(false)
    /**
     * Stays false until the first checkout reply or failure arrives; until then only the loading
     * views are drawn in the scaffold.
     */
    private val isWaitingDebits = mutableStateOf(false)
    /**
     * Drives the general loading overlay; set by most requests and cleared by their replies.
     */
    val isLoading = mutableStateOf(false)
    // The vehicle update posted by the registration sheet's callback, kept to match its reply.
    var updateVehicleRequest: app.events.VehicleUpdateHolder? = null
    /**
     * True only for lookups started with initialRequest = true; cleared when a checkout reply
     * without payNow arrives or when the lookup fails.
     */
    private val taxesLoading = mutableStateOf(false)
    /**
     * Lets handleOrderStatus track its confirmation, pending or rejected screen once per payment.
     * trackSlideToPay resets it to true, and the first checkout reply that does not set payNow
     * sets it to false.
     */
    private var isFirstRequest = true
    /**
     * Sent as originId with the debit lookup and with both order requests; onCreate sets it to
     * TOTAL_DEBTS in total debts mode.
     */
    private var originId = "LICENSING"

    // Registration
    private val vehicleEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        vehicleState.value = SessionStore.getSelectedVehicle(this)
        requestVehicleDebit(initialRequest = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This list is handed to the nav host by reference, and the checkout, payment option and
        // detail routes are added to it further down in onCreate.
        val pages = ArrayList<AccountTabItem>()
        // The key is used exactly as stored in the remote config.
        ipvaLoadingEnabled = AppUtils.getRemoteBoolean("ipva_2026_loading_enabled")
        val bundle = intent.getBundleExtra("routeNotification")
        // With no bundle or no TOTAL_DEBTS key the screen stays in licensing mode.
        totalDebtsMode = bundle?.getBoolean("TOTAL_DEBTS", false) ?: false
        originId = if (totalDebtsMode) "TOTAL_DEBTS" else "LICENSING"
        screenName = AnalyticsTracker.screenName(null, R.string.screen_licensing, this)

        // Initiate user
        if (user == null) user = SessionStore.getUser()
        // Both document fields start from the logged-in user's document; with no user they stay
        // null.
        documentState.value = user?.document
        crlvDocument.value = user?.document
        AnalyticsLogger.logEvent("LICENSING", user)

        // Initiate vehicle
        vehicleState.value = SessionStore.getSelectedVehicle(this)

        // Recomposes whenever any of the mutableStateOf fields read below change; the sheets and
        // the pages they reference are created later in onCreate and are only touched from
        // callbacks.
        setContent {
            navController = rememberNavController()
            keyboardController = LocalSoftwareKeyboardController.current
            // Every destination change hides the keyboard that may still be open from a previous
            // page.
            navController.addOnDestinationChangedListener { _, _, _ ->
                keyboardController?.hide()
            }
            // Keyed on navController, so the DestinationRouter listener is added once for each
            // controller instance rather than on every recomposition.
            LaunchedEffect(navController) { navController.addOnDestinationChangedListener(DestinationRouter(this@VehicleLicensingActivity, 2)) }
            AppTheme {
                Scaffold(
                    topBar = {
                        val title = stringResource(
                            if (totalDebtsMode) R.string.vehicle_total_debts_title
                            else R.string.vehicle_licensing_title
                        )
                        ToolBar(
                            title = title,
                            onBackClick = { onBackPressedDispatcher.onBackPressed() },
                            action = "HELP",
                            onActionClick = { }
                        )
                    },
                    backgroundColor = Color.Transparent
                ) { innerPadding ->
                    if (isWaitingDebits.value) {
                        // A stored checkout always wins over the status screen, even when
                        // debitsStatus also holds a value.
                        if (taxesCheckout.value != null) {
                            // The three pages share this activity's state, so a change on one page
                            // (for example a selected option) shows on the others.
                            CustomNavHost(
                                modifier = Modifier.wrapContentSize(),
                                navController = navController,
                                routes = pages,
                                startDestination = LicensingStep.Checkout.route,
                                values = innerPadding
                            )
                        } else {
                            // With no status yet, nothing is drawn here, only the loading views.
                            debitsStatus.value?.let { status ->
                                VehicleDebitsStatusScreen(
                                    Modifier.padding(innerPadding),
                                    vehicleState.value,
                                    { onBackPressedDispatcher.onBackPressed() },
                                    status,
                                    { vehicleId -> openEditVehicle(vehicleId) },
                                    { requestVehicleDebit(initialRequest = true) },
                                    { vehicleBottomSheetLegacy.show() },
                                    { registerVehicleNumberBottomSheet.setVehicle(vehicleState.value); registerVehicleNumberBottomSheet.show() }
                                )
                            }
                        }
                    }

                    // Drawn after the content, so the overlay sits above whichever screen is
                    // shown.
                    LoadingViewCompose(isLoading)
                    // Slide loading is used when the animated promo loading is disabled
                    if (!ipvaLoadingEnabled) {
                        LoadingSlide("taxes_loading_info", taxesLoading)
                    }
                }
                // Placed outside the Scaffold, so the promo loading also covers the toolbar.
                if (ipvaLoadingEnabled && taxesLoading.value) {
                    LoadingLottie(
                        modifier = Modifier.background(AppColors.loadingBackground),
                        type = "TAXES_PROMO",
                        message = null
                    )
                }
            }
        }

        // The sheets are lateinit and are built here; dismissBottomSheets and the click callbacks
        // require all four to exist.
        registerVehicleNumberBottomSheet = RegisterVehicleNumberBottomSheet(this)
        registerVehicleNumberBottomSheet.setVehicle(vehicleState.value)
        // Any result from the registration sheet opens the vehicle editor for the currently
        // selected vehicle (a null id); the plate it passes is not used.
        registerVehicleNumberBottomSheet.setEventListener(ResultCallback { registrationPlate: String?, _, _ ->
            openEditVehicle(null)
        })

        // Picking a vehicle in this sheet loads that vehicle's debits, and its add button falls
        // through to the registration sheet.
        vehicleBottomSheetLegacy = VehicleBottomSheet(this)
        vehicleBottomSheetLegacy.setEventListener(object : VehicleCallback {
            // Deleting a vehicle from this sheet has no effect on this screen.
            override fun onDelete(idToDelete: Long?) {}

            // The sheet's add button.
            override fun onCancel() = onVehiclePicked(null)

            override fun onVehicleSelected(vehicle: Vehicle?) = onVehiclePicked(vehicle?.registrationPlate)

            // A null plate opens the registration sheet. A plate finds or creates the vehicle in
            // the session, publishes it as the selected plate shared with other screens, and looks
            // up its debits with the full loading shown.
            fun onVehiclePicked(plate: String?) {
                if (plate == null) {
                    registerVehicleNumberBottomSheet.show()
                } else {
                    isLoading.value = true
                    vehicleState.value = SessionStore.findOrCreateVehicle(plate, null, null)
                    TagScreenState.selectedPlate.value = vehicleState.value?.registrationPlate
                    requestVehicleDebit(initialRequest = true)
                }
            }
        })

        // Add licensing page to pages stack
        pages.add(
            AccountTabItem(LicensingStep.Checkout.route, { paddingValues ->
                licensingContent(paddingValues)
            })
        )

        // Add payment options page to pages stack
        pages.add(
            AccountTabItem(LicensingStep.PaymentOption.route, { paddingValues ->
                paymentOptionsContent(paddingValues)
            })
        )

        // Add detail page to pages stack
        pages.add(
            AccountTabItem(LicensingStep.Detail.route, { paddingValues ->
                detailContent(paddingValues)
            })
        )

        // Shown by the checkout page's image tap.
        imageBottomSheet = OverlayView(this)

        // A missing or absent remote JSON leaves serviceFeeQuote null; otherwise Gson maps it onto
        // QuoteSheet.
        val serviceFeeQuoteJson: JSONObject? = AppUtils.getRemoteJson("licensing_service_fee_info")
        serviceFeeQuote.value = serviceFeeQuoteJson?.let { Gson().fromJson(it.toString(), QuoteSheet::class.java) }
        paymentOptionsInfoBottomSheet = BottomPanelView(this)

        // Each back press hides only the first visible sheet, in the order checked by
        // dismissBottomSheets; with none open the activity finishes without popping the payment
        // pages, which is what handleBackNavigation does.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!dismissBottomSheets()) finish()
            }
        })

        // First lookup, run only after the sheets and pages above exist; requestVehicleDebit posts
        // it two seconds later.
        requestVehicleDebit(initialRequest = true)
    }

    /**
     * Handles results of activities started with startActivityForResult; the vehicle editor result
     * comes back through vehicleEditLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // From API 33 the typed getParcelableExtra overload is used; older versions fall back to
        // the deprecated untyped one.
        val pendingOrder: Order? = if (Build.VERSION.SDK_INT >= 33) {
            data?.getParcelableExtra("pendingOrder", Order::class.java)
        } else {
            @Suppress("DEPRECATION") data?.getParcelableExtra("pendingOrder")
        }

        when {
            // Result code 5 with a notification bundle reloads the debits quietly and handles the
            // notification here; without one the result is passed back to the caller and this
            // screen closes.
            resultCode == 5 -> {
                if (data?.getBundleExtra("NOTIFICATION_MESSAGE_BUNDLE") != null) {
                    isLoading.value = true
                    requestVehicleDebit(initialRequest = false)
                    handleNotificationIntent(data)
                } else {
                    setResult(5, data)
                    this@VehicleLicensingActivity.finish()
                }
            }

            // 321 is the bank slip or PIX screen started by payLicensing; only a returned
            // pendingOrder triggers a reload, and any other result goes to the base class.
            requestCode == 321 && pendingOrder != null -> {
                requestVehicleDebit(initialRequest = false)
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The order id is not used; the debits are looked up again and the new checkout brings the
     * order with it.
     */
    override fun onOrderIdReceived(orderId: Long?) {
        requestVehicleDebit(initialRequest = false)
    }

    /**
     * Effects coming from the usage of a common payment flow
     * ==============================================================================================
     */
    override fun trackSlideToPay(
        payment: OrderPaymentRequest?,
        fingerprintBody: PaymentFingerprintBody?
    ) {
        // A null payment ends here, before base tracking and before loading is shown.
        if (payment == null) return
        super.trackSlideToPay(payment, fingerprintBody)
        isLoading.value = true

        // Hold the payment until the confirmation sheet is accepted
        if (!fingerprintPending) {
            // When no fingerprint is pending and the challenge sheet exists and is closed, the
            // payment and fingerprint are parked in the base class fields and the sheet is shown;
            // otherwise the code goes straight to fingerprint handling.
            val sheet = challengeView
            if (sheet != null && !sheet.isShowing) {
                (this as BasePaymentActivity).paymentRequest = payment
                this.fingerprintBody = fingerprintBody
                sheet.show()
                return
            }
        }

        // Only when handleFingerprint returns true is the order request built and posted.
        if (handleFingerprint(payment.paymentMethod, payment, fingerprintBody)) {
            // Payment id
            val id = payment.methodId
            // Kept in a field so the order reply can report it in the purchase tracking.
            redeemCode = payment.redeemCode

            // Request props
            val taxOrderRequest = TaxOrderRequest()
            taxOrderRequest.paymentMethodId = id
            taxOrderRequest.document = documentState.value
            taxOrderRequest.redeemCode = redeemCode
            taxOrderRequest.tfa = payment.tfa
            taxOrderRequest.token = payment.token
            taxOrderRequest.tokenType = payment.tokenType
            taxOrderRequest.walletCardProcessor = payment.walletCardProcessor
            taxOrderRequest.walletCardType = payment.walletCardType
            taxOrderRequest.walletAuthorizationAmount = payment.walletAuthorizationAmount
            taxOrderRequest.registrationPlate = vehicleState.value?.registrationPlate
            taxOrderRequest.ownersDocument = vehicleState.value?.ownersDocument
            taxOrderRequest.registrationCode = vehicleState.value?.renavam
            taxOrderRequest.state = vehicleState.value?.state
            taxOrderRequest.subtotal = taxesCheckout.value?.subtotal
            taxOrderRequest.crlvDocument = crlvDocument.value
            taxOrderRequest.crlvValue = crlvValue.value
            taxOrderRequest.crlvIncluded = crlvIncluded.value
            taxOrderRequest.originId = originId

            // Card monthly installments
            val installment = payment.monthlyPayment
            // Installment fields are set only when the payment carries a monthly plan; otherwise
            // they keep TaxOrderRequest's defaults.
            if (installment != null) {
                taxOrderRequest.monthlyInstallments = installment.installments
                taxOrderRequest.monthlyInstallmentValue = installment.installmentValue
            }

            taxOrderRequest.fingerprint = fingerprintBody
            // Re-arms the one-time screen tracking for the status this payment produces.
            isFirstRequest = true

            taxOrderRequest.serviceFeeSegment = AppUtils.getRemoteString("service_fee_segment")
            // Stored before posting so that TaxDebitOrderEventAlt and RestrictionFailure can tell
            // that the reply belongs to this payment.
            paymentRequest = TaxOrderHolder(debitType, taxOrderRequest)
            EventBus.getDefault().post(paymentRequest)
        }
    }

    /**
     * Observer for taxes checkout request
     * ==============================================================================================
     */
    @Subscribe
    fun onEvent(event: TaxesCheckoutEvent) {
        // Compared against the request from the latest requestVehicleDebit, so a reply to an
        // earlier lookup changes nothing.
        if (event.request != taxesCheckoutRequest) return
        val data = event.checkout
        val order = data?.order

        // payNow marks the order as processing: a status check is scheduled in 2.5 seconds and the
        // rest is skipped, so the checkout, taxesLoading and isWaitingDebits keep their previous
        // values.
        isProcessing.value = event.payNow
        if (isProcessing.value) {
            // Poll processing debit order
            DelayUtils.runDelayed(this, { handleOrderStatus(true) }, 2500L, false)
            return
        }

        taxesLoading.value = false

        // A checkout with no items, or no checkout at all, becomes a success status with code 200
        // and the server's success message; any items give null.
        debitsStatus.value = if ((data?.items?.size ?: 0) == 0) {
            val properties = Bundle()
            properties.putString("debit_type", "LICENSING")
            AnalyticsTracker.getInstance(this).logEvent(properties, "debit_details_ok")
            val successMessage = data?.successMessage
            VehicleDebitsStatus("LICENSING", 200, successMessage?.title, successMessage?.body)
        } else {
            null
        }

        // The checkout is replaced only when there is something to pay, so with zero items
        // taxesCheckout keeps its old value and the status screen is shown only while it is null.
        if (debitsStatus.value == null) {
            // Items without their own footer text take the checkout-level footer; the items are
            // changed in place before being stored.
            data?.items?.filter { it.footerPaymentText == null }?.forEach { taxesItem ->
                taxesItem.footerPaymentText = data.footerPaymentText
            }

            taxesCheckout.value = data
        }

        // From the second reply on, a fingerprint or challenge order starts its flow and stops
        // here. On the first reply only AUTH_CHALLENGE starts a challenge, and processing
        // continues below.
        if (isWaitingDebits.value) {
            if (handleAuthStatus(order)) return
        } else if (order?.status == "AUTH_CHALLENGE") {
            // This is the four-argument overload of startChallengeFlow, unlike the one used by
            // handleAuthStatus.
            startChallengeFlow(false, order.id, order.category, true)
        }

        // Any order attached to the checkout goes through handleOrderStatus, which sets isLoading
        // for PROCESSING orders.
        if (order != null) handleOrderStatus(true)
        isWaitingDebits.value = true
        isFirstRequest = false
    }

    /**
     * Observer for taxes checkout error response
     */
    @Subscribe
    fun onEvent(event: TaxesCheckoutFailure) {
        // Read before the request check; it is only used after the check passes.
        val response = event.response
        if (event.request != taxesCheckoutRequest) return
        // Clearing the checkout is what makes the status screen appear with the values set at the
        // end of this handler.
        taxesCheckout.value = null
        isWaitingDebits.value = true
        isProcessing.value = false
        taxesLoading.value = false

        var title: String? = event.title
        var text: String? = event.message
        var actionLabel: String? = null
        // HTTP code of the failed response, or 0 when there was no response at all (for example a
        // network failure); 0 falls into the default branch.
        val status = response?.raw()?.code ?: 0

        when (status) {
            // RECALCULATE DEBIT
            409, 412 -> {
            }
            // TRUSTED DEVICE SHEET
            417 -> {
                // A 417 body is converted to a TrustedDeviceSheet with the app's Retrofit
                // converter; title, text and action label come from it.
                val errorBody = response?.errorBody()
                val converter = (application as App).apiClient.retrofit
                    .responseBodyConverter(TrustedDeviceSheet::class.java, arrayOf(), null)
                // If conversion throws IOException, the event's own title and message stay; a null
                // body or sheet instead sets all three to null.
                try {
                    val sheet = errorBody?.let { converter?.convert(it) } as TrustedDeviceSheet?

                    title = sheet?.title
                    text = sheet?.text
                    actionLabel = sheet?.actionLabel
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            // DEFAULT ERROR RESPONSE
            else -> if (event.throwable != null) {
                // Other codes show the shared error handling only when the event carries a
                // throwable; the event's title and message are still used for the status screen.
                ValidationUtils.handleError(this, event, 1, screenName)
            }
        }

        val checkoutErrorKey = "check_error"
        AnalyticsTracker.getInstance(this).logAction(checkoutErrorKey)

        // The extras are cast to a string map without checking; the status carries the HTTP code,
        // or 0.
        debitsStatus.value = @Suppress("UNCHECKED_CAST")
            VehicleDebitsStatus("LICENSING", status, title, text, actionLabel, event.extras as Map<String, String>?)
    }

    /**
     * Observer for a successful payment order
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEventAlt) {
        if (event.request != paymentRequest) return
        // The reply's request is the TaxOrderHolder posted by trackSlideToPay.
        val orderResponse = event.order
        // The new order is attached to the current checkout so that handleOrderStatus and
        // handleAuthStatus can read its status and id, and the checkout is drawn again with it.
        taxesCheckout.value = taxesCheckout.value?.copy(order = orderResponse)

        // Payment type falls back from the order's type to its method's type, then to CREDIT.
        val paymentType = orderResponse?.paymentType ?: orderResponse?.paymentMethod?.type ?: "CREDIT"
        val plate = vehicleState.value?.registrationPlate
        val installments = orderResponse?.monthlyInstallments?.toString()
        val installmentValue = orderResponse?.monthlyInstallmentValue?.toString()
        AnalyticsTracker.getInstance(this).trackPurchase(
            orderResponse?.total,
            orderResponse?.id,
            "LICENSING",
            paymentType,
            plate,
            redeemCode,
            installments,
            installmentValue,
            vehicleState.value?.model,
            null,
            orderResponse?.paymentMethod?.wallet
        )

        val properties = Bundle()
        properties.putString("event_parameter_1", "total_debits: $totalDebtsMode")
        properties.putString("event_parameter_2", "LICENSING")
        AnalyticsTracker.getInstance(this).logEvent(properties, "finish_payment_flow")

        // When no fingerprint or challenge is needed, loading is cleared and the order status is
        // checked 2.5 seconds later.
        if (!handleAuthStatus(orderResponse)) {
            isLoading.value = false
            // Poll processing debit order
            DelayUtils.runDelayed(this, { handleOrderStatus(true) }, 2500L, false)
        }
    }

    /**
     * Observer for a payment error
     */
    @Subscribe
    fun onEvent(event: RestrictionFailure) {
        if (event.request != paymentRequest) return
        // Stops the loading and processing indicators and allows paying again after the error is
        // shown.
        isLoading.value = false
        isProcessing.value = false

        ValidationUtils.handleError(this, event, 1, screenName)
        paymentEnabled = true

        val properties = Bundle()
        // Logs the message, or the throwable's text when there is no message (the string "null" if
        // both are missing).
        properties.putString("event_parameter_1", (event.message ?: event.throwable).toString())
        AnalyticsTracker.getInstance(this).logEvent(properties, "payment_error")
    }

    /**
     * Observer for a processing order response
     */
    @Subscribe
    fun onEvent(event: TaxDebitOrderEvent) {
        // Only replies to the latest status poll are handled; an older poll's reply cannot start a
        // second polling loop.
        if (event.request != processingRequest) return
        val orderResponse = event.order
        // Either the event's flag or a PROCESSING status marks the order as still processing.
        isProcessing.value = event.flag || orderResponse?.status == "PROCESSING"

        // Sets the order on the same checkout instance in place rather than replacing the state
        // value; with no checkout the order is dropped.
        taxesCheckout.value?.order = orderResponse

        // An auth status starts its flow and ends the loop. Otherwise a check runs 2.5 seconds
        // later: PROCESSING posts another poll, which comes back here, and any other status stops
        // the loop. For example, a PROCESSING, PROCESSING, APPROVED sequence gives three checks
        // and then a required-documents request.
        if (handleAuthStatus(orderResponse)) return
        isLoading.value = false
        DelayUtils.runDelayed(this, { handleOrderStatus(true) }, 2500L, false)
    }

    /**
     * Observer for a processing order error response
     */
    @Subscribe
    fun onEvent(event: ParkingFailure) {
        // A failed poll is not rescheduled, so the polling loop stops here.
        if (event.request != processingRequest) return
        isLoading.value = false
        isProcessing.value = false

        // Payment is enabled again so the user can retry after the error is shown.
        paymentEnabled = true
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    /**
     * Observer for the vehicle update response: stores the vehicle and requests its debits again
     */
    @Subscribe
    fun onEvent(event: VehicleLookupSuccess) {
        // Only the reply to updateVehicleRequest is handled.
        if (event.request != updateVehicleRequest) return
        isLoading.value = false
        // The request is cast back to the update holder to read the renavam and state that were
        // sent; the plate stays the current vehicle's.
        val lookup = event.request as VehicleLookupRequest?
        vehicleState.value = SessionStore.findOrCreateVehicle(
            vehicleState.value?.registrationPlate,
            lookup?.body?.renavam,
            lookup?.body?.state
        )

        // Publishes the updated vehicle's plate as the selected plate that other screens share.
        TagScreenState.selectedPlate.value = vehicleState.value?.registrationPlate

        requestVehicleDebit(initialRequest = true)
    }

    @Subscribe
    fun onEvent(event: VehicleLookupError) {
        if (event.request != updateVehicleRequest) return
        isLoading.value = false
        ValidationUtils.handleError(this, event, 1, screenName)
    }

    /**
     * Observer for the required documents response
     */
    @Subscribe
    fun onEvent(event: RequiredDocumentsEvent) {
        // Only replies to the latest requestTicketsOrder call are handled.
        if (event.request != ticketsRequest) return

        isLoading.value = false
        val data = event.requiredDocuments
        // When the documents are not accepted and some are still required, the external validation
        // opens only if both its url and its callbackUrl are present. The handler then returns
        // without the NPS check.
        if (!event.accepted && data != null && !data.requiredDocuments.isNullOrEmpty()) {
            if (!data.webValidation?.url.isNullOrEmpty() && !data.webValidation?.callbackUrl.isNullOrEmpty()) {
                val checkDocumentsKey = "documents_validation"
                AnalyticsTracker.getInstance(this).logAction(checkDocumentsKey)
                openExternalValidation(data.webValidation?.url)
            }
            return
        }
        // Accepted documents, or a reply with none required, lead to the NPS and ambassador check,
        // with missing flags treated as false.
        if (data != null) {
            checkNpsSurvey(
                data.showBrandAmbassador ?: false, data.npsReview ?: false
            )
        }
    }

    @Subscribe
    fun onEvent(event: RequiredDocumentsFailure) {
        // Only the loading is cleared and payment enabled again; no error is shown.
        if (event.request != ticketsRequest) return
        isLoading.value = false
        paymentEnabled = true
    }

    /** The legacy vehicle sheet once onCreate has built it, else null. */
    val bottomSheet: VehicleBottomSheet?
        get() = if (::vehicleBottomSheetLegacy.isInitialized) vehicleBottomSheetLegacy else null

    /**
     * Back inside the screen: hides an open sheet or pops the payment steps' back stack. False when
     * there is nothing to go back to, so the caller closes the screen.
     */
    fun handleBackNavigation(): Boolean =
        dismissBottomSheets() || (::navController.isInitialized && navController.popBackStack())

    /**
     * Requires onCreate to have built all four sheets, since they are lateinit. It hides at most
     * one sheet per call, checking them in a fixed order, and returns whether it hid one.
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

    /**
     * The order is read from taxesCheckout, so callers must attach the latest order there first. A
     * missing order counts as OPEN.
     */
    fun handleOrderStatus(updateLoading: Boolean) {
        val order = taxesCheckout.value?.order
        val status = order?.status ?: "OPEN"
        when (status) {
            // Order paid: check for required documents
            "PAYMENT_APPROVED", "APPROVED" -> {
                // The confirmation screen is tracked only on the first handled status after a
                // payment.
                if (isFirstRequest) {
                    isFirstRequest = false
                    screenName = AnalyticsTracker.screenName("confirmation", R.string.screen_licensing, this)
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                }
                // false is only the fallback: the order's own shouldCheckForRequiredDocuments
                // decides whenever it is set.
                requestTicketsOrder(false)
            }

            // Waiting for order update
            "PENDING" -> {
                // Asks for the debits again without the full loading; the new checkout's order
                // comes back here, so this repeats every time the order is still PENDING (after
                // each two-second delay in requestVehicleDebit).
                requestVehicleDebit(initialRequest = false)
                if (isFirstRequest) {
                    isFirstRequest = false
                    screenName = AnalyticsTracker.screenName(
                        "payment-pending",
                        R.string.screen_licensing, this
                    )
                    AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                }
            }

            // Waiting for third-party update
            "PROCESSING" -> {
                // Every shown caller passes true, so the overlay stays up while polling.
                isLoading.value = updateLoading
                // Stored before posting so that only this poll's reply is handled by
                // TaxDebitOrderEvent and ParkingFailure.
                processingRequest = ReferenceHolder(debitType, taxesCheckout.value?.order?.id)
                EventBus.getDefault().post(processingRequest)
            }

            // Open or rejected payment
            "OPEN", "PAYMENT_REJECTED" -> {
                // An OPEN order and an already-tracked rejection only re-enable payment.
                if (status == "PAYMENT_REJECTED" && !paymentRejectedShown) {
                    paymentRejectedShown = true
                    if (isFirstRequest) {
                        isFirstRequest = false
                        screenName = AnalyticsTracker.screenName("payment-rejected", R.string.screen_licensing, this)
                        AnalyticsTracker.getInstance(this).trackScreen(this, screenName)
                    }
                }
                paymentEnabled = true
            }
        }
        // Runs for every status, including ones not listed above such as AUTH_FINGERPRINT and
        // AUTH_CHALLENGE; its return value is ignored here.
        handleAuthStatus(order)
    }

    fun requestVehicleDebit(initialRequest: Boolean) {
        // Only a full lookup shows the taxes loading; reloads after payment keep it off.
        taxesLoading.value = initialRequest
        val vehicleDebitRequest = VehicleDebitRequest(
            vehicleState.value?.registrationPlate,
            vehicleState.value?.renavam,
            vehicleState.value?.ownersDocument,
            vehicleState.value?.state
        )
        val app = application as App
        // GOOGLEPAY is sent as the payment source only when Google Pay reports a usable payment
        // method.
        val paymentSource: String? = if (app.googlePayService.googlePayIsReadyEvent.hasPaymentMethod) "GOOGLEPAY" else null
        val serviceFeeSegment = AppUtils.getRemoteString("service_fee_segment")
        // The request is built and stored only when the two-second delay ends. If two calls run
        // close together, both are posted and the later one becomes taxesCheckoutRequest, so a
        // reply to the earlier one that arrives afterwards is dropped.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                taxesCheckoutRequest = VehicleDebitOrderEvent(debitType, vehicleDebitRequest, paymentSource, serviceFeeSegment, null, originId)
                EventBus.getDefault().post(taxesCheckoutRequest)
            },
            2000L
        )
    }

    fun requestTicketsOrder(checkDocuments: Boolean) {
        // The order's flag takes priority; checkDocuments is used only when there is no order or
        // the flag is null. For example, an order with the flag set to false posts nothing and
        // leaves isLoading unchanged.
        val isRequiredDocumentChecking = taxesCheckout.value?.order?.shouldCheckForRequiredDocuments ?: checkDocuments
        if (isRequiredDocumentChecking) {
            isLoading.value = true
            val body = TicketsRequestBody(
                vehicleState.value?.registrationPlate,
                vehicleState.value?.renavam,
                vehicleState.value?.ownersDocument,
                vehicleState.value?.state,
                debitType.uppercase(Locale.ROOT),
                taxesCheckout.value?.order?.id,
                null
            )
            // Stored before posting so that only this request's reply is matched.
            ticketsRequest = RequiredDocumentsHolder(body)
            EventBus.getDefault().post(ticketsRequest)
        }
    }

    /**
     * Returns true only when a fingerprint or challenge flow was started, so callers stop their
     * own polling and loading handling.
     */
    fun handleAuthStatus(orderResponse: TaxDebitOrder?): Boolean {
        when {
            orderResponse?.status == "AUTH_FINGERPRINT" -> {
                // The overlay is raised only when the taxes loading is showing and the general
                // overlay is not.
                if (!isLoading.value && taxesLoading.value) isLoading.value = true
                startOrderFingerprint(orderResponse.id, orderResponse.category)
                return true
            }

            orderResponse?.status == "AUTH_CHALLENGE" -> {
                if (!isLoading.value && taxesLoading.value) isLoading.value = true
                startChallengeFlow(orderResponse.id, orderResponse.category)
                return true
            }

            else -> return false
        }
    }

    /**
     * A null id means the currently selected vehicle, reloaded from the session first.
     */
    fun openEditVehicle(vehicleId: Long?) {
        var id = vehicleId
        if (id == null) {
            vehicleState.value = SessionStore.getSelectedVehicle(this)
            id = vehicleState.value?.id
        }

        // When no id is known, a null vehicle is passed to the editor.
        val vehicleToEdit: Vehicle? = if (id != null) SessionStore.findVehicle(id, "id") else null

        val intent = Intent(this, VehicleEditRegisterActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", vehicleToEdit)
        intent.putExtra("REQUEST_CODE", 206)

        // The launcher's callback reloads the selected vehicle and its debits whatever the editor
        // returns.
        vehicleEditLauncher.launch(intent)

        applyOpenTransition()
    }

    fun navigateToCheckout() {
        // The option is captured before popping, so the value applied later is the one chosen on
        // the options page.
        val paymentOption = selectedPaymentOption.value
        // The stack is popped back to the checkout page only when there is a page below the
        // current one.
        if (navController.previousBackStackEntry?.destination?.route != null) {
            navController.popBackStack(LicensingStep.Checkout.route, false)
        }

        // The option is applied 300 ms later, after the pop; a null option changes nothing.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                if (paymentOption != null) applyPaymentMethod(paymentOption)
            }, 300L
        )
    }

    /**
     * Makes [option] the checkout's payment choice: its preferred method becomes the payment
     * method the slide-to-pay uses.
     */
    private fun applyPaymentMethod(option: PaymentOption) {
        // Both the shown choice and the base class's paymentMethod change together; an option
        // without a preferred method keeps the previous paymentMethod.
        selectedPaymentOption.value = option
        option.preferredPaymentMethod?.let { paymentMethod = it }
    }

    /**
     * The checkout's pay button: a bank slip or PIX option opens its screen (321) with the licensing
     * order, another option goes to the buy dialog, whose slide comes back to [trackSlideToPay].
     */
    fun payLicensing() {
        // Paying does nothing until an option has been selected.
        val option = selectedPaymentOption.value ?: return
        if (option.paymentType == "BANKSLIP" || option.paymentType == "PIX") {
            // Bank slip and PIX are paid on their own screens, which get the product order and a
            // tax order request built from this screen's state.
            val intent = Intent(this, if (option.paymentType == "BANKSLIP") br.com.dormerix.zonaazul.activity.BankSlipActivity::class.java else br.com.dormerix.zonaazul.activity.PixPaymentActivity::class.java)
            intent.putExtra("productOrder", app.ui2.BaseActivity.buildProductOrder(null, null, option.total, option.totalDisplay, "LICENSING"))
            // Unlike trackSlideToPay, this request has no card, token or wallet data, and its
            // redeem code comes from the option.
            intent.putExtra("taxOrderRequest", TaxOrderRequest().apply {
                paymentType = option.paymentType; document = documentState.value; redeemCode = option.redeem?.code
                registrationPlate = vehicleState.value?.registrationPlate; ownersDocument = vehicleState.value?.ownersDocument
                registrationCode = vehicleState.value?.renavam; state = vehicleState.value?.state; subtotal = taxesCheckout.value?.subtotal
                crlvDocument = this@VehicleLicensingActivity.crlvDocument.value; crlvValue = this@VehicleLicensingActivity.crlvValue.value
                crlvIncluded = this@VehicleLicensingActivity.crlvIncluded.value; originId = this@VehicleLicensingActivity.originId
            })
            intent.putExtra("autoAsyncPayment", true)
            intent.putExtra("VEHICLE_EXTRA", vehicleState.value)
            intent.putExtra("paymentType", "LICENSING")
            // The result comes back to onActivityResult, where 321 with a pendingOrder reloads the
            // debits.
            startActivityForResult(intent, 321)
            return
        }
        // For other types, the option's preferred method is made the base class's paymentMethod
        // before the buy request copies it.
        option.preferredPaymentMethod?.let { paymentMethod = it }
        val request = br.com.dormerix.zonaazul.model.ProductBuyRequest()
        request.paymentMethod = paymentMethod
        request.marketPlaceValue = option.total
        request.paymentType = "LICENSING"
        request.productOrder = app.ui2.BaseActivity.buildProductOrder(null, null, option.total, option.totalDisplay, "LICENSING")
        // The buy dialog's slide is handled by trackSlideToPay, which builds and posts the actual
        // order.
        startProductBuy(request, 235)
    }

    /**
     * Pages content composables
     * ==============================================================================================
     */
    @androidx.compose.runtime.Composable
    private fun licensingContent(innerPadding: androidx.compose.foundation.layout.PaddingValues) {
        // Reads several state fields, so it recomposes when any of them changes. Its callbacks
        // toggle the crlv flag, show the image and fee sheets, store the chosen option, open the
        // options page and pay.
        VehicleLicensingDebits(
            taxesCheckout.value,
            Modifier.padding(innerPadding),
            vehicleState.value,
            { onBackPressedDispatcher.onBackPressed() },
            crlvDocument.value,
            isProcessing.value,
            { crlvIncluded.value = it },
            { _, _, _ -> },
            { _ -> imageBottomSheet.show() },
            { _ -> serviceFeeQuote.value?.let { paymentOptionsInfoBottomSheet.bindQuote(it) } },
            { selectedPaymentOption.value = it },
            { navController.navigate(LicensingStep.PaymentOption.route) },
            selectedOption = selectedPaymentOption.value,
            onPay = { payLicensing() }
        )
    }

    /**
     * Uses fixed horizontal padding of 20 dp and only the bottom part of the scaffold's padding.
     */
    @androidx.compose.runtime.Composable
    private fun paymentOptionsContent(innerPadding: androidx.compose.foundation.layout.PaddingValues) {
        // Going back pops one page; confirming goes through navigateToCheckout, which returns to
        // the checkout page and applies the chosen option.
        PaymentOptionsScreen(
            Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = innerPadding.calculateBottomPadding()
            ),
            vehicleState.value,
            { navController.popBackStack() },
            taxesCheckout.value?.paymentOptions,
            { selectedPaymentOption.value = it },
            { navigateToCheckout() }
        )
    }

    /**
     * Shows the same checkout, vehicle, selected option and crlv document as the checkout page;
     * its last two callbacks do nothing.
     */
    @androidx.compose.runtime.Composable
    private fun detailContent(innerPadding: androidx.compose.foundation.layout.PaddingValues) {
        VehicleDebitInformation(
            Modifier.padding(innerPadding),
            vehicleState.value,
            { navController.popBackStack() },
            taxesCheckout.value,
            selectedPaymentOption.value,
            crlvDocument.value,
            { },
            { }
        )
    }
}
