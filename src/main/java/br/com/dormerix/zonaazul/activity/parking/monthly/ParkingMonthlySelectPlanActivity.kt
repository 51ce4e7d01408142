/*
 * Shows the monthly parking plans of one garage and passes the chosen plan, with the data this
 * flow carries, on to ParkingMonthlySelectCarActivity. onCreate reads the flow data from intent
 * extras, builds the Compose screen and then posts a GarageParkingPlansRequest over EventBus. The
 * matching MonthlyParkingPlansEvent or error event clears the loading overlay; a plans response
 * also fills planState, which recomposes the plan list and the reminder sheet. Picking a plan in
 * the list and confirming in the sheet both lead to navigateToMonthlyParkingScreen.
 */
package br.com.dormerix.zonaazul.activity.parking.monthly

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.parking.monthly.Address
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import app.events.GarageParkingPlansRequest
import app.events.MonthlyPlansFailed as ErrorEvent
import app.events.MonthlyParkingPlansEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import parking.monthly.ui.BottomSheetToggle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import screens.ParkingMonthlySelectPlan
import screens.PlanReminderBottomSheet
import app.theme.AppColors
import app.theme.AppTheme

class ParkingMonthlySelectPlanActivity : BaseActivity() {
    private var garageId: Int? = null
    /**
     * Holds the last request posted. Both event handlers compare against it by identity, so only
     * the newest request's response is handled.
     */
    private var countHolder: GarageParkingPlansRequest? = null
    /**
     * Stays null until a response arrives. Until then the list gets a null model and the sheet
     * shows empty title and description.
     */
    private val planState = mutableStateOf<MonthlyParkingPlans?>(null)

    /**
     * Nullable because the plans response can set it to null. Every read compares with == true, so
     * null counts as false.
     */
    private var isMigrateFlow: Boolean? = false
    private var isTrackingMigration: Boolean? = false

    /**
     * Set only when a plan is picked in the list. The reminder sheet's confirm action reads it, so
     * a confirm before any pick sends a null plan id.
     */
    private var selectedPlanId: Int? = null

    /**
     * Stays -1 when the extra is absent and is forwarded unchanged.
     */
    private var billingDay = -1

    private var billingOk: BillingAlreadyOk? = null
    private var selectedVehicles: ArrayList<Parcelable>? = null
    private var address: Address? = null

    @OptIn(ExperimentalMaterialApi::class)
    lateinit var modalBottomSheetState: ModalBottomSheetState
    /**
     * Assigned inside setContent during composition. It must not be used before the first
     * composition, and navigation only starts from composed callbacks.
     */
    lateinit var scope: CoroutineScope

    /**
     * Drives the LoadingViewCompose overlay drawn over the plan list.
     */
    private val loadingState = mutableStateOf(false)

    /**
     * This posts a new GarageParkingPlansRequest and turns the loading overlay on. garageId is null until
     * onCreate reads it, so a call before then posts nothing.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        garageId?.let {
            onBeforeLogin()
            countHolder = GarageParkingPlansRequest(it)
            EventBus.getDefault().post(countHolder)
        }
    }

    override fun onBeforeLogin() {
        loadingState.value = true
    }

    override fun onRequestFinished() {
        loadingState.value = false
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives -1, not null, so the request in onConnectivityChanged is still
        // posted, with garage id -1.
        garageId = intent.getIntExtra("GARAGE_ID", -1)

        billingOk = intent.getParcelableExtra(EXTRA_BILLING_OK)
        billingDay = intent.getIntExtra(EXTRA_BILLING_DAY, -1)
        selectedVehicles = intent.getParcelableArrayListExtra(EXTRA_SELECTED_VEHICLES)
        address = intent.getParcelableExtra(EXTRA_ADDRESS)

        isMigrateFlow = intent.getBooleanExtra("IS_MIGRATE_FLOW", false)
        isTrackingMigration = intent.getBooleanExtra("TRACKING_MIGRATION", false)

        // This tag comes only from the intent. onResume tracks the screen with it before any
        // response can replace it.
        tag = if (isMigrateFlow == true || isTrackingMigration == true) {
            AnalyticsTracker.create(null, R.string.screen_estapar_parking_monthly_migration_select_plan, this)
        } else {
            null
        }

        setContent {
            modalBottomSheetState = rememberModalBottomSheetState(
                initialValue = ModalBottomSheetValue.Hidden,
                skipHalfExpanded = true
            )
            scope = rememberCoroutineScope()

            AppTheme {
                ScreenWithModalBottomSheet(
                    sheetContent = {
                        PlanReminderBottomSheet(
                            title = planState.value?.planSubscriptionInfo?.title ?: "",
                            description = planState.value?.planSubscriptionInfo?.subtitle
                                ?: "",
                        ) {
                            navigateToMonthlyParkingScreen(
                                activity = this@ParkingMonthlySelectPlanActivity,
                                selectedPlan = selectedPlanId,
                                billingOk = billingOk,
                                selectedVehicles = selectedVehicles,
                                address = address,
                                billingDay = billingDay,
                                garageId = garageId,
                                plans = planState.value
                            )
                        }
                    },
                    topBar = {
                        ToolBar(
                            title = stringResource(id = R.string.zul_parking_monthly_select_plan),
                            onBackClick = ::onBack,
                            onActionClick = { },
                            action = "HELP"
                        )
                    },
                    content = {
                        ParkingMonthlySelectPlan(
                            plansModel = planState.value,
                            onPlanSelected = { selectedPlan ->
                                selectedPlanId = selectedPlan?.planId
                                navigateToMonthlyParkingScreen(
                                    activity = this@ParkingMonthlySelectPlanActivity,
                                    selectedPlan = selectedPlan?.planId,
                                    billingOk = billingOk,
                                    selectedVehicles = selectedVehicles,
                                    address = address,
                                    billingDay = billingDay,
                                    garageId = garageId,
                                    plans = planState.value
                                )
                            }
                        )

                        LoadingViewCompose(loadingState, AppColors.loadingBackground)
                    },
                    sheetState = modalBottomSheetState
                )
            }
        }

        // Both the system back action and the toolbar back, which goes through the dispatcher in
        // onBack, end here and close the screen.
        onBackPressedDispatcher.addCallback(this) { finish() }

        // Starts the first plans request after garageId and the UI are in place. The overlay is
        // turned on before the event is posted.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: MonthlyParkingPlansEvent) {
        // A response to an earlier request is dropped. Example: if connectivity changes twice,
        // only the second request's event matches countHolder.
        if (event.request === countHolder) {
            onRequestFinished()

            // Migration flag is read from the plans of this response
            planState.value = event.plans
            // A null plans object sets the flag to null, which then reads as false when the tag
            // and the next screen's extras are built.
            isMigrateFlow = planState.value?.isMigrateFlow
            // The tag is rebuilt from the flag read above and the tracking extra. This replaces the
            // value set from the intent extras in onCreate.
            tag = if (isMigrateFlow == true || isTrackingMigration == true) {
                AnalyticsTracker.create(null, R.string.screen_estapar_parking_monthly_migration_select_plan, this)
            } else {
                null
            }

            // Tracks the screen again right away because the tag may have changed; onResume
            // already tracked it with the earlier tag.
            AnalyticsTracker.get(this).trackScreen(this, tag)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.get(this).trackScreen(this, tag)
    }

    @Subscribe
    fun onEvent(event: ErrorEvent) {
        // Uses the same identity check as the plans handler, so errors of superseded requests
        // neither hide the overlay nor reach handleRequestError.
        if (event.request === countHolder) {
            onRequestFinished()
            handleRequestError(event)
        }
    }

    private fun onBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Continues to the vehicle choice with the chosen plan and everything the flow carries
     * (billing, vehicles already picked, address, billing day); the plan's vehicle type limits the
     * vehicles offered there. The reminder sheet is hidden first so it is not open on return.
     */
    private fun navigateToMonthlyParkingScreen(
        activity: ParkingMonthlySelectPlanActivity,
        selectedPlan: Int?,
        billingOk: BillingAlreadyOk?,
        selectedVehicles: ArrayList<Parcelable>?,
        address: Address?,
        billingDay: Int,
        garageId: Int?,
        plans: MonthlyParkingPlans?,
    ) {
        // Null when no plan has the selected id or plans has not loaded. In that case the vehicle
        // type extra below is null.
        val plan = plans?.plans?.find { it.planId == selectedPlan }
        val intent = Intent(activity, ParkingMonthlySelectCarActivity::class.java)
        // The garage id from the response wins, then the one from the intent, then -1. Example:
        // with no response and garageId 12, the value sent is 12.
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_GARAGE_ID, plans?.garage?.id ?: garageId ?: -1)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_MONTHLY_PARK, plans)
        // A null selection is sent as -1, because an Int extra cannot hold null.
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_PLAN_ID, selectedPlan ?: -1)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_BILLING_OK, billingOk)
        intent.putParcelableArrayListExtra(ParkingMonthlySelectCarActivity.EXTRA_SELECTED_VEHICLES, selectedVehicles)
        intent.putParcelableArrayListExtra(
            ParkingMonthlySelectCarActivity.EXTRA_BLOCKED_VEHICLES,
            ArrayList<Parcelable>(plans?.blockedVehicles ?: emptyList())
        )
        // -1 when the plans response has not loaded.
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_MAX_VEHICLES, plans?.maximumNumberOfVehicles ?: -1)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_VEHICLE_TYPE, plan?.vehicleType?.type)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_BILLING_DAY, billingDay)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_ADDRESS, address)
        // Reads the field rather than a parameter. After a response, this is the value from that
        // response, not the intent extra.
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_IS_MIGRATE_FLOW, isMigrateFlow == true)
        intent.putExtra(ParkingMonthlySelectCarActivity.EXTRA_TRACKING_MIGRATION, isTrackingMigration == true)
        // Launched on the composition scope, so this coroutine runs apart from the activity start
        // below and does not hold it up.
        scope.launch(block = BottomSheetToggle(0, activity))
        activity.startActivity(intent)
        activity.transitionFromRight()
    }

    companion object {
        const val EXTRA_BILLING_OK = "BILLING_OK"
        const val EXTRA_BILLING_DAY = "BILLING_DAY"
        const val EXTRA_SELECTED_VEHICLES = "SELECTED_VEHICLES"
        const val EXTRA_ADDRESS = "ADDRESS"
    }
}
