/*
 * Runs the entry screen of the fueling flow. It gets a location, asks the server over EventBus
 * what the user must do next, and then routes to the matching step, or to the help, code,
 * station-connection or error screen. loadData posts a FuelPrepareRequest or a FuelStatusRequest
 * depending on mode. The @Subscribe handlers act only on responses whose request matches the one
 * stored in prepareRequest or statusRequest. Location lookups are retried through
 * locationTimeoutRunnable on the main-thread handler and counted by locationAttempts, and the
 * paths that leave the screen clear that pending callback first.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker as Analytics
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import br.com.dormerix.zonaazul.model.FuelPrepare
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import events.FuelErrorEvent
import db.FuelPrepareErrorEvent
import db.FuelPrepareEvent
import db.FuelPrepareRequest
import events.FuelSessionUpdateEvent
import events.FuelStatusRequest
import app.ui2.BaseActivity
import app.location.LocationResultListener
import org.greenrobot.eventbus.EventBus
import pb.ActivityFuelingDashboardBinding
import session.SessionStore
import app.intercom.AnalyticsLogger
import app.location.BookingDashboardPresenter as LocationHelper

class FuelingDashboardActivity : BaseActivity() {
    lateinit var binding: ActivityFuelingDashboardBinding
    var locationHelper: LocationHelper? = null
    var prepareRequest: FuelPrepareRequest? = null
    var statusRequest: FuelStatusRequest? = null
    var fuelPrepare: FuelPrepare? = null
    var location: Location? = null
    var currentStep: String? = null
    var wallet: String? = null
    var paymentMethod: PaymentMethod? = null
    var permissionDialog: AlertDialog? = null
    var openedFromInstructions = false
    var launchedFromScheme = false
    /**
     * Counts location retries. Both the error path in requestLocation and the prepare-event
     * handler stop retrying once this reaches 5.
     */
    var locationAttempts = 0
    var mode: String? = null
    /**
     * Bound to the main looper, so the delayed retry runs on the UI thread, where the binding and
     * views are touched.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Posted 600 ms after onLocationGranted. It asks for a location again and then raises the
     * count, so after five failed rounds the error path sends a prepare request without a
     * location.
     */
    val locationTimeoutRunnable = Runnable {
        requestLocation()
        locationAttempts++
    }

    override fun loadData(activateLoading: Boolean) {
        // Passing false hides the loading overlay; the prepare handler does this when it switches
        // to the status request.
        binding.loadingView.visibility = if (activateLoading) View.VISIBLE else View.GONE
        when (mode) {
            "PREPARE" -> {
                // Clearing the step hides any step view while the prepare request is in flight.
                binding.step = null
                val hasPaymentMethod = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod
                // How the payment id is chosen: when a wallet is set, the id is null and the
                // wallet is sent instead. Otherwise the id comes from a method picked on another
                // screen, then from the server's preferred method, else null. For example, with
                // wallet null, paymentMethod null and a preferred method id of 7, the id is 7. The
                // second argument is "GOOGLEPAY" only when Google Pay reports a usable payment
                // method.
                prepareRequest = FuelPrepareRequest(if (wallet == null) if (paymentMethod != null) paymentMethod!!.id else if (fuelPrepare != null) (if (fuelPrepare!!.preferredPaymentMethod != null) fuelPrepare!!.preferredPaymentMethod!!.id else null) else null else null, if (hasPaymentMethod) "GOOGLEPAY" else null, wallet)
                // onEvent matches the response against this stored request, so once prepareRequest
                // is replaced, responses to earlier requests are ignored.
                EventBus.getDefault().post(prepareRequest)
            }

            "STATUS" -> {
                val hasPaymentMethod = (application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod
                // Takes the session id from the last prepare response. The payment id follows the
                // same rule as the prepare request, except that a method picked on another screen
                // is not used.
                statusRequest = FuelStatusRequest(
                    fuelPrepare?.sessionId,
                    if (wallet == null) if (fuelPrepare != null) (if (fuelPrepare!!.preferredPaymentMethod != null) fuelPrepare!!.preferredPaymentMethod!!.id else null) else null else null,
                    if (hasPaymentMethod) "GOOGLEPAY" else null,
                    wallet
                )
                EventBus.getDefault().post(statusRequest)
            }
        }
    }

    override fun getGpsMessageId(): Int = R.string.gps_required_message

    fun openCodeScreen(finishCurrent: Boolean) {
        // Stops any pending location retry so it cannot send a new prepare request after this
        // screen is replaced.
        handler.removeCallbacks(locationTimeoutRunnable)
        val i = Intent(this, FuelingCodeActivity::class.java)
        i.putExtra("fuelPrepare", fuelPrepare)
        i.putExtra("location", location)
        startActivity(i)
        // The open transition is applied only when finishCurrent is true; the dashboard finishes
        // in both cases.
        if (finishCurrent) applyOpenTransition()
        finishAfterTransition()
    }

    fun openHelpScreen() {
        val i = Intent(this, FuelingHelpActivity::class.java)
        i.putExtra("fuelPrepare", fuelPrepare)
        startActivity(i)
        applyOpenTransition()
    }

    fun requestLocation() {
        handler.removeCallbacks(locationTimeoutRunnable)
        if (locationHelper != null) {
            // A fix asks the server what comes next; a failure retries after the timeout, and
            // after 5 attempts the flow goes on without a location.
            locationHelper!!.requestLocation(object : LocationResultListener {
                override fun onLocation(location: Location?) {
                    this@FuelingDashboardActivity.location = location
                    mode = "PREPARE"
                    loadData(true)
                }

                override fun onError(str: String?) {
                    // While fewer than 5 attempts have run, the retry is rescheduled through
                    // onLocationGranted. After that, a prepare request goes out with location
                    // still null.
                    if (locationAttempts < 5) onLocationGranted() else {
                        mode = "PREPARE"
                        loadData(true)
                    }
                }
            }, false)
        }
    }

    override fun onLocationGranted() {
        binding.loadingView.visibility = View.VISIBLE
        handler.removeCallbacks(locationTimeoutRunnable)
        // Removing first keeps at most one retry pending, so repeated grants or errors do not
        // stack lookups.
        handler.postDelayed(locationTimeoutRunnable, 600.toLong())
    }

    override fun onLocationDenied() {
        // Only one dialog exists at a time. Both buttons clear the field so that a later denial
        // can build a new one.
        if (permissionDialog == null) {
            permissionDialog = AppPrefs
                .dialogBuilder(this)
                .setTitle(R.string.gps_title)
                .setMessage(R.string.fueling_permission_required)
                .setNeutralButton(R.string.global_cancel) { _, _ -> permissionDialog = null }
                .setPositiveButton(R.string.global_continue_button_title) { _, _ ->
                    permissionDialog = null
                    requestLocationPermission()
                }
                .create()
            // Skips showing the dialog when the activity is finishing, since a dialog cannot
            // attach to a closing window.
            runOnUiThread { if (!isFinishing) permissionDialog?.show() }
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only 321 and 233 with RESULT_OK carry a payment choice. For any other combination, 233,
        // 301 and 421 reload the prepare request and everything else goes to the base class. For
        // example, 321 with RESULT_CANCELED matches no branch and reaches super.
        if ((requestCode != 321 && requestCode != 233) || resultCode != RESULT_OK) {
            when {
                requestCode == 233 -> {
                    mode = "PREPARE"
                    loadData(true)
                    return
                }

                requestCode == 301 -> {
                    mode = "PREPARE"
                    loadData(true)
                    return
                }

                requestCode == 421 -> {
                    mode = "PREPARE"
                    loadData(true)
                    return
                }
            }
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        paymentMethod = data?.getParcelableExtra("paymentMethod")
        binding.paymentMethod = paymentMethod
        // The wallet is kept only for a Google Pay method. Any other method, or none, clears it,
        // so loadData sends the method id instead.
        wallet = if (paymentMethod?.wallet != null && paymentMethod?.wallet == "GOOGLEPAY" && paymentMethod != null) paymentMethod!!.wallet else null
        mode = "PREPARE"
        loadData(true)
    }

    override fun onBackPressed() {
        handler.removeCallbacks(locationTimeoutRunnable)
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fueling_dashboard)
        val navigationBarHeight = AppPrefs.getNavigationBarHeight(this)
        binding.rootLayout.setPadding(0, 0, 0, navigationBarHeight)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        val supportActionBar: ActionBar? = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tag = Analytics.getScreenName(null, R.string.screen_fuel, this)
        if (user == null) user = SessionStore.currentUser()
        AnalyticsLogger.updateUser("SHELLBOX", user)
        binding.toolbarLayout.titleView.text = getString(R.string.fuel_shellbox_navigation_title)
        binding.toolbarLayout.helpButton.setOnClickListener { openHelpScreen() }
        // The location step asks for the permission (and GPS); its result comes back in
        // onRequestPermissionsResult.
        binding.locationButton.setOnClickListener { if (hasLocationPermission(true)) requestLocation() }
        binding.codeButton.setOnClickListener { openCodeScreen(false) }
        binding.retryButton.setOnClickListener {
            mode = "PREPARE"
            loadData(true)
        }
        // A launch from the recents list replays the original intent, so its scheme extras are not
        // acted on a second time.
        launchedFromScheme = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY > 0
        val schemeData = intent.getBundleExtra("SCHEME_LAUNCHER_FUEL")
        if (schemeData != null) {
            schemeData.getString("ROUTE")
        }
        // Scheme routing is taken only while routeForwarded is false. A path of "instructions"
        // makes the help screen open ahead of the location step.
        if (!(schemeData == null || launchedFromScheme || routeForwarded)) {
            val path: String? = schemeData.getString("path")
            routeForwarded = true
            openedFromInstructions = path == "instructions"
        }
        locationHelper = LocationHelper.getInstance(this)
        // Without GPS or location permission, the screen stops at the location step, and the help
        // screen opens first if it was never viewed or the scheme asked for instructions. With
        // both available, the loading view shows and the lookup starts at once.
        if (!LocationUtils.isLocationEnabled(this) || !LocationUtils.hasLocationPermission(this)) {
            if (AppPrefs.getPrefs(this, "PREFS_UTILS").getBoolean("FUEL_HELP_VIEWED", false) && !openedFromInstructions) {
                currentStep = "LOCATION"
                binding.step = currentStep
            } else {
                openHelpScreen()
                currentStep = "LOCATION"
                binding.step = currentStep
            }
        } else {
            binding.loadingView.visibility = View.VISIBLE
            requestLocation()
        }
    }

    @Subscribe
    fun onEvent(fuelPrepareEvent: FuelPrepareEvent) {
        // Responses to any other or older prepare request are ignored.
        if (fuelPrepareEvent.request == prepareRequest) {
            fuelPrepare = fuelPrepareEvent.fuelPrepare
            val shown = AppPrefs.getPrefs(this, "PREFS_UTILS").getBoolean("FUEL_HELP_VIEWED", false)
            // GPS or permission may have been lost since the request was sent, so the location
            // step is shown again before any server action is applied.
            if (!LocationUtils.isLocationEnabled(this) || !LocationUtils.hasLocationPermission(this)) {
                currentStep = "LOCATION"
                binding.step = currentStep
                binding.loadingView.visibility = View.GONE
                if (shown && !openedFromInstructions) return
                else openHelpScreen()
                return
            }
            // A response that arrives before a location fix triggers another lookup, up to 5
            // attempts, instead of acting without a location.
            if (location == null && locationAttempts < 5) {
                handler.removeCallbacks(locationTimeoutRunnable)
                locationAttempts++
                requestLocation()
                return
            }
            val action = if (fuelPrepare != null) fuelPrepare!!.action else null
            // These four actions need user input on this screen. The step view is set to the
            // action string, and the help screen opens under the same rule as the location step.
            if (action == FuelPrepare.Action.ADD_CARD.toString() || action == FuelPrepare.Action.SKIP.toString() || action == FuelPrepare.Action.VALIDATE_CARD.toString() || action == FuelPrepare.Action.ADD_BALANCE.toString()) {
                currentStep = fuelPrepare?.action
                binding.loadingView.visibility = View.GONE
                binding.step = currentStep
                binding.paymentMethod = fuelPrepare?.preferredPaymentMethod
                if (!shown || openedFromInstructions) openHelpScreen()
            } else {
                // When a session already exists and has an id, the screen switches to a status
                // request instead of starting a new session.
                if (fuelPrepareEvent.hasSession && fuelPrepare?.sessionId != null) {
                    mode = "STATUS"
                    loadData(false)
                    return
                }
                // With no action and no session, the user goes straight to the code screen. A
                // non-null action outside the four above falls through and only updates the
                // bindings.
                if (fuelPrepare?.action == null) {
                    openCodeScreen(false)
                    return
                }
            }
            binding.fuelPrepare = fuelPrepare
            binding.paymentMethod = if (fuelPrepare != null) fuelPrepare!!.preferredPaymentMethod else null
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 123 is the location permission request. When ensureLocationEnabled(true) returns false,
        // nothing further happens here.
        if (requestCode == 123) {
            if (ensureLocationEnabled(true)) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val locationHelper: LocationHelper? = LocationHelper.getInstance(this)
                    // The helper is called with a null listener; this screen's own result handling
                    // comes from the retry that onLocationGranted schedules next.
                    locationHelper?.requestLocation(null, false)
                    onLocationGranted()
                } else onLocationDenied()
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        Analytics.getTracker(this).onResume(this, tag)
    }

    @Subscribe
    fun onEvent(fuelPrepareErrorEvent: FuelPrepareErrorEvent) {
        if (fuelPrepareErrorEvent.request == prepareRequest) {
            // Hides the step and loading views before handing the error to handleError.
            binding.step = null
            binding.loadingView.visibility = View.GONE
            handleError(fuelPrepareErrorEvent)
        }
    }

    @Subscribe
    fun onEvent(fuelSessionUpdateEvent: FuelSessionUpdateEvent) {
        // A session update for the current status request moves on to the station-connection
        // screen and closes this one.
        if (fuelSessionUpdateEvent.request == statusRequest) {
            handler.removeCallbacks(locationTimeoutRunnable)
            val i = Intent(this, FuelingGasStationConnectActivity::class.java)
            i.putExtra("fuelSession", fuelSessionUpdateEvent.session)
            startActivity(i)
            applyOpenTransition()
            finishAfterTransition()
        }
    }

    @Subscribe
    fun onEvent(fuelErrorEvent: FuelErrorEvent) {
        val message = fuelErrorEvent.message
        val title = fuelErrorEvent.title
        if (fuelErrorEvent.request == statusRequest) {
            binding.loadingView.visibility = View.GONE
            // A throwable with no title or message goes to handleError. Any title or message from
            // the server opens the error screen instead, which returns under request code 712.
            if (fuelErrorEvent.throwable != null && title == null && message == null) {
                handleError(fuelErrorEvent)
            } else {
                handler.removeCallbacks(locationTimeoutRunnable)
                val i = Intent(this, FuelingErrorActivity::class.java)
                i.putExtra("recoverable", fuelErrorEvent.recoverable)
                i.putExtra("title", title)
                i.putExtra("message", message)
                startActivityForResult(i, 712)
                applyOpenTransition()
            }
        }
    }
}
