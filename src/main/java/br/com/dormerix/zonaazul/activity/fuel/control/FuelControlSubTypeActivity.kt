/*
 * Lists fuel subtypes for a vehicle taken from the intent or, failing that, from the session
 * store. On creation and on every connectivity change, it joins the vehicle's fuel types into a
 * comma-separated string, posts a TariffHolder with it on the EventBus and keeps it to match
 * replies. A matching NotificationsEvent is handed to a DispatchTask run on the main thread 300 ms
 * later. A matching FuelSubtypesFailure hides the loader and goes to the base error handling.
 * Returning from a started activity clears selectedType and redraws the list.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityFuelControlTypeBinding
import app.dispatch3.DispatchTask
import app.dispatch4.ActivityResultAction
import app.events.FuelSubtypesFailure
import app.events.NotificationsEvent
import app.events.TariffHolder
import app.ui2.BaseActivity
import app.util.messages.BindingListAdapter
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.jalravo.bhz.R
import session.SessionStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import decoration.SpacingItemDecoration
import y9.SubTypeClickListener

class FuelControlSubTypeActivity : BaseActivity() {

    lateinit var binding: ActivityFuelControlTypeBinding
    var adapter: BindingListAdapter? = null
    /**
     * The last request posted; both event handlers act only on replies whose request equals it.
     */
    var tariffHolder: TariffHolder? = null
    var selectedType: FuelType? = null
    /**
     * Read from the intent extra, false by default, and passed to the layout binding.
     */
    var singleShot: Boolean = false

    override fun onConnectivityChanged(hasNetworkAccess: Boolean) {
        // A missing or empty fuel type list makes no request and shows no loader.
        val fuelTypes = vehicle?.fuelTypes
        if (fuelTypes == null || fuelTypes.isEmpty()) return
        binding.loadingView.show()

        // Comma-separated list of the vehicle's fuel types
        var params = ""
        // For example, types A and B build "A,B," here, which becomes "A,B" below.
        fuelTypes?.forEach {
            params += "${it.type},"
        }

        // Drops the trailing comma; the list was checked as non-empty above.
        val typeParams = params.substring(0, params.length - 1)

        binding.loadingView.show()
        // Stored before posting, so the reply handlers can compare against it.
        tariffHolder = TariffHolder(typeParams)
        EventBus.getDefault().post(tariffHolder!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Clears the selection and rebinds every row before the base class handles the result.
        selectedType = null
        adapter?.notifyDataSetChanged()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Finishes with a fade instead of going through the base back handling.
        finish()
        transitionFadeIn()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_type)

        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        // The header is 120dp plus the navigation bar; for example, 120dp at 2x density with a
        // 48px bar gives 288px. The list gets the same amount as bottom padding.
        val headerHeight = AppUtils.dpToPx(120f).toInt() + navBarHeight
        binding.header.layoutParams.height = headerHeight
        binding.header.setPadding(0, 0, 0, navBarHeight)
        binding.recyclerView.setPadding(0, 0, 0, headerHeight)

        setSupportActionBar(binding.appBar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appBar.titleView.text = getString(R.string.vehicles_detail_fuel_type_title)
        binding.appBar.helpButton.setOnClickListener(SubTypeClickListener(this, 0))

        singleShot = intent.getBooleanExtra("singleShot", false)
        binding.setSingleShot(singleShot)

        // The intent extra takes precedence over the session vehicle.
        vehicle = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: SessionStore.getVehicle(this)

        adapter = BindingListAdapter(this)
        binding.recyclerView.adapter = adapter

        SpacerHelper.setLinearLayoutManager(binding.recyclerView, 1)
        binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        0,
                        0,
                        0,
                        AppUtils.dpToPx(1f).toInt(),
                        true
                )
        )
        binding.recyclerView.adapter = adapter
        adapter?.itemClickListener = ActivityResultAction(this, 26)

        binding.submit.setOnClickListener(SubTypeClickListener(this, 1))

        // Starts the first request; with no fuel types, nothing is requested and the loader is not
        // shown.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: NotificationsEvent) {
        if (event.request == tariffHolder) {
            // Handling is deferred by 300 ms on the main looper instead of running inside the
            // event callback.
            Handler(Looper.getMainLooper()).postDelayed(DispatchTask(22, this, event), 300)
        }
    }

    @Subscribe
    fun onEvent(event: FuelSubtypesFailure) {
        // Only the failure of the current request hides the loader and reaches the error handling.
        if (event.request == tariffHolder) {
            binding.loadingView.hide()
            handleRequestError(event)
        }
    }
}
