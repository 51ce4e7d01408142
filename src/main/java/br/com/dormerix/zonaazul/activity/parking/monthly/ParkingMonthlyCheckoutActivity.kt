/*
 * Runs the checkout screen for a monthly parking plan, either as a normal purchase or as a
 * migration of an existing plan. onCreate reads the purchase inputs from the intent, builds a
 * Compose screen with a modal bottom sheet, and calls handleScreen. handleScreen posts one request
 * on the default EventBus for the current step: a pre-checkout, a migration summary or an
 * order-status poll. Each request is stored in a holder field before it is posted, and every
 * @Subscribe handler ignores replies whose request is not the stored holder. A payment starts in
 * trackSlideToPay; order replies go through handleAuthOrder and then onPreCheckoutResult, which
 * polls again, shows the order, opens a success screen or shows an error sheet.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui2.BasePaymentActivity
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateBillingResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateConfirmRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MigrateSummaryResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.CloseAckEvent
import app.events.MigrateSummaryFailed as MigrateSummaryFailure
import app.events.MigrateSummaryHolder
import app.events.MigrateSummaryEvent as MigrateSummarySuccessEvent
import app.events.MigrationRequestFailed as MigrationFailureEvent
import app.events.MigrationRequestHolder
import app.events.MonthlyParkingOrderEvent
import app.events.MonthlyParkingOrderRequestWrapper
import app.events.MonthlyOrderLoadFailed as OrderStatusFailure
import app.events.MonthlyParkingOrderHolder
import app.events.ParkingPreCheckoutEvent
import app.events.PreCheckoutHolder
import app.events.MonthlyOrderLoaded
import app.events.QuotaFailure
import app.events.QuoteFailure
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import screens.EditBillingDayBottomSheet
import screens.GenericStatusBottomSheet
import screens.ParkingMonthlyMigrateResume
import screens.ParkingMonthlyResume
import screens.PaymentErrorBottomSheet
import screens.PaymentMethodInfoBottomSheet
import br.com.dormerix.zonaazul.googlepay.GooglePayUtils
import app.theme.AppColors
import app.theme.AppTheme

/**
 * Keeps the checkout inputs taken from the launching intent, along with the state of the current
 * request cycle. Fields built with mutableStateOf are read during composition, so assigning them
 * redraws the screen or the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
class ParkingMonthlyCheckoutActivity : BasePaymentActivity() {
    /**
     * Holds the step that handleScreen dispatches on: "CHECKOUT", "ORDER" or "MIGRATE_SUMMARY". It
     * starts at CHECKOUT and is reset to CHECKOUT whenever the inputs change, so that a fresh
     * pre-checkout or summary is requested.
     */
    private val screen = mutableStateOf("CHECKOUT")
    private var monthlyPlans: MonthlyParkingPlans? = null
    /**
     * Set to -1 when the intent has no plan. onActivityResult only replaces it with a value above
     * zero.
     */
    private var planId = -1
    private var billingOk: BillingAlreadyOk? = null
    /**
     * Set to -1 when absent. The pre-checkout request sends it as a Long, and the migration
     * summary request sends it as an Int.
     */
    private var billingDay = -1
    private var selectedVehicles: ArrayList<Vehicle>? = null
    private var address: Address? = null
    private var municipalTaxNumber: String? = null
    /**
     * Chooses between the migration path (summary, then migration confirm) and the purchase path
     * (pre-checkout, then order). It also chooses the toolbar title and which resume composable is
     * shown.
     */
    private var migrateFlow: Boolean = false
    /**
     * A nullable flag that is always tested with == true, so null counts as false. It picks the
     * analytics screen name and the success activity opened when an order reaches FINISHED.
     */
    var trackingMigration: Boolean? = false

    /**
     * Supplies the plan value, discounts, total and protocol for the migration summary request.
     * When it is missing, the request falls back to 0f and an empty protocol.
     */
    private var migrateBillingResponse: MigrateBillingResponse? = null
    /**
     * Each holder field keeps the last request posted of its kind. A reply event is handled only
     * when its request equals this holder, so replies to earlier or unrelated requests are
     * dropped.
     */
    private var preCheckoutRequest: PreCheckoutHolder? = null
    private var orderRequest: MonthlyParkingOrderRequestWrapper? = null
    private var migrationRequest: MigrationRequestHolder? = null
    /**
     * Replaced on every status poll, whether from handleScreen, onOrderCompleted or
     * onPreCheckoutResult. Only the newest poll's MonthlyOrderLoaded or OrderStatusFailure reply
     * is acted on.
     */
    var orderStatusRequest: MonthlyParkingOrderHolder? = null
    private var migrateSummaryRequest: MigrateSummaryHolder? = null

    /**
     * Set by the migration failure handler. In the migration flow, the PAYMENT_ERROR sheet shows
     * this failure's title and message in place of the order's.
     */
    private var digitalizationError: MigrationFailureEvent? = null

    /**
     * Filled by the pre-checkout reply. It feeds ParkingMonthlyResume, the CNPJ sheet,
     * requestProductPurchase, and the preCheckoutId of the order request.
     */
    private val preCheckoutResponse = mutableStateOf<MonthlyParkingPreCheckoutResponse?>(null)
    /**
     * Filled by the migration summary reply. Once it is non-null in the migration flow, the
     * content switches to ParkingMonthlyMigrateResume, and its id becomes the id of the migration
     * confirm request.
     */
    val migrateSummaryResponse = mutableStateOf<MigrateSummaryResponse?>(null)
    /**
     * Starts from the intent's ORDER extra and is overwritten by each order reply. rejectedOrder
     * keeps a rejected order apart, so the error sheet can still read it after this field is
     * cleared.
     */
    private val order = mutableStateOf<MonthlyParkingOrder?>(null)
    private val rejectedOrder = mutableStateOf<MonthlyParkingOrder?>(null)
    /**
     * Drives the LoadingViewCompose overlay. showLoading sets it before each request, and the
     * reply or failure handler clears it.
     */
    private val loading = mutableStateOf(false)

    /**
     * Selects which content the bottom sheet renders. Callers assign it before calling show(), and
     * any value not listed in the when block renders an empty sheet.
     */
    val sheetType: MutableState<String?> = mutableStateOf("EDIT_BILLING_DAY")

    /**
     * Assigned only during composition, as is scope. Code that shows or hides the sheet must
     * therefore run after the first composition, or the lateinit access throws.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState

    lateinit var scope: CoroutineScope

    /**
     * When the launched activity returns RESULT_OK, this reruns the current step so its data is
     * fetched again.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                handleScreen(true)
            }
        }

    /**
     * EventBus registration comes before the first handleScreen call, so the reply to the first
     * request already has a registered subscriber.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        EventBus.getDefault().register(this)

        // Missing extras fall back to null, -1 or false. The -1 defaults are the values that
        // onActivityResult later refuses to copy over.
        monthlyPlans = intent.getParcelableExtra("MONTHLY_PARK")
        planId = intent.getIntExtra("PLAN_ID", -1)
        billingOk = intent.getParcelableExtra("BILLING_OK")
        billingDay = intent.getIntExtra("BILLING_DAY", -1)
        selectedVehicles = intent.getParcelableArrayListExtra("SELECTED_VEHICLES")
        address = intent.getParcelableExtra("ADDRESS")
        municipalTaxNumber = intent.getStringExtra("MUNICIPAL_TAX_NUMBER")
        migrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        trackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)
        // An order passed in the intent means a payment is already under way. The block further
        // down then skips the pre-checkout.
        order.value = intent.getParcelableExtra("ORDER")
        migrateBillingResponse = intent.getParcelableExtra("MIGRATE_BILLING_RESPONSE")

        // Uses the migration summary screen name when either migration flag is set. The same tag
        // is passed to every DialogUtils.showError call.
        tag = AnalyticsTracker.getScreenName(
            null,
            if (migrateFlow || trackingMigration == true) {
                R.string.screen_estapar_parking_monthly_migration_summary
            } else {
                R.string.screen_estapar_parking_monthly_cobranca
            },
            this
        )

        // Creates the Google Pay client only when the base activity has not already created one.
        if (paymentsClient == null) {
            paymentsClient = GooglePayUtils.createPaymentsClient(this)
        }

        setContent {
            // skipHalfExpanded makes the sheet either fully open or hidden, with no half-open
            // state.
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            // show() and hide() on the sheet state are suspend functions, so every callback
            // launches them in this composition-bound scope.
            scope = rememberCoroutineScope()

            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    ScreenWithModalBottomSheet(
                        modalBottomSheetState,
                        topBar = {
                            ToolBar(
                                title = if (migrateFlow) {
                                    "Resumo da contrata\u00e7\u00e3o"
                                } else {
                                    stringResource(R.string.zul_parking_monthly_checkout)
                                },
                                onBackClick = { onBackPressedDispatcher.onBackPressed() },
                                action = "HELP",
                                onActionClick = { }
                            )
                        },
                        sheetContent = {
                            when (sheetType.value) {
                                "PAYMENT_METHOD_INFO" -> {
                                    // This sheet reads only the migration summary. Without a
                                    // summary, both texts are empty strings.
                                    val paymentInfo = migrateSummaryResponse.value?.paymentInfo

                                    PaymentMethodInfoBottomSheet(
                                        paymentInfo?.title ?: "",
                                        paymentInfo?.subtitle ?: "",
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }
                                "EDIT_BILLING_DAY" -> {
                                    // Picking a day keeps the old value when the picked day is
                                    // null, closes the sheet and restarts from CHECKOUT. For
                                    // example, with billingDay 10 and a pick of 15, the new
                                    // pre-checkout sends 15L; in the migration flow, CHECKOUT goes
                                    // straight on to a summary request with 15.
                                    EditBillingDayBottomSheet(
                                        "Qual o melhor dia",
                                        billingDay,
                                        billingOk?.bestBillingDays,
                                        { day ->
                                            billingDay = day.billingDay ?: billingDay
                                            scope.launch { modalBottomSheetState.hide() }
                                            screen.value = "CHECKOUT"
                                            handleScreen(true)
                                        }
                                    )
                                }
                                "CNPJ_CONTRACT" -> {
                                    // The invoice text comes from whichever response belongs to
                                    // the current flow. When that response is missing, empty
                                    // strings are shown.
                                    val info = if (migrateFlow) {
                                        migrateSummaryResponse.value?.legalPerson?.invoiceInfo
                                    } else {
                                        preCheckoutResponse.value?.legalPerson?.invoiceInfo
                                    }

                                    GenericStatusBottomSheet(
                                        info?.title ?: "",
                                        info?.subtitle ?: "",
                                        "Ok, entendi",
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }
                                "PAYMENT_ERROR" -> {
                                    // In the migration flow, with a stored failure, the failure's
                                    // text is shown, with its own fallbacks. Otherwise the current
                                    // order is used, then the rejected order, and finally the
                                    // generic defaults passed below.
                                    val error = digitalizationError

                                    val title = if (migrateFlow && error != null) {
                                        error.title ?: "Digitaliza\u00e7\u00e3o n\u00e3o conclu\u00edda"
                                    } else {
                                        (order.value ?: rejectedOrder.value)?.title
                                    }

                                    val message = if (migrateFlow && error != null) {
                                        error.message ?: "Por favor, aguarde um momento e tente novamente"
                                    } else {
                                        (order.value ?: rejectedOrder.value)?.message
                                    }

                                    // Both sheet actions only hide the sheet. Retrying is left to
                                    // the screen's own retry callback.
                                    PaymentErrorBottomSheet(
                                        title ?: "Oops! Algo n\u00e3o saiu\ncomo planejado",
                                        message
                                            ?: "Estamos enfrentando um problema. Por favor, tente novamente. Se algum valor foi debitado, ele ser\u00e1 estornado automaticamente.",
                                        { scope.launch { modalBottomSheetState.hide() } },
                                        { scope.launch { modalBottomSheetState.hide() } }
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    ) { _ ->
                        if (migrateFlow && migrateSummaryResponse.value != null) {
                            // Shown only when the migration summary has loaded. Until then, and in
                            // the purchase flow, ParkingMonthlyResume is rendered, possibly with a
                            // null pre-checkout response.
                            ParkingMonthlyMigrateResume(
                                Modifier,
                                migrateSummaryResponse.value,
                                monthlyPlans,
                                selectedVehicles,
                                billingDay,
                                order.value,
                                { type ->
                                    sheetType.value = type
                                    // The composable can open any sheet by passing its type
                                    // string. The fixed callbacks below open particular sheets.
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                { onBackPressedDispatcher.onBackPressed() },
                                {
                                    sheetType.value = "CNPJ_CONTRACT"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                {
                                    sheetType.value = "EDIT_BILLING_DAY"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                {
                                    sheetType.value = "PAYMENT_METHOD_INFO"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                { handleScreen(true) }
                            )
                        } else {
                            // The purchase path: one callback buys the product from the
                            // pre-checkout, and the last callback reruns the current step.
                            ParkingMonthlyResume(
                                Modifier,
                                preCheckoutResponse.value,
                                monthlyPlans?.garage,
                                order.value,
                                { type ->
                                    sheetType.value = type
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                { onBackPressedDispatcher.onBackPressed() },
                                {
                                    sheetType.value = "CNPJ_CONTRACT"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                {
                                    sheetType.value = "EDIT_BILLING_DAY"
                                    scope.launch { modalBottomSheetState.show() }
                                },
                                { requestProductPurchase() },
                                { handleScreen(true) }
                            )
                        }
                    }

                    // Placed after the sheet screen in the Box, so it is drawn above it.
                    LoadingViewCompose(loading, AppColors.loadingBackground)
                }
            }
        }

        // Both the system back and the toolbar back go through the dispatcher and end in
        // closeScreen, not in the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeScreen()
            }
        })

        // With an order already present, the first request is a status poll, or the migration
        // summary in the migration flow.
        if (order.value != null) {
            if (migrateFlow) {
                screen.value = "MIGRATE_SUMMARY"
            } else {
                screen.value = "ORDER"
            }
        }

        // Sends the first request for whichever step was chosen above.
        handleScreen(true)
    }

    override fun onResume() {
        super.onResume()

        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    /**
     * Shows loading and then posts one request, which the reply or failure handler answers. In the
     * migration flow, CHECKOUT also moves the step to MIGRATE_SUMMARY, so later reruns go straight
     * to the summary.
     */
    fun handleScreen(checkEvent: Boolean) {
        showLoading()

        when (screen.value) {
            "CHECKOUT" -> {
                if (migrateFlow) {
                    screen.value = "MIGRATE_SUMMARY"

                    requestMigrateSummary()
                } else {
                    // Stays null when no vehicles were selected. The migration summary, by
                    // contrast, sends an empty list.
                    val vehicles = selectedVehicles?.map {
                        MonthlyParkingVehicle(it.id, it.registrationPlate)
                    }

                    val ctx = application as App

                    // The wallet is "GOOGLEPAY" only when hasPaymentMethod is true. False or null
                    // leave it null.
                    val wallet = when (ctx.googlePayService.googlePayIsReadyEvent.hasPaymentMethod) {
                        true -> "GOOGLEPAY"
                        else -> null
                    }

                    // The arguments are positional and must keep the constructor's order. A blank
                    // municipal tax number is sent as null.
                    val request = MonthlyParkingPreCheckoutRequest(
                        monthlyPlans?.garage?.garageId,
                        planId,
                        billingOk?.remainingDays,
                        billingOk?.nextMonth?.value,
                        billingOk?.discounts,
                        vehicles,
                        this.address,
                        billingDay.toLong(),
                        billingOk?.total,
                        null,
                        wallet,
                        true,
                        billingOk?.protocol,
                        if (municipalTaxNumber.isNullOrBlank()) null else municipalTaxNumber
                    )

                    // Stored before posting, so that the ParkingPreCheckoutEvent or QuotaFailure
                    // reply can be matched to it.
                    preCheckoutRequest = PreCheckoutHolder(request)

                    EventBus.getDefault().post(preCheckoutRequest)
                }
            }
            "ORDER" -> {
                // The holder is posted even when there is no order, in which case it carries a
                // null id.
                val id = order.value?.id

                orderStatusRequest = MonthlyParkingOrderHolder(id)

                EventBus.getDefault().post(orderStatusRequest)
            }
            "MIGRATE_SUMMARY" -> {
                requestMigrateSummary()
            }
        }
    }

    override fun showLoading() {
        loading.value = true
    }

    override fun hideLoading() {
        loading.value = false
    }

    /**
     * Requires address to be set, since address!! throws when it is null. Other missing inputs
     * fall back to defaults: garage -1, amounts 0f, protocol "". The stored holder lets the
     * summary handlers ignore older replies.
     */
    fun requestMigrateSummary() {
        val vehicles = selectedVehicles?.map {
            MonthlyParkingVehicle(it.id, it.registrationPlate)
        } ?: emptyList()

        val request = MigrateSummaryRequest(
            monthlyPlans?.garage?.garageId ?: -1,
            planId,
            migrateBillingResponse?.plan?.value ?: 0f,
            migrateBillingResponse?.discounts,
            vehicles,
            address!!,
            billingDay,
            migrateBillingResponse?.total ?: 0f,
            migrateBillingResponse?.protocol.orEmpty(),
            if (municipalTaxNumber.isNullOrBlank()) null else municipalTaxNumber
        )

        migrateSummaryRequest = MigrateSummaryHolder(request)

        EventBus.getDefault().post(migrateSummaryRequest)
    }

    /**
     * Handles two kinds of result. A pending-payment result has resultCode 0 (RESULT_CANCELED)
     * with a pendingOrder, or resultCode 5. An edit result comes back under request code 999 from
     * openEditActivity. Anything else goes to the base activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val pendingOrder = data?.getParcelableExtra<Order>("pendingOrder")

        if ((resultCode == 0 && data != null && pendingOrder != null) || resultCode == 5) {
            val pendingPixCanceled = data?.getBooleanExtra("pendingPixCanceled", false) ?: false
            val pendingPixApproved = data?.getBooleanExtra("pendingPixApproved", false) ?: false

            // The pending order is kept only while it is neither cancelled nor approved. With
            // resultCode 5 and no pendingOrder, toMonthlyOrder(null) yields an order whose copied
            // fields are all null.
            order.value = if (!pendingPixCanceled && !pendingPixApproved) {
                toMonthlyOrder(pendingOrder)
            } else {
                null
            }

            // An approved payment waits 2500 before the pre-checkout is requested again. Every
            // other case restarts immediately.
            if (pendingPixApproved) {
                DelayUtils.postDelayed(this, {
                    screen.value = "CHECKOUT"

                    handleScreen(true)
                }, 2500L, false)
            } else {
                screen.value = "CHECKOUT"

                handleScreen(true)
            }
        } else if (requestCode == 999) {
            data?.getParcelableExtra<MonthlyParkingPlans>("MONTHLY_PARK")?.let {
                monthlyPlans = it
            }

            (data?.getIntExtra("PLAN_ID", -1))?.takeIf { it > 0 }?.let {
                planId = it
            }

            data?.getParcelableExtra<BillingAlreadyOk>("BILLING_OK")?.let {
                billingOk = it
            }

            (data?.getIntExtra("BILLING_DAY", -1))?.takeIf { it > 0 }?.let {
                billingDay = it
            }

            data?.getParcelableArrayListExtra<Vehicle>("SELECTED_VEHICLES")
                ?.takeIf { it.isNotEmpty() }?.let {
                    selectedVehicles = it
                }

            data?.getParcelableExtra<Address>("ADDRESS")?.let {
                address = it
            }

            // Restarting from CHECKOUT recalculates the pre-checkout, or the summary, with the
            // edited inputs.
            screen.value = "CHECKOUT"

            handleScreen(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Returns true when the order needs an authentication step, and starts the fingerprint or
     * challenge flow through the base activity while keeping loading shown. A null order or any
     * other status returns false, so the caller goes on to onPreCheckoutResult.
     */
    fun handleAuthOrder(order: MonthlyParkingOrder?): Boolean {
        if (order?.status == "AUTH_FINGERPRINT") {
            if (loading.value != true) {
                showLoading()
            }

            startOrderFingerprint(order!!.id, order.category)

            return true
        } else if (order?.status == "AUTH_CHALLENGE") {
            if (loading.value != true) {
                showLoading()
            }

            startChallengeFlow(order!!.id, order.category)

            return true
        }

        return false
    }

    /**
     * In the migration flow, this posts a migration confirm for the loaded summary's id, or 0
     * without one, and returns. PIX sends only the payment type, and any other method sends only
     * its id.
     */
    override fun trackSlideToPay(orderPaymentRequest: OrderPaymentRequest?, paymentFingerprintBody: PaymentFingerprintBody?) {
        super.trackSlideToPay(orderPaymentRequest, paymentFingerprintBody)

        showLoading()

        val migrationRequestData = MigrateConfirmRequest(
            migrateSummaryResponse.value?.id ?: 0L
        )

        if (migrateFlow) {
            when (orderPaymentRequest?.paymentMethod?.type) {
                "PIX" -> {
                    migrationRequestData.paymentType = orderPaymentRequest?.paymentMethod?.type
                }
                else -> {
                    migrationRequestData.paymentMethodId = orderPaymentRequest?.paymentMethod?.id
                }
            }

            AnalyticsTracker.getInstance(this).logEvent("slide_to_pay_migration")

            migrationRequest = MigrationRequestHolder(migrationRequestData)

            EventBus.getDefault().post(migrationRequest)

            return
        }

        val paymentMethod = orderPaymentRequest?.paymentMethod

        // handleFingerprint from the base activity decides whether the order is posted now. When
        // it returns false, nothing is posted here.
        if (handleFingerprint(paymentMethod, orderPaymentRequest, paymentFingerprintBody)) {
            // Google Pay sends no method id, because the payment is carried by the token and
            // wallet fields. Other methods use the request's methodId, falling back to the payment
            // method's id.
            val methodId = when (paymentMethod?.wallet == "GOOGLEPAY") {
                true -> null
                false -> orderPaymentRequest?.methodId ?: paymentMethod?.id
            }

            // The request's paymentMethodType is preferred over the method's type. The chosen
            // value fills both paymentType and type.
            val paymentMethodType = orderPaymentRequest?.paymentMethodType ?: paymentMethod?.type

            val requestData = MonthlyParkingOrderRequest(
                preCheckoutId = preCheckoutResponse.value?.id,
                paymentType = paymentMethodType,
                methodId = methodId,
                type = paymentMethodType,
                token = orderPaymentRequest?.token,
                tokenType = orderPaymentRequest?.tokenType,
                walletCardProcessor = orderPaymentRequest?.walletCardProcessor,
                walletCardType = orderPaymentRequest?.walletCardType,
                walletAuthorizationAmount = orderPaymentRequest?.walletAuthorizationAmount?.toFloat(),
                paymentFingerprintBody = paymentFingerprintBody
            )

            AnalyticsTracker.getInstance(this).logEvent("purchase_intent_monthly_parking")

            // Stored so that only the reply to this order creation, a MonthlyParkingOrderEvent or
            // QuoteFailure, is handled.
            orderRequest = MonthlyParkingOrderRequestWrapper(requestData)

            EventBus.getDefault().post(orderRequest)
        }
    }

    /**
     * After the base activity completes a payment, this waits 2500 and then polls the order status
     * under a new holder. A null order does nothing.
     */
    override fun onOrderCompleted(order: Order?) {
        if (order != null) {
            DelayUtils.postDelayed(this, {
                orderStatusRequest = MonthlyParkingOrderHolder(order.id)

                EventBus.getDefault().post(orderStatusRequest)
            }, 2500L, false)
        }
    }

    /**
     * Acts on an order's status. Approved or processing orders are polled again after 2500; the
     * reply returns here through MonthlyOrderLoaded, so polling repeats until another status
     * arrives, with loading still shown. A null order or an unlisted status changes nothing.
     */
    fun onPreCheckoutResult(order: MonthlyParkingOrder?) {
        when (order?.status) {
            "PAYMENT_APPROVED", "PROCESSING", "APPROVED" -> {
                DelayUtils.postDelayed(this, {
                    orderStatusRequest = MonthlyParkingOrderHolder(order?.id)

                    EventBus.getDefault().post(orderStatusRequest)
                }, 2500L, false)
            }
            "PENDING", "PAYMENT_PENDING" -> {
                // A pending order is shown on screen for the user to finish paying, and loading
                // stops.
                hideLoading()

                this.order.value = order
            }
            "FINISHED" -> {
                hideLoading()

                // The migration success screen is chosen only when trackingMigration is true.
                val cl = if (trackingMigration == true) {
                    ParkingMonthlyMigrationSuccessActivity::class.java
                } else {
                    ParkingMonthlyPaymentSuccessActivity::class.java
                }

                // Opens the success screen with CLEAR_TOP and NEW_TASK, then closes this screen.
                startActivity(Intent(this, cl).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                })

                closeScreen()
            }
            "REJECTED", "PAYMENT_REJECTED" -> {
                hideLoading()

                // Kept so the PAYMENT_ERROR sheet can fall back to it once order is cleared.
                rejectedOrder.value = order

                sheetType.value = "PAYMENT_ERROR"

                scope.launch {
                    modalBottomSheetState.show()
                }

                // The rejected order is cleared after the sheet is opened; the sheet reads its
                // title and message from the kept rejected order.
                this.order.value = null
            }
        }
    }

    /**
     * Handles a failed migration confirm. It logs the event, tracks the error screen and opens the
     * error sheet using this failure's text.
     */
    @Subscribe
    fun onEvent(event: MigrationFailureEvent) {
        if (event.request != migrationRequest) return

        AnalyticsTracker.getInstance(this).logEvent("digitalization_failed")

        val screenTitle = AnalyticsTracker.getScreenName(
            null,
            R.string.screen_estapar_parking_monthly_migration_error,
            this
        )

        AnalyticsTracker.getInstance(this).trackScreen(this, screenTitle)

        hideLoading()

        digitalizationError = event

        sheetType.value = "PAYMENT_ERROR"

        scope.launch {
            modalBottomSheetState.show()
        }
    }

    /**
     * Matched against migrationRequest, so this acknowledgement marks a migration confirm that
     * succeeded. It logs CPF when the summary has no legal person and CNPJ otherwise, then opens
     * the migration success screen.
     */
    @Subscribe
    fun onEvent(event: CloseAckEvent) {
        if (event.request != migrationRequest) return

        AnalyticsTracker.getInstance(this).logEventWithParams(
            Bundle().apply {
                putString(
                    "event_parameter_1",
                    if (migrateSummaryResponse.value?.legalPerson == null) {
                        "CPF"
                    } else {
                        "CNPJ"
                    }
                )
            },
            "monthly_plan_digitalized"
        )

        hideLoading()

        startActivity(
            Intent(
                this,
                ParkingMonthlyMigrationSuccessActivity::class.java
            ).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )

        closeScreen()
    }

    /**
     * Setting the summary switches the content to the migration resume.
     */
    @Subscribe
    fun onEvent(event: MigrateSummarySuccessEvent) {
        if (event.request != migrateSummaryRequest) return

        hideLoading()

        migrateSummaryResponse.value = event.summary
    }

    /**
     * A failed summary request stops loading and shows an error dialog, keeping the current step,
     * so retrying reposts the summary.
     */
    @Subscribe
    fun onEvent(event: MigrateSummaryFailure) {
        if (event.request != migrateSummaryRequest) return

        hideLoading()

        DialogUtils.showError(this, event, 1, tag)
    }

    /**
     * A failed status poll stops loading and shows an error dialog.
     */
    @Subscribe
    fun onEvent(event: OrderStatusFailure) {
        if (event.request != orderStatusRequest) return

        hideLoading()

        DialogUtils.showError(this, event, 1, tag)
    }

    @Subscribe
    fun onEvent(event: MonthlyOrderLoaded) {
        val preCheckoutEvent = event.monthlyParkingOrder

        // Unlike the other handlers, this one matches against orderStatusRequest, so only status
        // polls posted as MonthlyParkingOrderHolder reach the order logic; the response is read before the
        // filter, but nothing is done with it until the match passes.
        if (event.request != orderStatusRequest) return

        order.value = preCheckoutEvent

        // Authentication statuses are handled first. Every other status goes to
        // onPreCheckoutResult.
        if (!handleAuthOrder(order.value)) {
            onPreCheckoutResult(preCheckoutEvent)
        }
    }

    /**
     * A failed order creation stops loading and shows an error dialog. No order is stored.
     */
    @Subscribe
    fun onEvent(event: QuoteFailure) {
        if (event.request != orderRequest) return

        hideLoading()

        DialogUtils.showError(this, event, 1, tag)
    }

    /**
     * The reply to order creation. Loading is not cleared here; handleAuthOrder or
     * onPreCheckoutResult decides when to stop it.
     */
    @Subscribe
    fun onEvent(event: MonthlyParkingOrderEvent) {
        if (event.request != orderRequest) return

        order.value = event.monthlyOrder

        if (!handleAuthOrder(order.value)) {
            onPreCheckoutResult(order.value)
        }
    }

    /**
     * Storing the pre-checkout response fills the resume screen and enables the order and purchase
     * calls that read its id.
     */
    @Subscribe
    fun onEvent(event: ParkingPreCheckoutEvent) {
        if (event.request != preCheckoutRequest) return

        hideLoading()

        preCheckoutResponse.value = event.response
    }

    /**
     * A failed pre-checkout stops loading and shows an error dialog.
     */
    @Subscribe
    fun onEvent(event: QuotaFailure) {
        if (event.request != preCheckoutRequest) return

        hideLoading()

        DialogUtils.showError(this, event, 1, tag)
    }

    /**
     * Builds a purchase from the loaded pre-checkout: its id as the marketplace id, its preferred
     * payment method and its total. It then hands the purchase to the base activity's buyProduct.
     */
    fun requestProductPurchase() {
        val requestData = ProductBuyRequest().apply {
            marketPlaceId = preCheckoutResponse.value?.id
            paymentMethod = preCheckoutResponse.value?.preferredPaymentMethod
            paymentType = "MONTHLY_PARKING"
            marketPlaceValue = preCheckoutResponse.value?.total
        }

        buyProduct(requestData, 235)
    }

    /**
     * Opens an edit screen with every current input, under request code 999, whose result
     * onActivityResult copies back. The vehicle type is null when planId matches none of the
     * plans. A non-edit launch also sets CLEAR_TOP and NEW_TASK.
     */
    fun openEditActivity(activity: Class<*>, editFlow: Boolean) {
        val plan = monthlyPlans?.plans?.firstOrNull { it.planId == planId }

        startActivityForResult(Intent(this, activity).apply {
            putExtra(
                "GARAGE_ID",
                monthlyPlans?.garage?.garageId
            )
            putExtra("MONTHLY_PARK", monthlyPlans)
            putExtra("PLAN_ID", planId)
            putExtra("BILLING_OK", billingOk)
            // Both vehicle lists are passed as new ArrayList instances. The blocked list defaults
            // to empty, while the selected list may be null.
            putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles?.let { ArrayList(it) })
            putParcelableArrayListExtra(
                "BLOCKED_VEHICLES",
                monthlyPlans?.blockedVehicles?.let { ArrayList(it) } ?: ArrayList()
            )
            putExtra("MAX_VEHICLES", monthlyPlans?.maximumNumberOfVehicles)
            putExtra(
                "VEHICLE_TYPE",
                plan?.vehicleType?.type
            )
            putExtra("BILLING_DAY", billingDay)
            putExtra("ADDRESS", address)
            putExtra("MUNICIPAL_TAX_NUMBER", municipalTaxNumber)
            putExtra("IS_MIGRATE_FLOW", migrateFlow)
            putExtra("TRACKING_MIGRATION", trackingMigration)
            putExtra("EDIT_MODE", editFlow)

            if (!editFlow) {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }
        }, 999)
    }

    companion object {
        @JvmStatic
        fun toMonthlyOrder(order: Order?): MonthlyParkingOrder {
            val monthlyOrder = MonthlyParkingOrder()

            monthlyOrder.id = order?.id
            monthlyOrder.category = order?.category
            monthlyOrder.status = order?.status
            monthlyOrder.category = order?.category
            monthlyOrder.total = order?.total
            monthlyOrder.paymentType = order?.paymentType
            monthlyOrder.qrCode = order?.qrCode
            monthlyOrder.npsReview = order?.npsReview
            monthlyOrder.showBrandAmbassador = order?.showBrandAmbassador
            monthlyOrder.title = order?.title
            monthlyOrder.message = order?.message
            monthlyOrder.remainingTime = order?.remainingTime

            return monthlyOrder
        }
    }
}
