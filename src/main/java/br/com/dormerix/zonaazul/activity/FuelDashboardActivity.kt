/*
 * Shows a fuel dashboard for one vehicle. onCreate resolves the vehicle from the intent extra or
 * from the selected vehicle, sets up the toolbar, the vehicle sheet and a one-column list, and
 * then calls refreshState. refreshState posts a VehicleFuelRequest on the EventBus and keeps it in
 * currentRequest. The two @Subscribe handlers act only on events whose request equals that stored
 * object, and either fill the list or pass the error on. onActivityResult sends result codes 5 and
 * 7 back to the caller, and reloads after a vehicle is picked.
 */
package br.com.dormerix.zonaazul.activity

import adapters.AdditionalInfoAdapter
import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import decoration.SpacingItemDecoration
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import events.VehicleErrorEvent
import events.VehicleFuelRequest
import app.events.VehicleListEvent
import navigation.RechargingNavigator
import ui.ViewUtils
import listeners.ActivityListener
import base.ActivityClickListener
import app.ui2.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import databinding.ActivityFuelDashboardBinding
import helpers.FuelStoreListFactory
import storage.StorageHelper
import callbacks.SheetEventListener

class FuelDashboardActivity : BaseActivity() {
    private lateinit var binding: ActivityFuelDashboardBinding

    private var adapter: AdditionalInfoAdapter? = null
    private lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet
    /**
     * Holds the latest posted request. A reply to an older request fails the equality checks in
     * onEvent and is dropped.
     */
    private var currentRequest: VehicleFuelRequest? = null

    /**
     * Read from the "path" key of the SCHEME_LAUNCHER_FUEL bundle. When it equals "zletric", each
     * matching list reply also starts the recharging navigator.
     */
    private var path: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_dashboard)

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.titleView.text = getString(R.string.fuel_dashboard_navigation_title)

        intent.flags
        val launcher = intent.getBundleExtra("SCHEME_LAUNCHER_FUEL")

        if (launcher != null) {
            path = launcher.getString("path")
        }

        binding.appBar.helpButton.setOnClickListener(ActivityClickListener(this, 0))

        // The intent extra wins. The selected vehicle is used only when the extra is absent.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")

        if (vehicle == null) {
            vehicle = FuelStoreListFactory.getSelectedVehicle(this)
        }

        analyticsScreen =
            Analytics.startScreen(null, R.string.screen_fuel_dashboard, this)

        // The stored user id is fetched only when none is set yet, and the result is saved under
        // the "FUEL" key.
        if (userId == null) {
            userId = FuelStoreListFactory.getUserId()
        }

        StorageHelper.save("FUEL", userId)

        binding.actionButton.setOnClickListener(ActivityClickListener(this, 1))

        selectVehicleBottomSheet = binding.selectComponent
        selectVehicleBottomSheet.activity = this
        selectVehicleBottomSheet.eventListener =
            SheetEventListener(this, 29)

        adapter = AdditionalInfoAdapter(this, R.layout.item_menu_fuel, 49, null)

        // Only the fourth value is nonzero: 10 dp converted to pixels.
        val spacingItemDecoration =
            SpacingItemDecoration(0, 0, 0, AppPrefs.dpToPx(10.0f).toInt(), true)

        binding.recycler.addItemDecoration(spacingItemDecoration)
        ViewUtils.setSpanCount(binding.recycler, 1)
        binding.recycler.adapter = adapter
        adapter?.onItemClick = ActivityListener(this, 23)
        // Runs last, so that the adapter and the listeners exist before any reply can arrive.
        refreshState(true)
    }

    /**
     * Result codes are checked before request codes. For example, request 205 returning result 5
     * forwards 5 and finishes instead of reloading. For code 7 this activity's own intent is
     * returned, not data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 5) {
            setResult(5, data)
            finish()
        } else if (resultCode == 7) {
            setResult(7, intent)
            finish()
        } else if (requestCode == 5) {
            setResult(5, data)
            finish()
        } else if (requestCode == 7) {
            setResult(7, intent)
            finish()
        } else if (requestCode == 205 || requestCode == 206) {
            if (resultCode == RESULT_OK) {
                // If the returned data has no vehicle, this becomes null and refreshState falls
                // back to the selected vehicle.
                vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
                refreshState(true)
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun refreshState(showLoading: Boolean) {
        // The loading view is shown on every call.
        binding.loadingView.showLoading()

        if (vehicle == null) {
            vehicle = FuelStoreListFactory.getSelectedVehicle(this)
        }

        binding.vehicle = vehicle

        // A new request object is built each time, so only the newest one matches. The plate is
        // null when no vehicle could be found.
        currentRequest = VehicleFuelRequest(vehicle?.registrationPlate)

        EventBus.getDefault().post(currentRequest)
    }

    override fun onBackPressed() {
        if (selectVehicleBottomSheet.isExpanded) {
            selectVehicleBottomSheet.collapse()
        } else {
            super.onBackPressed()
            applyExitTransition()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleListEvent) {
        if (event.request == currentRequest) {
            // Navigation starts before the list is filled.
            if ("zletric" == path) {
                RechargingNavigator(this, "FIND_ELECTRIC_RECHARGING").start(0)
            }

            binding.loadingView.hideLoading()
            adapter?.setItems(event.vehicles)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleErrorEvent) {
        // Errors for stale requests are ignored, just like list replies.
        if (event.request == currentRequest) {
            binding.loadingView.hideLoading()
            handleError(event)
        }
    }

    public override fun onResume() {
        super.onResume()
        Analytics.getTracker(this).onResume(this, analyticsScreen)
    }
}
