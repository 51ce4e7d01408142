/*
 * Lists the fuel sub types that belong to a vehicle's fuel types. The vehicle comes from the
 * "VEHICLE_EXTRA" intent extra, or from FuelStoreListFactory when the extra is missing.
 * refreshDashboard joins the vehicle's fuel types into one comma-separated string and posts a
 * FuelTypesRequestEvent. A matching loaded event is passed to an ActivityTask on the main thread
 * after 300 ms, and a matching failure hides the spinner and shows the error. Row taps go to
 * ItemSelectedListener with code 22, and the confirm button goes to
 * FuelControlSubTypeClickListener with code 1.
 */
package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import bindings.FuelControlSubTypeBinding
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.jalravo.bhz.R
import app.ui2.BaseActivity
import common.FuelControlSubTypeClickListener
import common.FuelSubTypeAdapter
import db.FuelSubTypesLoadedEvent
import db.FuelSubTypesRequestFailedEvent
import db.FuelTypesRequestEvent
import decoration.SpacingItemDecoration
import io.realm.RealmList
import listeners.ItemSelectedListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import store.FuelStoreListFactory
import tasks.ActivityTask
import ui.ViewUtils

class FuelControlSubTypeActivity : BaseActivity() {
    lateinit var binding: FuelControlSubTypeBinding
    var adapter: FuelSubTypeAdapter? = null
    var request: FuelTypesRequestEvent? = null
    var selectedFuelType: FuelType? = null
    /**
     * Read from the intent (false when absent) and passed to the layout binding.
     */
    var singleShot = false

    /**
     * Loads sub types for the vehicle's fuel types. A missing or empty list returns early and
     * shows no loading indicator.
     */
    override fun refreshDashboard(refresh: Boolean) {
        val fuelTypes: RealmList<FuelType>? = vehicle.fuelTypes
        // A null or empty list would leave plates empty and give the substring below an end
        // index of -1.
        if (null == fuelTypes || fuelTypes.isEmpty()) return

        binding.loading.show()

        var plates = ""

        // Comma separated list of the vehicle's fuel types
        fuelTypes?.forEach {
            // Each type is followed by a comma, so types X and Y give "X,Y,".
            plates += "${it.type},"
        }

        // Drops the trailing comma, so "X,Y," becomes "X,Y".
        plates = plates.substring(0, plates.length - 1)

        binding.loading.show()
        request = FuelTypesRequestEvent(plates)
        EventBus.getDefault().post(request)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Clears the selection after returning from another screen and redraws every row.
        selectedFuelType = null
        adapter?.notifyDataSetChanged()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Finishes explicitly so the back transition runs instead of the default one.
        finish()
        applyBackTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_type)

        val navigationBarHeight: Int = AppPrefs.getNavigationBarHeight(this)
        // The footer is 120 dp plus the navigation bar tall. The same value pads the bottom of the
        // list so its last rows can scroll clear of the footer.
        val offset = AppPrefs.dpToPx(120.0f).toInt() + navigationBarHeight

        binding.footer.layoutParams.height = offset
        binding.footer.setPadding(0, 0, 0, navigationBarHeight)
        binding.list.setPadding(0, 0, 0, offset)

        setSupportActionBar(binding.navigation.toolbar)
        supportActionBar?.n(true)

        binding.navigation.titleView.text = getString(R.string.vehicles_detail_fuel_type_title)
        binding.navigation.helpButton.setOnClickListener(FuelControlSubTypeClickListener(this, 0))

        singleShot = intent.getBooleanExtra("singleShot", false)
        binding.setSingleShot(singleShot)

        // A vehicle passed in the intent takes precedence over the factory lookup.
        vehicle = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: FuelStoreListFactory.getVehicle(this)

        adapter = FuelSubTypeAdapter(this)
        binding.list.adapter = adapter
        ViewUtils.setLinearLayoutManager(binding.list, 1)
        // Adds a 1 dp gap below each row.
        binding.list.addItemDecoration(SpacingItemDecoration(0, 0, 0, AppPrefs.dpToPx(1.0f).toInt(), true))
        binding.list.adapter = adapter

        adapter?.listener = ItemSelectedListener(this, 22)

        binding.confirm.setOnClickListener(FuelControlSubTypeClickListener(this, 1))

        refreshDashboard(true)
    }

    @Subscribe
    fun onEvent(event: FuelSubTypesLoadedEvent) {
        if (event.request == request) {
            // Hands the event to ActivityTask with code 22 on the main looper after 300 ms; the
            // spinner is not hidden here.
            Handler(Looper.getMainLooper()).postDelayed(ActivityTask(22, this, event), 300L)
        }
    }

    @Subscribe
    fun onEvent(event: FuelSubTypesRequestFailedEvent) {
        // Only failures of this screen's current request hide the spinner and show the error.
        if (event.request == request) {
            binding.loading.hide()
            showError(event)
        }
    }
}
