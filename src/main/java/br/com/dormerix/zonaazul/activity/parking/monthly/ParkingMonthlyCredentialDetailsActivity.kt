/*
 * Displays a monthly parking credential, fetches it through an EventBus request and reply
 * exchange, and sends the screen's button actions to other screens or to bottom sheets. Each
 * request is kept in a holder field before it is posted, and each @Subscribe handler ignores
 * replies whose request does not equal that holder. Edits to the billing day, the vehicles or the
 * payment type post their own holder; when one succeeds, the details are requested again. Compose
 * state (credentialDetails, currentSheet, isLoading) drives what is drawn, so setting it from
 * these handlers redraws the screen.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.activity.result.contract.ActivityResultContracts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import vehicles.VehicleFactory
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.CredentialDetails
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics2.DialogFactory
import app.events.IdHolder2Done as StringMapSuccessEvent
import app.events.BillingDayHolder
import app.events.CredentialDetailsFailed as CredentialDetailsFailure
import app.events.IdHolder2Failed as CouponFailure
import app.events.CredentialDetailsEvent
import app.events.LoadAckEvent
import app.events.CredentialDetailsHolder
import app.events.LongListHolder
import app.events.StringMapHolder
import app.events.VehicleFailure
import app.events.LongListFailed as VehiclesFailureEvent
import app.events.LongListDone as VehiclesLoadAckEvent
import app.analytics.AnalyticsTracker
import app.parking.access.ActivityBackPressedCallback
import app.ui2.BaseActivity
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.theme.AppColors
import app.theme.AppTheme
import app.util.messages.AlertDialogHelper
import app.util.messages.ItemSheet
import androidx.activity.compose.setContent
import screens.EditBillingDayBottomSheet
import screens.GenericStatusBottomSheet
import parking.monthly.ui.ParkingMonthlyCredentialDetails
import parking.monthly.ui.CredentialDetailsCallbacks

/**
 * Shows the details of a monthly parking credential and its plan and payment options.
 */
@Suppress("UNUSED")
class ParkingMonthlyCredentialDetailsActivity : BaseActivity() {

    /**
     * Both are assigned inside setContent during composition, so the sheet branches of
     * handleAction and the billing-day callback rely on the content having been composed; remember
     * keeps the same instances across recompositions.
     */
    lateinit var modalBottomSheetState: ModalBottomSheetState
    lateinit var scope: CoroutineScope

    /**
     * Created in onCreate after setContent; the ROUTE action refills its items each time before
     * showing it.
     */
    private lateinit var comboMapTypeSelectorView: ItemSheet
    /**
     * Holds the last details request posted; CredentialDetailsEvent and CredentialDetailsFailure
     * replies are only handled when their request equals it.
     */
    private var credentialHolder: CredentialDetailsHolder? = null
    private var stringMapHolder: StringMapHolder? = null

    /** The payment-type update that CredentialDetailsCallbacks posts; its replies are matched against it. */
    var paymentEvent: StringMapHolder?
        get() = stringMapHolder
        set(value) { stringMapHolder = value }
    /**
     * Set when a day is picked in the billing-day sheet; both LoadAckEvent and VehicleFailure
     * replies are matched against it.
     */
    private var billingDayHolder: BillingDayHolder? = null
    /**
     * Set from the vehicle picker result; VehiclesLoadAckEvent and VehiclesFailureEvent replies
     * are matched against it.
     */
    private var vehiclesHolder: LongListHolder? = null
    /**
     * Action name taken from the launching intent, run through handleAction when details arrive
     * and then set to null.
     */
    private var idPath: String? = null
    /**
     * Stays -1 when the intent has no credentialId extra, and that value is sent as is in every
     * holder.
     */
    private var credentialId: Long = -1L
    /**
     * Selects which body sheetContent draws; EDIT_CAR and BILLING_DAY set it just before showing
     * the sheet.
     */
    private val currentSheet = mutableStateOf("EDIT_BILLING_DAY")
    /**
     * True between a successful payment change and the next details reply, which shows the success
     * message once and clears it.
     */
    private val paymentChangePending = mutableStateOf(false)
    /**
     * Read by LoadingViewCompose; onBeforeLogin sets it and onRequestFinished clears it.
     */
    private val isLoading = mutableStateOf(false)
    /**
     * Null until the first CredentialDetailsEvent arrives; while it is null the content area draws
     * nothing.
     */
    val credentialDetails: MutableState<CredentialDetails?> = mutableStateOf(null)

    /**
     * Registered as a field initializer so the registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    private val paymentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleResultFromPayment(result)
    }

    // Requests the credential details again, showing the loading view first when asked to
    override fun onConnectivityChanged(hasInet: Boolean) {
        // With hasInet false, as after a successful edit, the loading flag is left as it is while
        // the details are fetched again.
        if (hasInet)
            onBeforeLogin()

        // Stored before posting so that the reply handlers can compare incoming replies against
        // it.
        credentialHolder = CredentialDetailsHolder(credentialId)
        EventBus.getDefault().post(credentialHolder)
    }

    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * Dispatches an action name from the details UI or from idPath; a name that matches no branch,
     * including the empty string, does nothing. Branches that read the details pass nulls along if
     * none have loaded yet.
     */
    private fun handleAction(action: String) {
        val currentSheetValue = currentSheet
        val credentialDetailValue = credentialDetails
        when (action) {
            "EDIT_PAYMENT" -> {
                AnalyticsTracker.forActivity(this).logEvent("edit_payment_method")

                // idCredential is null when no details have loaded yet.
                val buyRequest = ProductBuyRequest(
                    idCredential = credentialDetailValue.value?.id?.toLong()
                )

                val intent = Intent(this, SelectPaymentMethodActivity::class.java)

                intent.putExtra("paymentType", "MONTHLY_PARKING")
                intent.putExtra("changePaymentForm", true)
                intent.putExtra("REQUEST_CODE", 321)
                intent.putExtra("productBuyRequest", buyRequest)
                // methodId is only added when the credential has a payment method.
                credentialDetailValue.value?.paymentMethod?.let {
                    intent.putExtra("methodId", it.id)
                }
                // The result returns through the launcher to handleResultFromPayment, not through
                // onActivityResult.
                paymentLauncher.launch(intent)

                transitionFromRight()
            }
            "CANCEL_PLAN" -> {
                AnalyticsTracker.forActivity(this).logEvent("cancel_plan")

                val intent = Intent(this, ParkingMonthlyCancellationActivity::class.java).apply {
                    putExtra("credentialId", credentialDetailValue.value?.id)
                    putExtra("expirationDate", credentialDetailValue.value?.validUntilFormattedDate)
                }
                startActivity(intent)

                transitionFromRight()
            }
            "ROUTE" -> {
                // Only installed navigation apps are offered, with Maps listed first; if neither
                // is installed, the list is empty and the sheet is still shown.
                val wazeInstalled = DeviceUtils.isAppInstalled(this, "com.waze")
                val mapsInstalled = DeviceUtils.isAppInstalled(this, "com.google.android.apps.maps")

                val options = arrayListOf<BasicOption>()

                if (mapsInstalled)
                    options += BasicOption("MAPS", "Google Maps", "")

                if (wazeInstalled)
                    options += BasicOption("WAZE", "Waze", "")

                comboMapTypeSelectorView.items = options
                comboMapTypeSelectorView.show(this, null)

                AnalyticsTracker.forActivity(this).logEvent("trace_route_button")
            }
            "PAYMENT_HISTORY" -> {
                AnalyticsTracker.forActivity(this).logEvent("view_payment_history")

                val intent = Intent(this, ParkingMonthlyPaymentHistoryActivity::class.java)
                intent.putExtra("credential", credentialDetailValue.value?.id)

                // orEmpty turns a missing vehicle list into an empty one, so the extra is always
                // added.
                val selectedVehicles = ArrayList(credentialDetailValue.value?.vehicles.orEmpty())
                intent.putParcelableArrayListExtra("SELECTED_VEHICLES", selectedVehicles)

                startActivity(intent)

                transitionFromRight()
            }
            "EDIT_CAR" -> {
                AnalyticsTracker.forActivity(this).logEvent("edit_vehicle")

                // When the details carry vehicleChangeSheetInfo, a status sheet built from it is
                // shown in place of the picker; otherwise the picker opens in edit mode.
                if (credentialDetailValue.value?.vehicleChangeSheetInfo != null) {
                    currentSheetValue.value = "EDIT_VEHICLE_STATUS"
                    scope.launch {
                        modalBottomSheetState.show()
                    }
                } else {
                    val intent = Intent(this, ParkingMonthlySelectCarActivity::class.java)
                    intent.putExtra("GARAGE_ID", credentialDetailValue.value?.garage?.id)
                    intent.putExtra("PLAN_ID", credentialDetailValue.value?.plan?.planId)
                    intent.putParcelableArrayListExtra("SELECTED_VEHICLES", credentialDetailValue.value?.vehicles?.map {
                        // Spaces are removed before parsing, so a plate "ABC 1D23" is passed as
                        // "ABC1D23"; a null plate stays null.
                        VehicleFactory.fromPlate(it.registrationPlate?.replace(" ", ""))
                    }?.let {
                        ArrayList(it)
                    } ?: ArrayList())
                    intent.putExtra("MAX_VEHICLES", credentialDetailValue.value?.maximumNumberOfVehicles)
                    intent.putParcelableArrayListExtra("BLOCKED_VEHICLES", ArrayList(credentialDetailValue.value?.blockedVehicles.orEmpty()))
                    intent.putExtra("VEHICLE_TYPE", credentialDetailValue.value?.plan?.vehicleType?.type)
                    intent.putExtra("EDIT_MODE", true)
                    // onActivityResult matches request code 999 to read the chosen vehicles.
                    startActivityForResult(intent, 999)

                    transitionFromRight()
                }
            }
            "CONTRACT_PLAN" -> {
                AnalyticsTracker.forActivity(this).logEvent("hire_new_plan")

                val intent = Intent(this, ParkingMonthlyGaragesActivity::class.java)
                // CLEAR_TOP removes activities above an existing garages screen in the task
                // instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)

                transitionFromRight()
            }
            "BILLING_DAY" -> {
                AnalyticsTracker.forActivity(this).logEvent("edit_billing_day")

                // The body is chosen before show so that the sheet opens with the billing-day
                // picker.
                currentSheetValue.value = "EDIT_BILLING_DAY"
                scope.launch {
                    modalBottomSheetState.show()
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as backing out of the chooser, leaves the screen
     * unchanged.
     */
    private fun handleResultFromPayment(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            paymentChangePending.value = true
            // Shows loading and fetches the details again; the pending flag makes that reply show
            // the success message.
            onConnectivityChanged(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            999 -> {
                // Only a non-empty list is posted; a missing or empty result posts nothing and
                // shows no loading.
                val vehicles = data?.getParcelableArrayListExtra<Vehicle>("SELECTED_VEHICLES")
                if (vehicles?.isEmpty() == false) {
                    val monthlyParkingVehicles = vehicles.map { vehicle ->
                        MonthlyParkingVehicle(vehicle.id, vehicle.registrationPlate)
                    }
                    // Each vehicle keeps only its id and plate in the update request.
                    vehiclesHolder = LongListHolder(credentialId, ArrayList(monthlyParkingVehicles))

                    EventBus.getDefault().post(vehiclesHolder)

                    onBeforeLogin()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        credentialId = intent.getLongExtra("credentialId", -1)
        idPath = intent?.getStringExtra("idPath")

        // This tag is used by trackScreen in onResume and by every error report.
        tag = AnalyticsTracker.buildTag(null, R.string.screen_estapar_parking_monthly_meu_plano, this)

        setContent {
            // skipHalfExpanded makes the sheet go straight from hidden to fully expanded.
            modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
            scope = rememberCoroutineScope()
            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    ScreenWithModalBottomSheet(
                        sheetState = modalBottomSheetState,
                        topBar = {
                            ToolBar(
                                title = stringResource(id = R.string.zul_parking_monthly_plan_and_payment),
                                onBackClick = { finish() },
                                action = "HELP",
                                onActionClick = {
                                    AnalyticsTracker.forActivity(this@ParkingMonthlyCredentialDetailsActivity).logEvent("parking_monthly_help_button")
                                }
                            )
                        },
                        sheetContent = {
                            when (currentSheet.value) {
                                "EDIT_BILLING_DAY" -> {
                                    // Picking a day hides the sheet, posts the billing-day update
                                    // and shows loading; the matching LoadAckEvent then fetches
                                    // the details again.
                                    EditBillingDayBottomSheet(
                                        title = "Qual o melhor dia",
                                        selectedDay = credentialDetails.value?.billingDay?.billingDay,
                                        options = credentialDetails.value?.billingDayOptions,
                                        onDaySelected = { selectedDay ->
                                            scope.launch {
                                                modalBottomSheetState.hide()
                                            }
                                            billingDayHolder = BillingDayHolder(credentialId, selectedDay)

                                            EventBus.getDefault().post(billingDayHolder)

                                            onBeforeLogin()
                                        }
                                    )
                                }
                                "EDIT_VEHICLE_STATUS" -> {
                                    // Missing sheet info falls back to empty strings, so the sheet
                                    // always receives non-null text.
                                    val vehicleChangeTitle = credentialDetails.value?.vehicleChangeSheetInfo?.title ?: ""
                                    val vehicleChangeSubtitle = credentialDetails.value?.vehicleChangeSheetInfo?.subtitle ?: ""
                                    val vehicleChangeCallToAction = credentialDetails.value?.vehicleChangeSheetInfo?.callToAction ?: ""

                                    // The sheet's button only hides the sheet.
                                    GenericStatusBottomSheet(title = vehicleChangeTitle, subtitle = vehicleChangeSubtitle, buttonText = vehicleChangeCallToAction) {
                                        scope.launch {
                                            modalBottomSheetState.hide()
                                        }
                                    }
                                }
                            }
                        },
                        content = {
                            if (credentialDetails.value == null) {
                            } else {
                                ParkingMonthlyCredentialDetails(
                                    credentialDetailValue = credentialDetails.value
                                ) { clickedButtonAction ->
                                    handleAction(clickedButtonAction)
                                }
                            }
                        }
                    )

                    // Declared after the sheet screen inside the Box, so the loading view is drawn
                    // on top of it.
                    LoadingViewCompose(
                        loading = isLoading,
                        backgroundColor = AppColors.loadingBackground
                    )
                }
            }
        }

        // Back presses go through ActivityBackPressedCallback, which is tied to this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this@ParkingMonthlyCredentialDetailsActivity, 6))

        comboMapTypeSelectorView = ItemSheet(this)
        comboMapTypeSelectorView.configure("Iniciar navega\u00e7\u00e3o", R.layout.item_combo_image, 0x7D, null)
        // A picked navigation app (MAPS / WAZE) opens the route to the garage address.
        comboMapTypeSelectorView.setItemEventListener(CredentialDetailsCallbacks(this))

        // Initial load: shows loading and posts the first details request.
        onConnectivityChanged(hasInet = true)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: CredentialDetailsEvent) {
        // Replies whose request does not equal the last posted details request are ignored.
        if (event.request != credentialHolder) return

        if (paymentChangePending.value) {
            paymentChangePending.value = false
            // The flag is cleared before the message is shown, so each payment change is reported
            // once.
            DialogFactory.createOverlayView(this, null).showTimedMessage(
                null,
                getString(R.string.payment_change_success),
                300,
                "SUCCESS"
            )
        }

        credentialDetails.value = event.credentialDetails

        // Runs the action named by idPath when the first details arrive, then clears it. A missing
        // idPath becomes an empty string, which matches no branch and does nothing.
        handleAction(idPath.orEmpty())
        idPath = null

        // Loading ends only after the details are stored and any idPath action has run.
        onRequestFinished()
    }

    override fun onResume() {
        super.onResume()

        // Tracks the screen with the tag built in onCreate.
        AnalyticsTracker.forActivity(this).trackScreen(this, tag)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: CredentialDetailsFailure) {
        // A failure hides the loading view before the shared error handling reports it.
        if (event.request != credentialHolder) return

        onRequestFinished()

        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: StringMapSuccessEvent) {
        // Handles replies to the update that CredentialDetailsCallbacks posts through
        // paymentEvent; setting the flag makes the next details reply show the success message.
        if (event.request != stringMapHolder) return

        paymentChangePending.value = true

        // With false, the loading flag is not set again while the details are fetched.
        onConnectivityChanged(false)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: CouponFailure) {
        // A failed payment-type update is matched against the same holder as its success reply.
        if (event.request != stringMapHolder) return

        onRequestFinished()

        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: LoadAckEvent) {
        // Billing day saved: fetching the details again shows the new day; loading stays on from
        // the day selection until the details arrive.
        if (event.request != billingDayHolder) return

        onConnectivityChanged(false)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: VehicleFailure) {
        // Replies of this type are matched against the billing-day request.
        if (event.request != billingDayHolder) return

        onRequestFinished()

        ValidationUtils.handleError(this, event, 1, tag)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: VehiclesLoadAckEvent) {
        // Vehicles saved: the details are fetched again while the loading view set in
        // onActivityResult stays up.
        if (event.request != vehiclesHolder) return

        onConnectivityChanged(hasInet = false)
    }

    @Subscribe
    @Suppress("unused")
    fun onEvent(event: VehiclesFailureEvent) {
        // A failed vehicle update ends loading and reports the error with the screen tag.
        if (event.request != vehiclesHolder) return

        onRequestFinished()

        ValidationUtils.handleError(this, event, 1, tag)
    }

}
