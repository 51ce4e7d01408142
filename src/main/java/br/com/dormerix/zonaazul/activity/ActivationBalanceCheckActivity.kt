/*
 * Shows the activation balance of one vehicle and lets the user go on to buy more or leave with a
 * result. onCreate resolves the vehicle and wires up the list; if no vehicle id is found it posts
 * NoVehicleEvent and closes. Each onStart posts a new ActivationFundsRequest on the EventBus. The
 * two onEvent subscribers accept only the reply or error tied to that exact request object, then
 * fill the list or show the empty layout. onActivityResult either finishes with a result for the
 * caller or sets reloadRequested, which makes the next successful reply show a message.
 */
package br.com.dormerix.zonaazul.activity

import app.databinding.ActivationFundsBinding
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import br.com.dormerix.zonaazul.model.ActivationFunds
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.jalravo.bhz.R
import app.tasks.DispatchRunnable
import layout.SpacerHelper
import adapters.BindingRecyclerAdapter
import adapters.DateHeaderItem
import app.ui2.ActivationBalanceClickListener as ActivationClickListener
import app.ui2.ItemClickListener as ActivationItemClickListener
import app.ui2.BaseActivity
import decoration.SpacingItemDecoration
import app.events.ActivationFundsEvent
import app.events.ActivationFundsRequest
import app.events.NoVehicleEvent
import app.events.ErrorEvent as RequestErrorEvent

class ActivationBalanceCheckActivity : BaseActivity() {

    lateinit var binding: ActivationFundsBinding

    private lateinit var adapter: BindingRecyclerAdapter
    /**
     * The newest request posted. Replies are compared with it by reference, so a reply to an older
     * request is ignored.
     */
    private var fundsRequest: ActivationFundsRequest? = null
    var activationFunds: ActivationFunds? = null

    var clickEnabled = false
    var ready = false

    var reparking = false
    /**
     * While true, every reply that carries a vehicle shows messageView, vibrates once and
     * schedules a delayed task.
     */
    var reloadRequested = false

    /**
     * The connected flag is not read. Each call builds a new request object, so replies to any
     * earlier request stop matching fundsRequest.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        binding.loadingView.show()
        fundsRequest = ActivationFundsRequest(vehicle?.id, DeviceUtils.getDeviceId(this), DeviceUtils.getDeviceName(this))
        EventBus.getDefault().post(fundsRequest)
    }

    /**
     * Result codes are checked before request codes, so resultCode 5 or 7 finishes the screen
     * whatever the request was. For example, request 346 with result 5 takes the second branch. A
     * 346 OK result is also passed on as code 5.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            resultCode == 7 -> {
                binding.emptyLayout.visibility = View.GONE
                val plate = vehicle?.registrationPlate ?: ""
                // Code 7 returns this screen's own launch intent with the plate added, or an empty
                // string when there is no vehicle.
                intent.putExtra("vehiclePlate", plate)
                setResult(7, intent)
                finish()
            }
            resultCode == 5 -> {
                binding.emptyLayout.visibility = View.GONE
                setResult(5, data)
                finish()
            }
            requestCode == 346 && resultCode == Activity.RESULT_OK -> {
                binding.emptyLayout.visibility = View.GONE
                setResult(5, data)
                finish()
            }
            requestCode == 232 && resultCode == Activity.RESULT_OK -> {
                binding.recyclerView.scrollToPosition(0)
                // The list is refilled from the next funds reply. This flag makes that reply show
                // the message.
                reloadRequested = true
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
        // Runs after every branch, including the ones that finish.
        clickEnabled = true
        ready = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation_balance_check)

        // The navigation bar height pads the bottom of the list and lifts the buy button above the
        // bar.
        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight)
        val buyMoreButton = binding.buyMoreButton
        val buttonLayoutParams = buyMoreButton.layoutParams as ViewGroup.MarginLayoutParams
        buttonLayoutParams.bottomMargin = navigationBarHeight
        buyMoreButton.layoutParams = buttonLayoutParams

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.public_parking_park_button_title)

        reparking = intent.getBooleanExtra("reparking", false)
        // Vehicle passed in the intent bundle or as VEHICLE_EXTRA, otherwise the one kept in the session
        vehicle = intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")?.let { bundle ->
            bundle.classLoader = Vehicle::class.java.classLoader
            // From API 33 the typed getParcelable is used, and older versions use the untyped
            // call. The class loader set just above lets the bundle rebuild a Vehicle.
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("VEHICLE_EXTRA", Vehicle::class.java)
            } else {
                bundle.getParcelable<Vehicle>("VEHICLE_EXTRA")
            }
        } ?: intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: SessionStore.getSelectedVehicle(this)

        // A request needs the vehicle id. Without one the screen finishes here, before any
        // listener or the adapter is set up.
        if (vehicle?.id == null) {
            EventBus.getDefault().post(NoVehicleEvent())
            finish()
            return
        }

        binding.buyMoreButton.setOnClickListener(ActivationClickListener(this, 0))
        binding.contentLayout.setOnClickListener(ActivationClickListener(this, 1))
        binding.appBar.helpButton.setOnClickListener(ActivationClickListener(this, 2))

        adapter = BindingRecyclerAdapter(this, R.layout.item_activation_balance, 154, null)
        adapter.itemClickListener = ActivationItemClickListener(this, 0)

        val offset = resources.getDimension(R.dimen.history_item_spacing).toInt()
        val spacing = SpacingItemDecoration(0, 0, 0, offset, true)

        binding.recyclerView.addItemDecoration(spacing)
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.adapter = adapter
    }

    @Subscribe
    fun onEvent(event: ActivationFundsEvent) {
        // This check uses identity (===), not equals, so only the reply to the latest request is
        // handled.
        if (event.request === fundsRequest) {
            binding.loadingView.hide()
            activationFunds = event.funds
            // The empty layout is shown only when the reply carries no vehicle; the list is cleared
            // and refilled only when the reply carries a vehicle.
            binding.emptyLayout.visibility = if (activationFunds?.vehicle != null) View.GONE else View.VISIBLE
            binding.setActivationFunds(activationFunds)
            // The list is cleared before the vehicle check, so a reply without a vehicle leaves
            // the list empty.
            adapter.clear()

            val vehicle = activationFunds?.vehicle
            if (vehicle != null && activationFunds != null) {
                val funds = activationFunds?.vehicle?.funds
                adapter.addItems(funds)
                adapter.addHeader(DateHeaderItem(activationFunds?.vehicle, 0, R.layout.header_activation_balance_check, 252))

                // Shows the message, vibrates once, then runs DispatchRunnable(this, 24) after
                // 3000 ms.
                if (reloadRequested) {
                    binding.messageView.visibility = View.VISIBLE
                    LocationUtils.vibrate(this, LocationUtils.vibrationPatternSingle)
                    DelayUtils.postDelayed(this, DispatchRunnable(this, 24), 3000L, false)
                }
            }
        }
    }

    /**
     * Every return to the foreground posts a new request, so the balance is reloaded each time.
     */
    override fun onStart() {
        super.onStart()
        clickEnabled = true
        ready = true
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(error: RequestErrorEvent) {
        val result = error.response
        // This uses the same identity match as the success handler. Errors from other requests
        // fall through with no effect here.
        if (error.request === fundsRequest) {
            binding.loadingView.hide()
            // These status codes are shown on the screen instead of the default error handling
            if (result != null && (result.raw().code == 412 || result.raw().code == 431)) {
                // For these codes the error's title is bound to the screen, next to the empty
                // layout.
                binding.title = error.title
                binding.emptyLayout.visibility = View.VISIBLE
            } else {
                handleRequestError(error)
            }
        }
    }
}
