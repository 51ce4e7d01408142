/*
 * Takes a fueling code from the user and turns it into a fuel session. requestFuelCode hides the
 * keyboard and posts a FuelCodeRequestEvent built from the typed code, the last known location and
 * the selected vehicle's plate. A matching FuelSessionEvent either waits 2.5 s through a delayed
 * action while the status is "PROCESSING", or goes to the connect screen. refreshState posts a
 * FuelStatusRequest for the current session, and its FuelSessionUpdateEvent reply follows the same
 * rule. The location comes from the intent, activity results and location events. Error events for
 * either request end in a delayed dialog or in the shared error handling.
 */
package br.com.dormerix.zonaazul.activity

import dialogs.DialogDismissListener
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.model.FuelCodeRequest
import br.com.dormerix.zonaazul.model.FuelPrepare
import br.com.dormerix.zonaazul.model.FuelSession
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import events.FuelCodeErrorEvent
import events.FuelCodeRequestEvent
import events.FuelErrorEvent
import events.FuelSessionEvent
import events.FuelSessionUpdateEvent
import events.FuelStatusRequest
import actions.ErrorDialogAction
import listeners.ActivityListener
import base.ActivityDismissListener
import app.ui2.BaseActivity
import base.DelayedAction
import base.FuelingClickListener
import base.InputListener
import factories.AlertBarFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import views.FuelStoreView
import org.greenrobot.eventbus.ThreadMode
import databinding.ActivityFuelingCodeBinding
import helpers.FuelStoreListFactory
import storage.StorageHelper
import geo.LocationTimeoutEvent
import app.location.LocationUpdateEvent
import handlers.ReceiptActionListener

class FuelingCodeActivity : BaseActivity() {
    private lateinit var binding: ActivityFuelingCodeBinding
    /**
     * Set only in requestFuelCode. FuelSessionEvent and FuelCodeErrorEvent are handled only when
     * their request equals this object.
     */
    private var codeRequestEvent: FuelCodeRequestEvent? = null
    /**
     * Set by refreshState. FuelSessionUpdateEvent and FuelErrorEvent are matched against it.
     */
    private var fuelPrepareRequestEvent: FuelStatusRequest? = null
    private var location: Location? = null
    private var fuelPrepare: FuelPrepare? = null
    private var fuelSession: FuelSession? = null
    /**
     * Chooses the delay used by openHelp and showErrorDialog: 300 ms when true, 1 ms when false.
     */
    private var useLongDelay = false
    private var isActive = true
    /**
     * Counts the location timeouts handled while no location is known.
     */
    private var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fueling_code)

        if (userId == null) {
            userId = FuelStoreListFactory.getUserId()
        }

        StorageHelper.save("SHELLBOX", userId)

        fuelPrepare = intent.getParcelableExtra("fuelPrepare")
        location = intent.getParcelableExtra("location")

        // Defaults to false when the preference was never written.
        val usrKnows = AppPrefs.getPrefs(this, "PREFS_UTILS")
            .getBoolean("FUEL_USER_KNOWS", false)

        binding.userKnows = usrKnows
        binding.showStoreLocator = fuelPrepare?.showStoreLocator == true

        setupViews()
        setSupportActionBar(binding.appBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Help opens on start for as long as the FUEL_HELP_VIEWED preference is false or missing.
        if (!AppPrefs.getPrefs(this, "PREFS_UTILS")
                .getBoolean("FUEL_HELP_VIEWED", false)
        ) {
            openHelp()
        }

        FuelStoreView(this, null, 6, 0).setListener(ReceiptActionListener(this, 28))
        binding.appBar.titleView.text = getString(R.string.fuel_shellbox_navigation_title)

        binding.appBar.helpButton.setOnClickListener(FuelingClickListener(this, 0))
        binding.locatorButton.setOnClickListener(FuelingClickListener(this, 1))

        binding.codeInput.setListener(InputListener(this, 1))

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.contentRoot,
            ActivityListener(this, 24)
        )
    }

    override fun refreshState(showLoading: Boolean) {
        binding.progress.visibility = if (showLoading) View.VISIBLE else View.GONE

        // Becomes the string "GOOGLEPAY" only when the app component reports an available payment
        // method; otherwise it is null.
        val googlePayEnabled = if ((application as App).component.googlePayIsReadyEvent
                .hasPaymentMethod
        ) "GOOGLEPAY" else null
        // fuelPrepare's wallet takes priority over the session's wallet.
        val wallet = if (fuelPrepare?.preferredPaymentMethod?.wallet != null) fuelPrepare?.preferredPaymentMethod?.wallet else fuelSession?.preferredPaymentMethod?.wallet
        // The payment id is sent only when there is no wallet, so at most one of wallet and
        // paymentId is non-null. For example, with no wallet on either object, the session's
        // preferred method id is used.
        val paymentId = if (wallet != null) null else fuelSession?.preferredPaymentMethod?.id

        fuelPrepareRequestEvent = FuelStatusRequest(fuelSession?.id, paymentId, googlePayEnabled, wallet)

        EventBus.getDefault().post(fuelPrepareRequestEvent)
    }

    /**
     * Clears state, starts the connect screen with request code 0 and the current session and
     * prepare objects, and then runs cleanupSession.
     */
    fun navigateToConnect() {
        clearState()

        val intent = Intent(this, FuelingGasStationConnectActivity::class.java)
        intent.putExtra("fuelSession", fuelSession)
        intent.putExtra("fuelPrepare", fuelPrepare)
        startActivityForResult(intent, 0)
        cleanupSession()
        // With a null session this screen stays open under the connect screen.
        if (fuelSession != null) {
            finishAfterTransition()
        }
    }

    fun openHelp() {
        // Input stays disabled until something enables it again, such as request 712 returning or
        // the handleError branch of FuelErrorEvent.
        binding.codeInput.disable()
        DelayUtils.delay(this, DelayedAction(this, 2), (if (useLongDelay) 300 else 1).toLong(), false)
    }

    fun showErrorDialog(title: String, message: String, isError: Boolean) {
        // The progress bar is hidden at once, while the dialog itself appears only after the
        // delay.
        binding.progress.visibility = View.GONE
        DelayUtils.delay(
            this,
            ErrorDialogAction(
                this,
                isError,
                title,
                message,
                1
            ),
            (if (useLongDelay) 300 else 1).toLong(),
            false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request 711 updates the location only when data came back. Request 712 always enables
        // the input again, and updates the location when data is present.
        if (requestCode == 711 && data != null) {
            location = data.getParcelableExtra("location")
        } else if (requestCode == 712) {
            if (data != null) {
                location = data.getParcelableExtra("location")
            }
            binding.codeInput.enable()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Input is disabled before the activity closes.
        binding.codeInput.disable()
        super.onBackPressed()
        applyExitTransition()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationUpdateEvent) {
        // Updates without a location are ignored, so the last known fix is kept.
        if (event.location != null) {
            location = event.location
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LocationTimeoutEvent?) {
        // Timeouts matter only while no location is known. Counts 0 to 3 each schedule delayed
        // action 1 after 2500 ms, which makes four retries. The next timeout, at count 4, shows
        // the GPS error bar for 1200 ms instead.
        if (location == null) {
            if (retryCount <= 3) {
                retryCount++
                Log.i("HERE>>", "retryLocation: $retryCount ")
                DelayUtils.delay(this, DelayedAction(this, 1), 2500, false)
            } else {
                val alertBar = AlertBarFactory.create(this, null)
                alertBar.show(
                    null,
                    getString(R.string.gps_required_message),
                    1200L,
                    "ERROR"
                )
                alertBar.setOnDismissListener(ActivityDismissListener(this, 1))
            }
        }
    }


    @Subscribe
    fun onEvent(event: FuelSessionEvent) {
        if (event.request == codeRequestEvent) {
            fuelSession = event.data

            val status = fuelSession?.status

            // Any status other than "PROCESSING", null included, goes to the connect screen.
            when (status) {
                "PROCESSING" -> DelayUtils.delay(this, DelayedAction(this, 0), 2500, false)
                else -> {
                    binding.progress.visibility = View.GONE
                    navigateToConnect()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelCodeErrorEvent) {
        val message = event.message
        val title = event.title
        if (event.request == codeRequestEvent) {
            binding.progress.visibility = View.GONE

            // The dialog is used only when isError is false and either error is null or a title or
            // message exists. For example, isError false with an error set and both texts null
            // falls through to DialogUtils.showError.
            if (event.error == null || title != null || message != null) {
                if (!event.isError) {
                    showErrorDialog(title, message, event.isError)
                    return
                }
            }

            DialogUtils.showError(this, event, 1, analyticsScreen)
                .setOnDismissListener(DialogDismissListener(this, 24))
        }
    }

    @Subscribe
    fun onEvent(event: FuelSessionUpdateEvent) {
        if (event.request == fuelPrepareRequestEvent) {
            // The log line reads fuelSession before any navigation. "PROCESSING" schedules
            // another check after 2.5 s; any other status goes to the connect screen.
            fuelSession = event.data
            val status = fuelSession?.status
            val orderId = fuelSession?.orderId
            val sessionId = fuelSession?.sessionId
            Log.i("FUEL>>", "getStatusEvent: $status x $orderId x $sessionId")
            if (status == "PROCESSING") {
                DelayUtils.delay(this, DelayedAction(this, 0), 2500, false)
            } else {
                navigateToConnect()
            }
        }
    }

    @Subscribe
    fun onEvent(event: FuelErrorEvent) {
        val message = event.message
        val title = event.title
        if (event.request == fuelPrepareRequestEvent) {
            // Input is disabled first, and only the handleError branch enables it again. The
            // dialog branch leaves it disabled.
            binding.codeInput.disable()

            // handleError is used only when there is an error and both title and message are null.
            // Every other case shows the dialog.
            if (event.error != null && title == null) {
                if (message === null) {
                    binding.codeInput.enable()
                    handleError(event)
                    return
                }
            }

            showErrorDialog(title, message, event.isError)
        }
    }

    companion object {
        @JvmStatic
        fun requestFuelCode(activity: FuelingCodeActivity) {
            val inputManager: InputMethodManager =
                activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)

            activity.binding.progress.visibility = View.VISIBLE
            activity.vehicle = FuelStoreListFactory.getSelectedVehicle(activity)

            val code = activity.binding.codeInput.text
            // Latitude and longitude are both null while no location has arrived.
            val latitude = activity.location?.latitude
            val longitude = activity.location?.longitude
            val plate = activity.vehicle?.registrationPlate

            val request = FuelCodeRequest(code, latitude, longitude, plate)
            // The request is stored before posting, so that replies can be matched against it.
            activity.codeRequestEvent = FuelCodeRequestEvent(request)

            EventBus.getDefault().post(activity.codeRequestEvent)
        }
    }
}
