/*
 * Shows the fuel dashboard for one vehicle. onCreate takes the vehicle from the launching intent,
 * or from the session default, and sets up analytics. It then renders a Compose scaffold whose
 * body follows the view model's uiState. The view model's navigation and events flows are
 * collected in lifecycleScope, and the dashboard is then loaded for the vehicle's plate. Child
 * results either hand codes 5 and 7 back to the caller and close, or, for requests 205 and 206,
 * replace the vehicle and reload.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import dialogs.MapDialogs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.intercom.AnalyticsLogger
import screens.FuelDashboardScreen
import session.SessionStore
import app.state.LoadingState
import app.state.SuccessState
import app.theme.AppTheme
import app.flows.FuelViewModel
import app.insurer.assistance.ActivityViewModelFactory
import app.account.handlers.ActivityFlowCollector
import br.com.dormerix.zonaazul.activity.fuel.control.FuelControlDashboardActivity

class FuelDashboardActivity : BaseActivity() {

  /**
   * Created lazily by the viewModels delegate through the factory on first access, and kept across
   * configuration changes.
   */
  val viewModel: FuelViewModel by viewModels { ActivityViewModelFactory(this, 18) }
  /**
   * Compose state, so replacing the vehicle after a picker result redraws the screen. It stays
   * null if neither the intent nor the session supplies one.
   */
  private val vehicleState = mutableStateOf<Vehicle?>(null)
  private val loadingState = mutableStateOf(false)

  private var schemePath: String? = null

  /** The partner the dashboard was launched for: the path of its scheme launcher link. */
  val partner: String? get() = schemePath

  private lateinit var mapView: MapDialogs
  private lateinit var scope: CoroutineScope

  /** The legacy vehicle picker sheet, when one is showing; ActivityBackPressedCallback hides it on back. */
  var vehicleBottomSheetLegacy: app.util.messages.VehicleBottomSheet? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    intent.flags

    // Null when the extra bundle or its "path" key is absent.
    schemePath = intent.getBundleExtra("SCHEME_LAUNCHER_FUEL")?.getString("path")

    // The class loader must be set before reading the parcelable, or Vehicle cannot be
    // unmarshalled.
    intent.setExtrasClassLoader(Vehicle::class.java.classLoader)
    // API 33 added the typed getParcelableExtra; older versions use the untyped form.
    vehicleState.value =
      if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
      else intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")

    if (vehicleState.value == null) vehicleState.value = SessionStore.getDefaultVehicle(this)

    tag = AnalyticsTracker.screenName(null, R.string.screen_fuel_dashboard, this)
    // Fills user from the session only when it is still null, so the analytics update has one.
    if (user == null) user = SessionStore.getUser()
    AnalyticsLogger.updateUser("FUEL", user)

    setContent {
      val uiState by viewModel.uiState.collectAsState()

      // rememberCoroutineScope returns the same scope for as long as this composition lives. The
      // lateinit field is not set until setContent first composes.
      scope = rememberCoroutineScope()
      AppTheme {
        Scaffold(
            topBar = {
                ToolBar(
                    title = stringResource(R.string.fuel_dashboard_navigation_title),
                    onBackClick = { finish() },
                    action = "HELP",
                    onActionClick = { navigateTo(R.id.fuelSupportActivity) }
                )
            },
            backgroundColor = AppTheme.colors.background
        ) { padding ->

          when (val currentState = uiState.status) {
            is SuccessState -> {
              // Only the success state draws the dashboard; other states leave the body empty
              // apart from the loading overlay. An item with id "FUEL_CONTROL" opens the control
              // dashboard and any other id opens fueling home. Both receive the current vehicle,
              // which may be null.
              FuelDashboardScreen(
                modifier = Modifier.padding(padding),
                stations = uiState.stations,
                selectedVehicle = vehicleState.value,
                onActiveSubscriptionClick = {
                    viewModel.openActiveSubscription()
                },
                onNotificationNavigate = { destination ->
                    navigateTo(destination)
                },
                onItemClick = { item ->
                    val target = if (item.id == "FUEL_CONTROL") FuelControlDashboardActivity::class.java else FuelingHomeActivity::class.java
                    startActivity(Intent(this, target).putExtra("VEHICLE_EXTRA", vehicleState.value))
                }
              )
            }
            else -> {}
          }

          // Written during composition: true only for LoadingState, so the overlay hides on
          // success or any other status.
          loadingState.value = uiState.status is LoadingState
          LoadingViewCompose(loadingState)
        }
      }
    }

    mapView = MapDialogs(this)
    // The dialog's event listener triggers requestLocationPermission.
    mapView.setEventListener { requestLocationPermission() }

    lifecycleScope.launch {
      // Collection runs until lifecycleScope is cancelled on destroy. Ids that navigateTo does not
      // handle are ignored.
      viewModel.navigation.collect { destination ->
        navigateTo(destination)
      }
    }

    // Load failures are shown; a load for the "zletric" partner opens its recharging (ActivityFlowCollector kind 21).
    lifecycleScope.launch {
      viewModel.events.collect(ActivityFlowCollector(this@FuelDashboardActivity, 21))
    }

    // Back simply finishes, the same as the toolbar's back button.
    onBackPressedDispatcher.addCallback(
      this,
      object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
          finish()
        }
      },
    )

    // Runs after both collectors are launched. The plate is null when no vehicle is known.
    viewModel.loadDashboard(vehicleState.value?.registrationPlate)
  }

  /**
   * resultCode is checked before requestCode. For example, request 205 returning result 7 finishes
   * with 7 instead of reloading.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // Results 5 and 7 are handed back to the caller before anything else
    when {
      resultCode == 5 -> {
        setResult(5, data)
        finish()
      }
      resultCode == 7 -> {
        // Code 7 returns this activity's own launching intent, not the child's data.
        setResult(7, intent)
        finish()
      }
      requestCode == 5 -> {
        setResult(5, data)
        finish()
      }
      requestCode == 7 -> {
        setResult(7, intent)
        finish()
      }
      requestCode == 205 || requestCode == 206 -> {
        if (resultCode == RESULT_OK) {
          val vehicle: Vehicle? = data?.let {
            it.setExtrasClassLoader(Vehicle::class.java.classLoader)
            if (Build.VERSION.SDK_INT >= 33) it.getParcelableExtra("VEHICLE_EXTRA", Vehicle::class.java)
            else it.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
          }
          // On RESULT_OK the returned vehicle replaces the current one, becoming null if data is
          // missing, and the dashboard reloads.
          vehicleState.value = vehicle
          viewModel.loadDashboard(vehicleState.value?.registrationPlate)
        } else {
          super.onActivityResult(requestCode, resultCode, data)
        }
      }
      else -> super.onActivityResult(requestCode, resultCode, data)
    }
  }

  /** Opens the screen [destination] (an R.id) the dashboard asked for. */
  private fun navigateTo(destination: Int) {
    // Only the support destination is handled; any other id does nothing.
    when (destination) {
      R.id.fuelSupportActivity -> openHelpCenter("FUEL", null)
    }
  }

  override fun onResume() {
    super.onResume()
    // Sends the screen tag set in onCreate on every resume.
    AnalyticsTracker.getInstance(this).trackScreen(this, tag)
  }
}
