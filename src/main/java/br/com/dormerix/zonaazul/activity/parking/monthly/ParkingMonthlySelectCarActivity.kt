/*
 * Lets the user pick vehicles for a monthly parking plan, then moves on to
 * ParkingMonthlyBillingDayActivity. onCreate copies the plan, address, billing and mode extras
 * from the launching intent into fields and builds a Compose screen whose selection lives in
 * VehicleSelectionViewModel. Outside the migration flow, confirming posts a BillingFirstHolder on
 * the EventBus and waits. The subscribed onEvent handlers match each reply against that same
 * holder and then open the billing-day screen, show a pending-issue bottom sheet, or report an
 * error. In edit mode the next screen's intent is returned as this activity's result instead of
 * being started.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.viewmodel.compose.viewModel
import app.address.ui.VehicleSelectionViewModel
import app.analytics.AnalyticsTracker
import app.events.BillingAlreadyOkEvent
import app.events.BillingFirstHolder
import app.events.BottomSheetEvent
import app.events.FirstBillingFailure
import app.parking.access.ActivityBackPressedCallback
import session.SessionStore
import app.theme.AppColors
import app.theme.AppTheme
import app.ui2.BaseActivity
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest
import br.com.dormerix.zonaazul.model.parking.monthly.BottomSheetInfo
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingVehicle
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import parking.monthly.ui.HasPendingIssuesBottomSheet
import parking.monthly.ui.ParkingMonthlySelectCar

/**
 * Fields below hold intent extras copied in onCreate, so the confirm action and the
 * BillingAlreadyOkEvent handler can forward the same values.
 */
class ParkingMonthlySelectCarActivity : BaseActivity() {
    private var monthlyPlans: MonthlyParkingPlans? = null
    private var maxVehicles: Int? = null
    /**
     * -1 here and in billingDay marks a value absent from the intent; it is forwarded unchanged.
     */
    private var planId = -1
    private var selectedVehicles: ArrayList<Vehicle>? = null
    private var blockedVehicles: ArrayList<MonthlyParkingVehicle>? = null
    private var vehicleType: String? = null
    private var municipalTaxNumber: String? = null
    private var billingDay = -1
    private var address: Address? = null
    private var isMigrateFlow = false
    /**
     * Declared nullable, but onCreate always assigns it a non-null Boolean from getBooleanExtra.
     */
    private var trackingMigration: Boolean? = false
    private var editMode = false
    /**
     * Holds the pending first-bill request; every subscriber ignores events whose request is not
     * equal to it, and each confirm replaces it.
     */
    private var billingFirstHolder: BillingFirstHolder? = null

    lateinit var scope: CoroutineScope
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Assigned on first composition inside setContent, so the launcher callback and the event
     * handlers may only run after the screen has been composed.
     */
    private lateinit var selectCarViewModel: VehicleSelectionViewModel
    /**
     * Content of the pending-issue sheet; while null, the sheet falls back to its default
     * Portuguese title and text.
     */
    private val bottomSheetInfo = mutableStateOf<BottomSheetInfo?>(null)
    /**
     * Read by LoadingViewCompose. It is set true when a first-bill request starts and false when a
     * matching reply arrives.
     */
    private val loading = mutableStateOf(false)
    private val selectedVehicleList = mutableStateOf<List<Vehicle>?>(null)
    /**
     * Whatever the result code, vehicle status is requested again when the registration screen
     * returns, so the list is refreshed.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        selectCarViewModel.requestVehicleStatus()
    }

    override fun onBeforeLogin() {
        loading.value = true
    }

    override fun onRequestFinished() {
        loading.value = false
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept local because it is only used to build the first-bill request; defaults to -1 when
        // absent.
        val garage = intent.getIntExtra(EXTRA_GARAGE_ID, -1)
        monthlyPlans = intent.getParcelableExtra(EXTRA_MONTHLY_PARK)
        planId = intent.getIntExtra(EXTRA_PLAN_ID, -1)
        val billingAlreadyOk: BillingAlreadyOk? = intent.getParcelableExtra(EXTRA_BILLING_OK)
        selectedVehicles = intent.getParcelableArrayListExtra(EXTRA_SELECTED_VEHICLES)
        billingDay = intent.getIntExtra(EXTRA_BILLING_DAY, -1)
        address = intent.getParcelableExtra(EXTRA_ADDRESS)
        isMigrateFlow = intent.getBooleanExtra(EXTRA_IS_MIGRATE_FLOW, false)
        trackingMigration = intent.getBooleanExtra(EXTRA_TRACKING_MIGRATION, false)
        editMode = intent.getBooleanExtra(EXTRA_EDIT_MODE, false)
        // Never null after this line, because getIntExtra returns -1 when the extra is missing.
        maxVehicles = intent.getIntExtra(EXTRA_MAX_VEHICLES, -1)
        blockedVehicles = intent.getParcelableArrayListExtra(EXTRA_BLOCKED_VEHICLES)
        vehicleType = intent.getStringExtra(EXTRA_VEHICLE_TYPE)
        municipalTaxNumber = intent.getStringExtra(EXTRA_MUNICIPAL_TAX_NUMBER)

        // A screen name is set only in the migration or tracking-migration case; otherwise tag
        // stays null and onResume tracks with a null tag.
        tag = if (isMigrateFlow || trackingMigration == true) {
            AnalyticsTracker
                .getScreenName(
                    null,
                    R.string.screen_estapar_parking_monthly_migration_select_vehicle,
                    this
                )
        } else {
            null
        }

        // The vehicles stored in the session are the list passed to ParkingMonthlySelectCar.
        selectedVehicleList.value = SessionStore.getVehicles(null)

        setContent {
            selectCarViewModel = viewModel()
            modalBottomSheetState = rememberModalBottomSheetState(
                ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            scope = rememberCoroutineScope()
            // This delegate shadows the selectedVehicles field, which is why the effect below
            // reaches the field through this@ParkingMonthlySelectCarActivity. The local value
            // drives the toolbar count; with 2 selected and maxVehicles 3, the title reads "(2 de
            // 3)".
            val selectedVehicles by selectCarViewModel
                .selectedVehiclesFlow
                .collectAsState()

            // Keyed on the intent's preselected list. A non-empty list is passed to
            // requestVehicleStatus, while null or empty calls the no-argument overload. The effect
            // reruns only if that field reference changes.
            LaunchedEffect(this@ParkingMonthlySelectCarActivity.selectedVehicles, block = {
                if (this@ParkingMonthlySelectCarActivity
                        .selectedVehicles?.isNotEmpty() == true
                ) {
                    selectCarViewModel
                        .requestVehicleStatus(
                            this@ParkingMonthlySelectCarActivity.selectedVehicles
                        )
                } else {
                    selectCarViewModel.requestVehicleStatus()
                }
            })

            AppTheme {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The toolbar back action hides the sheet when it is showing. Otherwise it
                    // leaves through the back dispatcher callback registered below.
                    ScreenWithModalBottomSheet(
                        sheetState = modalBottomSheetState,
                        topBar = {
                            ToolBar(
                                title = "Selecionar veículos (${selectedVehicles.size} de $maxVehicles)",
                                onBackClick = {
                                    if (modalBottomSheetState.isVisible) {
                                        // hide is a suspend call, hence the composition-scoped
                                        // coroutine.
                                        scope.launch { modalBottomSheetState.hide() }
                                    } else {
                                        onBackPressedDispatcher.onBackPressed()
                                    }
                                }
                            )
                        },
                        sheetContent = {
                            HasPendingIssuesBottomSheet(
                                title = bottomSheetInfo.value?.title
                                    ?: "Atenção: pagamento pendente",
                                description = bottomSheetInfo.value?.subtitle
                                    ?: "Você tem um pagamento em aberto. Regularize-o para poder contratar um novo plano.",
                                onClick = { onBackPressedDispatcher.onBackPressed() },
                            )
                        }
                    ) { _ ->
                        ParkingMonthlySelectCar(
                            selectedVehicleList.value,
                            selectCarViewModel = selectCarViewModel,
                            maxVehicles = maxVehicles,
                            blockedVehicles = blockedVehicles,
                            vehicleType = vehicleType,
                            courtesyAction = {
                                launcher.launch(
                                    Intent(this@ParkingMonthlySelectCarActivity, VehicleRegisterActivity::class.java)
                                        .apply {
                                            // Extra passed to the registration screen, whose
                                            // result comes back through launcher.
                                            putExtra("ADDING_FROM_CHECKOUT", true)
                                        }
                                )
                            },
                            confirmAction = {
                                // Outside the migration the first bill is asked for first; its reply opens the billing day.
                                if (!isMigrateFlow) {
                                    // Shows the loading overlay until one of the three matching
                                    // reply events arrives.
                                    onBeforeLogin()
                                    // Snapshot of the current selection, reduced to id and plate.
                                    // A new holder is built on each tap, so replies to an earlier
                                    // tap no longer match.
                                    billingFirstHolder = BillingFirstHolder(BillingFirstRequest(garage, planId,
                                        selectCarViewModel.selectedVehiclesFlow.value.map { MonthlyParkingVehicle(it.id, it.registrationPlate) }))
                                    // The reply is expected as a BillingAlreadyOkEvent,
                                    // BottomSheetEvent or FirstBillingFailure, each handled below.
                                    EventBus.getDefault().post(billingFirstHolder)
                                    return@ParkingMonthlySelectCar
                                }
                                val intent = Intent(
                                    this@ParkingMonthlySelectCarActivity,
                                    ParkingMonthlyBillingDayActivity::class.java
                                )
                                intent.putExtra(EXTRA_MONTHLY_PARK, monthlyPlans)
                                intent.putExtra(EXTRA_PLAN_ID, planId)
                                intent.putParcelableArrayListExtra(
                                    EXTRA_SELECTED_VEHICLES,
                                    selectCarViewModel
                                        .selectedVehiclesFlow
                                        .value
                                        ?.let { list -> ArrayList(list) }
                                )
                                intent.putExtra(EXTRA_BILLING_DAY, billingDay)
                                intent.putExtra(EXTRA_ADDRESS, address)
                                intent.putExtra(EXTRA_IS_MIGRATE_FLOW, isMigrateFlow)
                                intent.putExtra(EXTRA_TRACKING_MIGRATION, trackingMigration)
                                intent.putExtra(EXTRA_MUNICIPAL_TAX_NUMBER, municipalTaxNumber)

                                if (editMode) {
                                    // In edit mode the caller receives the assembled intent as its
                                    // result, and no new screen is opened.
                                    setResult(Activity.RESULT_OK, intent)
                                    finish()
                                    transitionFromLeft()
                                } else {
                                    startActivity(intent)
                                    transitionFromRight()
                                }
                            }
                        )
                    }
                    // Placed after the sheet inside the Box, so it is drawn on top while loading
                    // is true.
                    LoadingViewCompose(
                        loading = loading,
                        backgroundColor = AppColors.loadingBackground
                    )
                }
            }
        }
        // Registered after setContent. The toolbar back action reaches this callback through
        // onBackPressed whenever the sheet is hidden.
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 13))
    }

    @Subscribe
    fun onEvent(event: BillingAlreadyOkEvent) { // NOSONAR
        // Handles only the reply to this screen's latest request. The extras sent match the
        // migration path, plus the billing status.
        if (event.request == billingFirstHolder) {
            onRequestFinished()
            // The status from the reply is forwarded under EXTRA_BILLING_OK.
            val ok = event.status
            val intent = Intent(this, ParkingMonthlyBillingDayActivity::class.java)
            intent.putExtra(EXTRA_MONTHLY_PARK, monthlyPlans)
            intent.putExtra(EXTRA_PLAN_ID, planId)
            intent.putExtra(EXTRA_BILLING_OK, ok)
            intent.putParcelableArrayListExtra(
                EXTRA_SELECTED_VEHICLES,
                ArrayList(selectCarViewModel.selectedVehiclesFlow.value)
            )
            intent.putExtra(EXTRA_BILLING_DAY, billingDay)
            intent.putExtra(EXTRA_ADDRESS, address)
            intent.putExtra(EXTRA_IS_MIGRATE_FLOW, isMigrateFlow)
            intent.putExtra(EXTRA_TRACKING_MIGRATION, trackingMigration)
            intent.putExtra(EXTRA_MUNICIPAL_TAX_NUMBER, municipalTaxNumber)

            if (editMode) {
                setResult(Activity.RESULT_OK, intent)
                finish()
                transitionFromLeft()
            } else {
                startActivity(intent)
                transitionFromRight()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from the billing-day or registration screens.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(e: BottomSheetEvent) {
        if (e.request == billingFirstHolder) {
            onRequestFinished()
            // Sheet content is set before show, so the sheet opens with the reply's text instead
            // of the defaults.
            bottomSheetInfo.value = e.sheet
            // scope is created during composition, so this handler relies on setContent having
            // run.
            scope.launch { modalBottomSheetState.show() }
        }
    }

    @Subscribe
    fun onEvent(e: FirstBillingFailure) {
        if (e.request == billingFirstHolder) {
            onRequestFinished()
            // Error display is delegated; the 1 and tag are passed through unchanged.
            ValidationUtils.handleError(this, e, 1, tag)
        }
    }

    /**
     * These keys are read from this screen's own intent and also used when writing the next
     * screen's intent, so changing one affects both directions.
     */
    companion object {
        const val EXTRA_MONTHLY_PARK = "MONTHLY_PARK"
        const val EXTRA_PLAN_ID = "PLAN_ID"
        const val EXTRA_BILLING_OK = "BILLING_OK"
        const val EXTRA_SELECTED_VEHICLES = "SELECTED_VEHICLES"
        const val EXTRA_BILLING_DAY = "BILLING_DAY"
        const val EXTRA_ADDRESS = "ADDRESS"
        const val EXTRA_IS_MIGRATE_FLOW = "IS_MIGRATE_FLOW"
        const val EXTRA_TRACKING_MIGRATION = "TRACKING_MIGRATION"
        const val EXTRA_EDIT_MODE = "EDIT_MODE"
        const val EXTRA_GARAGE_ID = "GARAGE_ID"
        const val EXTRA_MAX_VEHICLES = "MAX_VEHICLES"
        const val EXTRA_BLOCKED_VEHICLES = "BLOCKED_VEHICLES"
        const val EXTRA_VEHICLE_TYPE = "VEHICLE_TYPE"
        const val EXTRA_MUNICIPAL_TAX_NUMBER = "MUNICIPAL_TAX_NUMBER"
    }
}
