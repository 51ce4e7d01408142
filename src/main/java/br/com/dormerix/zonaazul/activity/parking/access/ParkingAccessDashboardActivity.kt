package br.com.dormerix.zonaazul.activity.parking.access

import app.analytics.AnalyticsTracker
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import android.content.Intent
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import app.ui2.BaseActivity
import app.events.ParkingAccessDashboardRequest
import app.events.ParkingAccessDashboardEvent
import app.events.ParkingAccessDashboardFailure
import app.parking.access.ParkingAccessDashboard
import app.parking.access.ParkingAccessDashboardCallback
import qa.ParkingAccessCallbacks
import app.theme.AppTheme
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar

class ParkingAccessDashboardActivity : BaseActivity() {
    /** Request token of the last dashboard request; only responses to it are handled */
    var listener: ParkingAccessDashboardRequest? = null

    /**
     * The view model is kept across configuration changes, so the selected vehicle type survives a
     * refresh.
     */
    val viewModel: ParkingAccessCallbacks by viewModels()
    
    /** Whether the dashboard data has been received (false = awaiting backend response) */
    private val showDashboard = mutableStateOf(false)

    /** Whether the loading indicator is shown */
    private val isLoading = mutableStateOf(false)

    override fun onBeforeLogin() {
        isLoading.value = true
    }

    override fun onRequestFinished() {
        isLoading.value = false
    }

    /**
     * The result is ignored, since coming back to this screen runs onStart, which requests the
     * dashboard again.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { 
        // The dashboard is requested again in onStart when returning
    }

    /** Launcher of the checkout screen (ParkingAccessDashboardCallback); same handling as above. */
    val checkoutLauncher get() = resultLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tag = AnalyticsTracker.createScreenTag(null, R.string.screen_estapar_parking_access, this)
        
        // The user is loaded from the session only when none is set yet, and that user is
        // identified to analytics.
        if (user == null) user = SessionStore.loadUser()
        AnalyticsLogger.updateUser("UNIVATES", user)

        setContent {
            AppTheme {
                Scaffold(
                    topBar = { ToolBarContent() },
                    backgroundColor = Color.Transparent
                ) { paddingValues ->
                    DashboardContent(paddingValues)
                }
            }
        }

        // Back always closes this screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        AnalyticsTracker.getTracker(this).trackView(this, tag)
    }

    @Composable
    private fun ToolBarContent() {
        ToolBar(
            title = stringResource(R.string.zul_parking_access),
            onBackClick = { finish() },
            action = "HELP",
            onActionClick = {
                openHelpCenter("UNIVATES", null)
                AnalyticsTracker.forContext(this).logEvent("click_help_icon")
            }
        )
    }

    @Composable
    private fun DashboardContent(paddingValues: PaddingValues) {
        // We show the dashboard ONLY if showDashboard is true, otherwise we wait for the backend
        if (showDashboard.value) {
            ParkingAccessDashboard(
                modifier = Modifier.padding(paddingValues),
                viewModel = viewModel,
                onStartPayment = { order ->
                    // A pending order is paid through its bank slip or Pix screen.
                    ParkingAccessDashboardCallback(this@ParkingAccessDashboardActivity, 1).invoke(order)
                },
                onHistoryClick = { order ->
                    // Past orders are listed on the statement screen.
                    resultLauncher.launch(Intent(this@ParkingAccessDashboardActivity, ParkingAccessStatementActivity::class.java))
                    transitionFromRight()
                },
                // The buy button sends the "checkout" route.
                onRouteClick = ParkingAccessDashboardCallback(this@ParkingAccessDashboardActivity, 0)
            )
        }
        
        // Progress indicator
        LoadingViewCompose(loading = isLoading)
    }

    override fun onStart() {
        super.onStart()
        // The loader is turned on before posting, so a reply that comes back fast still ends it
        // through onRequestFinished.
        onBeforeLogin()
        // Requests fresh dashboard data
        listener = ParkingAccessDashboardRequest()
        // Posting the token itself is the request, and the reply events carry it back as source.
        EventBus.getDefault().post(listener)
    }

    @Subscribe
    fun onEvent(event: ParkingAccessDashboardEvent) {
        // Responses from an earlier request carry an older token and are dropped, because onStart
        // replaces the token on every return to the screen.
        if (event.request != listener) return
        onRequestFinished()

        // Now that we have data, we can show the dashboard
        showDashboard.value = true

        val dashboard = event.dashboard
        // A success event without a dashboard still hides the loader and shows the dashboard, but
        // leaves the view model unchanged.
        if (dashboard != null) {
            viewModel.let {
                it.balances.value = dashboard.balance
                // Keep the balance of the selected vehicle type, or take the first one
                if (it.selectedVehicleType.value == null) {
                    // With no vehicle type chosen yet, the first balance is selected, or null when
                    // the list is empty or missing.
                    it.selectBalance(dashboard.balance?.firstOrNull())
                } else {
                    // If the chosen vehicle type is no longer among the balances, find yields null
                    // and that null is selected.
                    it.selectBalance(it.balances.value?.find { b -> it.selectedVehicleType.value == b.vehicleType })
                }
                // Sync pending orders from the backend
                it.pendingOrder.value = dashboard.pendingOrder
            }
        }
    }

    @Subscribe
    fun onEvent(event: ParkingAccessDashboardFailure) {
        if (event.request != listener) return
        onRequestFinished()
        
        // Shows the error; the dashboard stays as it is
        ValidationUtils.handleError(this, event, 1, tag)
    }
}
