/*
 * Runs the fueling-code flow: it gets a location fix, then shows either the fueling-code step or
 * the session-status step in a Compose nav host, with help and cancel bottom sheets. Location
 * arrives through the presenter's listener, EventBus events, permission callbacks and activity
 * results, and each path writes the `location` state and dispatches to `FuelViewModel`.
 * `createScaffoldBody` reads that state and the view model's `locationStatus` to pick between the
 * loading overlay, the missing-location screen and the nav host. `onCreate` must run first, since
 * the compose-only fields (`navController`, `sheetState`, `composeScope`) exist only after the
 * first composition.
 */
package br.com.dormerix.zonaazul.activity.fuel

import app.intercom.AnalyticsLogger
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import fuelui.keepScreenOn
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import app.ui3.LoadingViewCompose
import app.ui3.ToolBar
import app.analytics2.DialogFactory
import failure.BaseFailure
import br.com.dormerix.zonaazul.model.FuelSession
import fuelcode.BottomSheetInformationScope
import app.flows.CheckoutState
import app.flows.FuelViewModel
import app.account.handlers.DestinationRouter
import app.insurer.assistance.ActivityViewModelFactory
import app.flows.FuelingStatus
import fuelui.FuelingCancelBottomSheet
import fuelui.FuelingCodeScreen
import fuelui.FuelingHelpBottomSheet
import fuelui.FuelingLocationMissing
import fuelui.FuelingSessionScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.location.BookingDashboardPresenter
import app.location.LocationResultListener
import app.location.LocationUpdateEvent
import location.RequestLocationErrorEvent
import locationstate.Loading
import locationstate.LocationGranted
import locationstate.LocationUpdate
import navhost.CustomNavHost
import navigation.AccountTabItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.SessionStore
import app.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
class FuelingCodeActivity : BaseActivity() {

    val viewModel: FuelViewModel by viewModels { ActivityViewModelFactory(this, 20) }

    /**
     * Lateinit fields assigned inside `createRootContent` on every composition; reading them
     * before the first composition throws `UninitializedPropertyAccessException`.
     */
    internal lateinit var composeScope: CoroutineScope
    internal lateinit var navController: NavHostController
    internal lateinit var sheetState: SheetState
    /**
     * A snapshot list, so routes added in `onCreate` after `setContent` are still seen by
     * `CustomNavHost` when it composes.
     */
    internal val routes = mutableStateListOf<AccountTabItem>()
    /**
     * Null until `onCreate` records whether location services are on.
     */
    internal val gpsEnabled = mutableStateOf<Boolean?>(null)
    /**
     * Overwritten on each composition of `createScaffoldBody` from `locationStatus`, and
     * `LoadingViewCompose` observes it.
     */
    internal val loading = mutableStateOf(false)
    internal val showBottomSheet = mutableStateOf(false)
    /**
     * The last known fix; null means no fix yet, which shows `FuelingLocationMissing` and allows
     * retries in the error handler.
     */
    internal val location = mutableStateOf<Location?>(null)
    internal val bottomSheetType = mutableStateOf<BottomSheetInformationScope?>(null)
    internal val handler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable { finish() }
    /** Asks for the location again; LocationResultHandler posts it after a failed fix. */
    internal val delayedAction = Runnable { requestLocationUpdates() }
    internal var locationUpdates: BookingDashboardPresenter? = null
    /**
     * Counts location-error retries; see the `RequestLocationErrorEvent` handler for the cutoff.
     */
    internal var retryCount = 0
    private var pendingRetries = 0
    internal var keyboardController: SoftwareKeyboardController? = null

    override fun getGpsMessageId(): Int = R.string.gps_required_message

    /**
     * Fields from `error` win over the explicit `title`/`message`, so the parameters apply only
     * when `error` is null or its field is null. The error screen gets the current location and is
     * started with request code 712, whose result is handled in `onActivityResult`.
     */
    fun showError(error: BaseFailure? = null, title: String? = null, message: String? = null) {
        val errorTitle = error?.title ?: title
        val errorMessage = error?.message ?: message

        val intent = Intent(this, FuelingErrorActivity::class.java)
        intent.putExtra("recoverable", error?.recoverable)
        intent.putExtra("title", errorTitle)
        intent.putExtra("viewTitle", error?.viewTitle)
        intent.putExtra("message", errorMessage)
        intent.putExtra("amount", error?.amount)
        intent.putExtra("location", location.value)
        startActivityForResult(intent, 712)
    }

    /** Shows a server message (an error with a title or message and no throwable) as it is. */
    fun showErrorMessage(error: BaseFailure) {
        showErrorMessage(error.title, error.message)
    }

    /**
     * A null description is shown as an empty string; 300L and "ERROR" go straight to
     * `showTimedMessage`.
     */
    fun showErrorMessage(title: String?, description: String?) {
        DialogFactory.createOverlayView(this, null).showTimedMessage(title, description ?: "", 300L, "ERROR")
    }

    /** Opens the checkout of the fueling [session]. */
    fun openFuelSession(session: FuelSession?) {
        val intent = Intent(this, FuelingCheckoutActivity::class.java)
        intent.putExtra("session", session)
        startActivity(intent)
        transitionFromRight()
    }

    /**
     * Asks for a location fix and starts updates; without permission (or with location off) the
     * permission or settings request is made instead. Fixes come back as LocationUpdateEvent,
     * failures as RequestLocationErrorEvent.
     */
    internal fun requestLocationUpdates() {
        // When `checkLocationPermission()` is false, nothing is requested here; the flow resumes
        // through `onRequestPermissionsResult` or `onActivityResult`.
        if (checkLocationPermission()) locationUpdates?.requestLocation(null, true)
    }

    override fun onLocationGranted() {
        // `LocationGranted` goes out before the request, so the loading overlay (shown for
        // `LocationGranted` or `Loading`) stays up until a fix dispatches `LocationUpdate`.
        viewModel.dispatch(LocationGranted)
        Log.i("LOCATION>", "onLocationPermissionGranted - requestForLocationUpdates! ")
        requestLocationUpdates()
    }

    override fun onLocationDenied() {
        // Denial dispatches `LocationUpdate` instead of leaving the status at `Loading`, so the
        // body can leave the loading state; with `location` still null it then shows the
        // missing-location screen.
        viewModel.dispatch(LocationUpdate)
        Log.i("LOCATION>", "onLocationPermissionRefused - requestForLocationUpdates! ")
    }

    /**
     * Code 711 is handled only when `data` is non-null; otherwise it falls through to `super`.
     * Code 712 (the error screen) always dispatches `LocationUpdate`, and replaces `location` only
     * when data came back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 711 && data != null) {
            // The extras class loader is set before `getParcelableExtra`, so the bundle can
            // unparcel the `Location`.
            data.setExtrasClassLoader(Location::class.java.classLoader)

            // On API 33+ the typed overload is used. A result without a "location" extra sets
            // `location` to null, which brings back the missing-location screen.
            location.value = if (Build.VERSION.SDK_INT >= 33) {
                data.getParcelableExtra("location", Location::class.java)
            } else {
                @Suppress("DEPRECATION")
                data.getParcelableExtra("location")
            }

            viewModel.dispatch(LocationUpdate)
        } else if (requestCode == 712) {
            if (data != null) {
                data.setExtrasClassLoader(Location::class.java.classLoader)

                location.value = if (Build.VERSION.SDK_INT >= 33) {
                    data.getParcelableExtra("location", Location::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    data.getParcelableExtra("location")
                }
            }

            viewModel.dispatch(LocationUpdate)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Startup order matters: `Loading` is dispatched before `setContent`, so the first frame
        // shows the loading overlay instead of the missing-location screen.
        gpsEnabled.value = LocationUtils.isLocationEnabled(this)
        if (user == null) { user = SessionStore.currentUser() }

        AnalyticsLogger.updateUser("SHELLBOX", user)

        val bundle: Bundle? = intent.getBundleExtra("routeNotification")
        // -1 when the "routeNotification" bundle or its `sessionId` key is absent; only ids above
        // 0 load a session.
        val sessionId: Long = bundle?.getLong("sessionId", -1L) ?: -1L

        locationUpdates = BookingDashboardPresenter.getInstance(this)

        viewModel.dispatch(Loading)

        handler.removeCallbacks(timeoutRunnable)

        // This first request's listener writes `location` directly without dispatching, so the
        // screen still waits for a `LocationUpdateEvent` or another dispatch before it leaves
        // `Loading`.
        locationUpdates?.requestLocation(object : LocationResultListener {
            override fun onLocation(location: Location) { this@FuelingCodeActivity.location.value = location }

            // Failures also arrive as RequestLocationErrorEvent, handled below.
            override fun onError(str: String) {}
        }, false)

        setContent { createRootContent(sessionId) }

        routes.add(AccountTabItem(
            FuelingStatus.Code.route(),
            { padding -> createCodeScreen(padding) },
            null,
            false
        ))

        routes.add(AccountTabItem(
            FuelingStatus.Status.route(),
            { padding -> createSessionScreen(padding) },
            null,
            true
        ))

        // Failures, the status step and the started session are handled by the screen's collector.
        lifecycleScope.launch { fenneria.FuelingCodeSheetCoroutine(this@FuelingCodeActivity, 3)() }

        // Back always finishes this activity, whichever nav destination is showing.
        onBackPressedDispatcher.addCallback(this) { finish() }
    }

    @Composable private fun createRootContent(sessionId: Long) {
        val state = viewModel.state.collectAsState()

        // The `remember*` calls return the same instances across recompositions, so reassigning
        // these fields on each pass keeps them stable.
        composeScope = rememberCoroutineScope()

        navController = rememberNavController()

        keyboardController = LocalSoftwareKeyboardController.current

        val darkTheme = isSystemInDarkTheme()

        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        // Keyed on Unit, so the session loads once per composition lifetime, and only for positive
        // ids; the step shown follows the nav host's destination.
        LaunchedEffect(Unit) {
            navController.addOnDestinationChangedListener(DestinationRouter(this@FuelingCodeActivity, 5))
            // The view model's state will then carry the session that `createScaffoldBody` reads
            // to choose the start destination.
            if (sessionId > 0) viewModel.loadSession(sessionId)
        }

        AppTheme {
            createScaffoldContent(state, sessionId, darkTheme)
        }
    }

    @Composable
    private fun createScaffoldContent(
        state: State<CheckoutState>,
        sessionId: Long,
        darkTheme: Boolean
    ) {
        val status = AppTheme.colors.background
        Scaffold(
            topBar = { createTopBar(state) },
            backgroundColor = status,
            content = { createScaffoldBody(it, state, darkTheme, sessionId) },
        )
    }

    @Composable private fun createTopBar(state: State<CheckoutState>) {
        // On the status step the bar shows only a close action; every other step gets back plus a
        // help action that opens the help sheet.
        if (state.value.fuelingStatus == FuelingStatus.Status) {
            ToolBar(
                title = stringResource(R.string.fuel_shellbox_navigation_title),
                action = "CLOSE",
                onActionClick = { finish() }
            )
        } else {
            ToolBar(
                title = stringResource(R.string.fuel_shellbox_navigation_title),
                onBackClick = { finish() },
                action = "HELP",
                onActionClick = {
                    bottomSheetType.value = BottomSheetInformationScope.Help
                    showBottomSheet.value = true
                }
            )
        }
    }

    @Composable
    private fun createScaffoldBody(
        values: PaddingValues,
        state: State<CheckoutState>,
        darkTheme: Boolean,
        sessionId: Long
    ) {
        // Nothing but the loading overlay renders while the status is exactly `Loading`.
        if (state.value.locationStatus != Loading) {
            if (location.value == null) {
                FuelingLocationMissing(Modifier.padding(values))
                { viewModel.dispatch(LocationUpdate) }
            } else {
                // The host is shown once loading ends, or right away when no session id came in
                // (-1). An id of 0 is neither positive nor negative, so it waits for loading like
                // a positive id.
                if (!loading.value || sessionId < 0) {
                    // A notification for a session that is not fueled yet opens on the status screen
                    CustomNavHost(
                        modifier = Modifier.fillMaxSize(),
                        navController = navController, routes = routes,
                        startDestination = if (sessionId > 0)
                            if (state.value.session?.status != "FUELED")
                                FuelingStatus.Status.route() else
                            FuelingStatus.Code.route()
                        else FuelingStatus.Code.route(),
                        values = PaddingValues(0.dp)
                    )
                }
            }

            if (showBottomSheet.value) {
                ModalBottomSheet(
                    onDismissRequest = { showBottomSheet.value = false }, sheetState = sheetState,
                    // The light status/navigation bar flags (!darkTheme) are not in this material3
                    // version; the sheet keeps the default properties.
                    properties = ModalBottomSheetProperties(),
                    containerColor = Color.Transparent, shape = RoundedCornerShape(
                        topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
                    ),
                    content = { createBottomSheetContent(state) }
                )
            }
        }

        // Set after the checks above, so those checks read the value from the previous
        // composition; a change here causes another pass.
        loading.value = state.value.locationStatus is LocationGranted || state.value.locationStatus is Loading

        LoadingViewCompose(loading)
    }

    @Composable
    private fun ColumnScope.createBottomSheetContent(state: State<CheckoutState>) {
        // A null type renders an empty sheet. Both sheets only hide themselves and leave
        // `bottomSheetType` as it was.
        when (bottomSheetType.value) {
            BottomSheetInformationScope.Help -> FuelingHelpBottomSheet {
                showBottomSheet.value = false
            }

            BottomSheetInformationScope.Cancel -> FuelingCancelBottomSheet {
                showBottomSheet.value = false
            }

            else -> Unit
        }
    }

    /**
     * Errors from the code screen go to `showError` without a `BaseFailure`, so the error screen
     * gets null for `recoverable`, `viewTitle` and `amount`.
     */
    @Composable
    private fun createCodeScreen(padding: PaddingValues) =
        FuelingCodeScreen(Modifier.padding(padding)) { title, message -> showError(title = title, message = message) }

    /**
     * Collects the view model state itself, so it recomposes on changes without needing the
     * scaffold's state. `keepScreenOn` keeps the display awake while this step is shown.
     */
    @Composable
    private fun createSessionScreen(padding: PaddingValues) =
        FuelingSessionScreen(viewModel.state.collectAsState().value, Modifier.keepScreenOn().padding(padding))

    /**
     * EventBus delivers on the main thread, so the Compose state is written there. Events with a
     * null location are logged and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(locationEvent: LocationUpdateEvent) {
        val new = locationEvent.location

        Log.i("LOCATION>", "Event.LocationReceivedEvent! $new ")

        if (new != null) {
            location.value = new

            viewModel.dispatch(LocationUpdate)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(locationEvent: RequestLocationErrorEvent?) {
        Log.i("LOCATION>", "Event.RequestLocationErrorEvent! ")

        // Retries only while no fix exists; once `location` is set, later errors are only logged.
        if (location.value == null) {
            // The check runs before the increment, so counts 0 through 3 each schedule a retry 2.5
            // s later. The fifth error (`retryCount` at 4) shows the GPS message for 1200 ms and
            // finishes on dismiss.
            if (retryCount <= 3) {
                retryCount++
                Log.i("LOCATION>>", "retryLocation: $retryCount ")
                DelayUtils.runDelayed(this, Runnable { requestLocationUpdates() }, 2500L, false)
            } else {
                DialogFactory.createOverlayView(this, null).apply {
                    showTimedMessage(null, getString(R.string.gps_required_message), 1200L, "ERROR")

                    setOnDismissListener { finish() }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.i("LOCATION>", "onRequestPermissionsResult! ")
        if (requestCode == 123) {
            run {
                // `0` is `PackageManager.PERMISSION_GRANTED`; only the first permission's result
                // is checked, together with `hasLocationPermission(true)`.
                if (grantResults.isNotEmpty() && grantResults[0] == 0 && hasLocationPermission(true)) {
                    Log.i("LOCATION>", "onPermissionGranted! ")

                    // Requests with the `false` flag here; then `onLocationGranted` calls
                    // `requestLocationUpdates`, which requests again with `true` if
                    // `checkLocationPermission()` passes.
                    locationUpdates?.requestLocation(null, false)

                    onLocationGranted()
                } else {
                    Log.i("LOCATION>", "onLocationPermissionRefused! ")

                    onLocationDenied()
                }
            }
        } else { super.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }
}
