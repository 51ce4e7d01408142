/*
 * Shows the toll-tag dashboard for the selected vehicle and routes the user to related screens:
 * statement, recharge, tag request, scan, auto recharge and delivery status. The vehicle sits in
 * Compose state in selectedVehicle, and applySelectedVehicle asks the view model to load its
 * dashboard. The view model's state flow then picks what the Compose tree draws. Child screens
 * report back through the result launcher or onActivityResult, and both call applySelectedVehicle
 * again. EventBus callbacks react only to events whose request matches a holder this activity
 * keeps, and they clear the shared loading flag. onStart handles a deep-link bundle once, then
 * refreshes the dashboard.
 */
package br.com.dormerix.zonaazul.activity.tag

import app.insurer.assistance.ActivityViewModelFactory
import app.activity.action.TagDashboardAction
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.tag.ui.DashboardActionCallback
import app.tag.ui.TagVehicleCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.parking.access.ActivityBackPressedCallback
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorAutoRechargeActivity
import br.com.dormerix.zonaazul.model.TagOrderFinish
import br.com.dormerix.zonaazul.model.TagReason
import br.com.dormerix.zonaazul.model.ZalreLorDashboard
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import parking.monthly.ui.SwitchLambda
import app.sheets.TagCancelSheet
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import app.events.CancelTagRequestHolder
import app.events.TagCancelFailure
import app.events.RetryEvent
import app.events.TagRechargeEvent
import app.events.VehicleRecordEvent
import app.events.VehicleUpdateHolder
import io.realm.Realm
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.intercom.AnalyticsLogger
import app.util.DeferredAction
import session.SessionStore
import tags.TagCancelCallback
import startup.DashboardStartupTask
import app.bridge.StatementListener
import app.sheet.StatementView
import app.state.LoadingState
import app.state.SuccessState
import app.state.TagActivationKind
import app.state.TagCheckoutViewModel
import app.state.VehicleTagType
import app.tag.ui.TagDashboardScreen
import app.tag.ui.TagMissingScreen
import app.tag.ui.TagMissingVehicleScreen
import app.theme.AppTheme
import app.core.tasks.ReplaceVehicleTransaction
import app.util.messages.AlertDialogHelper
import app.util.messages.VehicleBottomSheet

class TagDashboardActivity : BaseActivity() {
    /**
     * Built lazily by the factory; its state flow supplies both the load state and the dashboard
     * used by the screen and by openAutoRecharge.
     */
    val viewModel: TagCheckoutViewModel by viewModels { ActivityViewModelFactory(this, 10) }
    /**
     * Drives the loading overlay; the Compose tree rewrites it from the view model state on every
     * recomposition, and the event handlers and onStart also set it.
     */
    val loading = mutableStateOf(false)
    /**
     * Stays null until the first composition, which assigns a remembered scope to it.
     */
    var coroutineScope: CoroutineScope? = null
    /**
     * The EventBus handlers match incoming vehicle-record and recharge events against this holder
     * by equality and ignore events from other requests.
     */
    var vehicleUpdateHolder: VehicleUpdateHolder? = null
    /**
     * The retry and cancel-failure handlers match incoming events against this holder.
     */
    var cancelTagRequest: CancelTagRequestHolder? = null
    var cancelSheet: TagCancelSheet? = null
    var statementView: StatementView? = null
    var vehicleBottomSheet: VehicleBottomSheet? = null
    /**
     * Set in onStart; a launch from recents skips deep-link handling.
     */
    var launchedFromHistory: Boolean = false
    /**
     * This flag and the three below are set in onStart only when the deep-link path equals the
     * word exactly, so a path like "recharge/x" leaves all four false.
     */
    var balanceRequested: Boolean = false
    var rechargeRequested: Boolean = false
    var creditRequested: Boolean = false
    var activateRequested: Boolean = false
    var route: String? = null
    /**
     * -1 when the launching intent lacks it; a pending-Pix result from the launcher overwrites it.
     */
    var tagOrderId: Long? = null
    var automaticRechargeEnabled: Boolean = false
    /** The vehicle whose tag dashboard is shown; starts as the session's selected vehicle. */
    val selectedVehicle by lazy { mutableStateOf(SessionStore.getSelectedVehicle(this)) }

    /**
     * Adds the id extra only when one is given, so a deep link without a parsable id opens the
     * statement with no id; forceFinish only decides whether transitionFromRight runs after the
     * start.
     */
    fun openStatement(forceFinish: Boolean, id: Long?, improperBilling: Boolean) {
        val intent = Intent(this, ZalreLorStatementActivity::class.java)
        if (id != null) {
            intent.putExtra("id", id)
        }
        intent.putExtra("improperBilling", improperBilling)
        startActivity(intent)
        if (forceFinish) {
            transitionFromRight()
        }
    }

    /**
     * Passes the dashboard currently in view model state (possibly null) inside a bundle under
     * "bundleExtra"; with forceFinish set, transitionFromRight runs after the start.
     */
    fun openAutoRecharge(forceFinish: Boolean) {
        val i = Intent(this, ZalreLorAutoRechargeActivity::class.java)
        val myBundle = Bundle()
        myBundle.putParcelable(
            "zalreLorDashboard",
            viewModel.state.value.dashboard
        )
        i.putExtra("bundleExtra", myBundle)
        startActivity(i)
        if (forceFinish) {
            transitionFromRight()
        }
    }

    /**
     * Result branches are picked by the REQUEST_CODE int extra in the returned data, not by how
     * the screen was launched, so the child must send it back. Missing data or extra gives -1,
     * which matches no branch. resultCode 5 is checked first, so such a result never reaches the
     * request-code branches.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val vehicle = selectedVehicle
        Log.i("FORM>", "startActivityForResultLauncher result.resultCode: ${result.resultCode}")
        // Null when the result carries no data, so only the resultCode 5 branch can still match.
        val requestCode = result.data?.getIntExtra("REQUEST_CODE", -1)
        if (result.resultCode == 5) {
            val pendingPixApproved = result.data?.getBooleanExtra("pendingPixApproved", false)
            val pendingPixCanceled = result.data?.getBooleanExtra("pendingPixCanceled", false)
            val tagOrderFinish = result.data?.let {
                it.setExtrasClassLoader(TagOrderFinish::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("customOrder", TagOrderFinish::class.java)
                } else {
                    it.getParcelableExtra<TagOrderFinish>("customOrder")
                }
            }
            // With neither Pix flag set, a resultCode 5 result changes nothing.
            if (pendingPixApproved == true || pendingPixCanceled == true) {
                // An absent order result falls back to -1 and false, replacing the values read
                // from the launching intent.
                tagOrderId = tagOrderFinish?.tagOrderId ?: -1L
                automaticRechargeEnabled = tagOrderFinish?.automaticRechargeEnabled ?: false
                applySelectedVehicle(vehicle.value, true)
                handleNotificationIntent(result.data)
            }
        } else if (requestCode == 372) {
            val orderBrandAmbassador =
                result.data?.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false) ?: false
            val orderNPS =
                result.data?.getBooleanExtra("ORDER_NPS", false) ?: false
            applySelectedVehicle(vehicle.value, true)
            // The follow-up action runs 300 ms after the reload has been requested, with the two
            // order flags read from the result (false when absent).
            DelayUtils.postDelayed(
                this@TagDashboardActivity,
                DeferredAction(1, this@TagDashboardActivity, orderBrandAmbassador, orderNPS),
                300L,
                false,
            )
        } else if (requestCode == 371) {
            applySelectedVehicle(vehicle.value, true)
        } else if (requestCode == 375) {
            val tagReason = result.data?.let {
                it.setExtrasClassLoader(TagReason::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("tagReason", TagReason::class.java)
                } else {
                    it.getParcelableExtra<TagReason>("tagReason")
                }
            }
            val zalreLorDashboard = result.data?.let {
                it.setExtrasClassLoader(ZalreLorDashboard::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("DASHBOARD_EXTRA", ZalreLorDashboard::class.java)
                } else {
                    it.getParcelableExtra<ZalreLorDashboard>("DASHBOARD_EXTRA")
                }
            }
            // Only the activation and request kinds act; any other or null action leaves the
            // screen unchanged.
            when (tagReason?.action) {
                TagActivationKind.TAG_ACTIVATION.value -> {
                    openTagScan()
                }
                TagActivationKind.TAG_REQUEST.value -> {
                    openTagRequest(
                        VehicleTagType.TAG_REQUEST.value,
                        zalreLorDashboard,
                        replaceReason = tagReason?.reason,
                    )
                }
            }
        } else if (requestCode == 376) {
            // An automatic-recharge result wins over an order id. Otherwise an id must be greater
            // than 0, so -1 (absent) or 0 opens nothing.
            if (result.data?.getBooleanExtra("automaticRecharge", false) == true) {
                openAutoRecharge(true)
            } else if ((result.data?.getLongExtra("tagOrderId", -1L) ?: -1L) > 0) {
                val intent = Intent(this@TagDashboardActivity, TagDeliveryStatusActivity::class.java)
                intent.putExtra("tagOrderId", result.data?.getLongExtra("tagOrderId", -1L) ?: -1L)
                startActivity(intent)
                transitionFromRight()
            }
        } else if ((requestCode == 205 || requestCode == 206) &&
            result.resultCode == RESULT_OK
        ) {
            vehicle.value = result.data?.let {
                it.setExtrasClassLoader(Vehicle::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                } else {
                    it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                }
            }
            applySelectedVehicle(vehicle.value, true)
        }
    }

    /**
     * REQUEST_CODE 372 is the value the launcher expects back, so its result reloads the dashboard
     * and then schedules the follow-up action.
     */
    fun openRechargeScreen() {
        val intent = Intent(this@TagDashboardActivity, TagRechargeActivity::class.java)
        intent.putExtra("REQUEST_CODE", 372)
        intent.putExtra("ORIGIN", VehicleTagType.REGULAR.value)
        launcher.launch(intent)
        transitionFromRight()
    }

    /**
     * Logs a tag_request event, then launches through the launcher with REQUEST_CODE 371, whose
     * result only reloads the dashboard with a refetch.
     */
    fun openTagRequest(origin: String?, dashboard: ZalreLorDashboard?, replaceReason: String?) {
        AnalyticsTracker.getInstance(this@TagDashboardActivity)
            .logEvent("tag_request")
        val intent = Intent(this@TagDashboardActivity, TagRequestActivity::class.java)
        intent.putExtra("REQUEST_CODE", 371)
        intent.putExtra("ORIGIN", origin)
        intent.putExtra("DASHBOARD_EXTRA", dashboard)
        intent.putExtra("REPLACE_REASON", replaceReason)
        launcher.launch(intent)
        transitionFromRight()
    }

    fun openTagScan() {
        // Started with code 703 via startActivityWithCode rather than the launcher, so none of the
        // launcher's branches handle its result.
        startActivityWithCode(Intent(this, ZalreLorScanActivity::class.java), 703, true)
    }

    /**
     * Writes the vehicle into Compose state first so the UI follows it. A null vehicle is reported
     * to SessionStore and triggers no load. A non-null one loads its dashboard and has its id
     * saved under VEHICLE_SELECTED_ID.
     */
    fun applySelectedVehicle(vehicle: Vehicle?, forceRefetch: Boolean) {
        selectedVehicle.value = vehicle
        if (selectedVehicle.value == null) {
            SessionStore.onVehicleMissing(this@TagDashboardActivity)
        }
        val selectedVehicle = this.selectedVehicle.value
        if (selectedVehicle != null) {
            viewModel.loadDashboard(selectedVehicle, true, forceRefetch)
            AppUtils.putLongPref(
                this@TagDashboardActivity,
                "VEHICLE_SELECTED_ID",
                selectedVehicle.id,
            )
        }
    }

    /**
     * Handles vehicle results that arrive outside the launcher. Code 205 reloads without forcing a
     * refetch, 206 forces one, and both need RESULT_OK. Every other result goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.i("FORM>", "onActivityResult result.resultCode: $resultCode")
        val vehicle = selectedVehicle
        if (requestCode == 205 && resultCode == RESULT_OK) {
            vehicle.value = data?.let {
                it.setExtrasClassLoader(Vehicle::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                } else {
                    it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                }
            }
            applySelectedVehicle(vehicle.value, false)
        } else if (requestCode == 206 && resultCode == RESULT_OK) {
            vehicle.value = data?.let {
                it.setExtrasClassLoader(Vehicle::class.java.classLoader)
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
                } else {
                    it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                }
            }
            applySelectedVehicle(vehicle.value, true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen name used later for screen tracking in onResume and for error messages in the
        // event handlers.
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag, this@TagDashboardActivity)
        // The user comes from the session only when the base activity has none, and it must be set
        // before the analytics user update below.
        if (user == null) {
            user = SessionStore.getUser()
        }
        AnalyticsLogger.updateUser("TAG", user)
        // With no stored vehicle the register screen opens, but the activity still builds its
        // content below.
        if (selectedVehicle.value == null) {
            openVehicleRegister()
        }
        val orderStatus = intent.getStringExtra("orderStatus")
        val recharged = intent.getBooleanExtra("recharged", false)
        tagOrderId = intent.getLongExtra("tagOrderId", -1L)
        automaticRechargeEnabled = intent.getBooleanExtra("automaticRechargeEnabled", false)
        // A "recharged" launch shows a success message for 1000 ms before the dashboard loads.
        if (recharged) {
            DialogFactory.createOverlayView(this, null).showTimedMessage(
                getString(R.string.toll_tag_recharge_success_title),
                getString(R.string.toll_tag_recharge_success_description),
                1000L,
                "SUCCESS",
            )
        }
        setContent {
            // Each new view model state recomposes the tree below, so the branches track the
            // latest load.
            val publicState = viewModel.state.collectAsState()
            this@TagDashboardActivity.coroutineScope = rememberCoroutineScope()
            AppTheme {
                Scaffold(
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.zul_tag_dashboard),
                            onBackClick = { TagDashboardAction(this@TagDashboardActivity, 1).invoke() },
                            action = "HELP",
                            onActionClick = { showTagOptions(publicState.value.dashboard) },
                        )
                    },
                    backgroundColor = AppTheme.colors.background,
                ) { paddingValues ->
                    if (publicState.value.state is SuccessState) {
                        val dashboard = publicState.value.dashboard
                        if (dashboard != null) {
                            Box(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
                                // For a "MISSING" tag, CAR and TRUCK vehicles get the tag request
                                // screen. Any other type, or no vehicle, gets the vehicle-missing
                                // screen.
                                if (dashboard.tagStatus == "MISSING") {
                                    val vehicle = selectedVehicle
                                    if (vehicle.value?.type == "CAR" || vehicle.value?.type == "TRUCK") {
                                        TagMissingScreen(
                                            dashboard = dashboard,
                                            onClickTagRequest = { action: String -> SwitchLambda(9, this@TagDashboardActivity, dashboard).invoke(action) },
                                        )
                                    } else {
                                        TagMissingVehicleScreen(
                                            vehicle.value,
                                            { TagDashboardAction(this@TagDashboardActivity, 2).invoke() },
                                            { TagDashboardAction(this@TagDashboardActivity, 3).invoke() },
                                        )
                                    }
                                } else {
                                    TagDashboardScreen(
                                        dashboard = dashboard,
                                        vehicle = selectedVehicle.value,
                                        headerVehicle = { TagDashboardAction(this@TagDashboardActivity, 4).invoke() },
                                        onAction = DashboardActionCallback(
                                            this@TagDashboardActivity,
                                            dashboard,
                                            24,
                                            publicState,
                                        ),
                                    )
                                }
                            }
                        }
                    }
                    // The loading flag is recomputed on each recomposition, so a later view model
                    // update overrides a value set by an event handler.
                    loading.value = publicState.value.state is LoadingState
                    LoadingViewCompose(loading)
                }
            }
        }
        // The sheets and their listeners are created after setContent. Until they exist,
        // showTagOptions falls back to the help center.
        cancelSheet = TagCancelSheet(this)
        cancelSheet?.setEventListener(TagCancelCallback(this))
        statementView = StatementView(this)
        statementView?.listener = StatementListener(this)
        vehicleBottomSheet = VehicleBottomSheet(this)
        vehicleBottomSheet?.setEventListener(TagVehicleCallback(this))
        // The startup task runs on the lifecycle scope with the orderStatus extra read above (null
        // when absent).
        lifecycleScope.launch(block = DashboardStartupTask(this, orderStatus, null, 24))
        onBackPressedDispatcher.addCallback(this, ActivityBackPressedCallback(this, 22))
    }

    @Subscribe
    @Throws(IOException::class)
    fun onEvent(event: VehicleRecordEvent) {
        val vehicle = event.vehicle
        val source = event.request
        // Only the update this activity requested is handled. The holder's id names the stored
        // vehicle to replace, and the event's vehicle supplies the new data and the saved id.
        if (source == vehicleUpdateHolder) {
            loading.value = false
            applySelectedVehicle(vehicle, false)
            val vehicleId = (source as VehicleUpdateHolder).id
            AppUtils.putLongPref(this@TagDashboardActivity, "VEHICLE_SELECTED_ID", vehicle.id)
            // The lookup runs on the default instance before the use block; use closes the
            // instance after the transaction, success or failure.
            val realm = Realm.getDefaultInstance()
            val vehicleRealm = realm.where(Vehicle::class.java).equalTo("id", vehicleId).findFirst()
            realm.use {
                realm.executeTransaction(ReplaceVehicleTransaction(vehicleRealm, vehicle, 1))
            }
            // Shows a short success message for 100 ms.
            DialogFactory.createOverlayView(this, null).showTimedMessage(
                null,
                "Placa atualizada com sucesso!",
                100L,
                "SUCCESS",
            )
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this@TagDashboardActivity).trackScreen(this, tag)
    }

    override fun onStart() {
        super.onStart()
        // Deep-link handling below is skipped when the launch comes from recents.
        launchedFromHistory = (getIntent().flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
        val bundle = intent.getBundleExtra("SCHEME_LAUNCHER_TAG")
        var id: Long? = null
        route = bundle?.getString("ROUTE")
        val vehicle = selectedVehicle
        // routeForwarded is set before any routing, so the bundle is handled once even if onStart
        // runs again.
        if (bundle != null && !launchedFromHistory && !routeForwarded) {
            val path = bundle.getString("path")
            routeForwarded = true
            if (path != null) {
                // Any path containing "statement" opens the statement and returns early, so the
                // dashboard reload at the end of onStart is skipped.
                if (path.contains("statement")) {
                    // The statement id is the second segment of the path
                    if (path.contains("/")) {
                        // Trailing empty pieces are dropped and the second piece is parsed:
                        // "statement/123" gives ["statement","123"] and id 123, "statement/abc"
                        // gives null, and "/statement/5" gives "statement" as the second piece, so
                        // id stays null.
                        val pieces =
                            path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val lastEl: String? = pieces.getOrNull(1)
                        if (lastEl != null) {
                            id = lastEl.toLongOrNull()
                        }
                    }
                    openStatement(false, id, false)
                    return
                }
                // Any path containing one of these words, or equal to REQUEST_TAG ignoring case,
                // shows loading when a vehicle exists. Only an exact match sets a flag, and
                // REQUEST_TAG sets none.
                if (path.contains("balance") || path.equals(
                        "REQUEST_TAG",
                        true,
                    ) ||
                    path.contains("recharge") || path.contains("credit") ||
                    path.contains("activate")
                ) {
                    if (vehicle.value != null) {
                        loading.value = true
                    }
                    balanceRequested = path == "balance"
                    rechargeRequested = path == "recharge"
                    creditRequested = path == "credit"
                    activateRequested = path == "activate"
                }
            }
        }
        // Every onStart not taken by the statement route reloads the current vehicle without
        // forcing a refetch.
        if (vehicle.value != null) {
            applySelectedVehicle(vehicle.value, false)
        }
    }

    @Subscribe
    fun onEvent(event: TagRechargeEvent) {
        // Matched against the vehicle-update holder, not the cancel request; on a match loading
        // stops and the error is shown under the screen tag.
        if (event.request == vehicleUpdateHolder) {
            loading.value = false
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    @Subscribe
    fun onEvent(event: RetryEvent) {
        // A retry for the cancel request reloads the dashboard with a forced refetch and hides the
        // statement view.
        if (event.request == cancelTagRequest) {
            applySelectedVehicle(selectedVehicle.value, true)
            statementView?.hide()
        }
    }

    @Subscribe
    fun onEvent(event: TagCancelFailure) {
        // A cancel failure for the current request stops loading and shows the error under the
        // screen tag.
        if (event.request == cancelTagRequest) {
            loading.value = false
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    /**
     * The toolbar's help action: the tag options sheet for the selected vehicle; without a vehicle
     * (or before the sheet exists) the help center opens instead.
     */
    fun showTagOptions(dashboard: ZalreLorDashboard?) {
        // Both the vehicle and the sheet are read once, so the check and the populate call use the
        // same values.
        val vehicle = selectedVehicle.value
        val sheet = cancelSheet
        if (vehicle != null && sheet != null) {
            sheet.populate(this, vehicle, dashboard)
        } else {
            openHelpCenter("TAG_TOLL", "TAG")
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
