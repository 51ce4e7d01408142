package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker
import app.databinding.AppBarListBinding
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import eventbus.EventDispatcher
import eventbus.EventHandler
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import recycler.SpacerHelper
import adapters.BindingRecyclerAdapter
import app.ui2.BaseActivity
import app.events.ListEventB
import app.events.ScreenToken
import app.events.TimeoutFailure

class VehicleSelectYearActivity : BaseActivity() {
    lateinit var binding: AppBarListBinding

    private lateinit var adapter: BindingRecyclerAdapter

    private var screenToken: ScreenToken? = null

    private var vehicle: Vehicle? = null
    private var vehicleBrand: VehicleBrand? = null
    private var vehicleUnknown: String? = null
    private var isAddVehicle: Boolean = false

    /**
     * Finishing before the exit transition lets the transition replace the default close
     * animation.
     */
    override fun onBackPressed() {
        finish()
        applyExitTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_select_year)
        setSupportActionBar(binding.appBar.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.vehicle_year_title)

        // All four extras are optional; absent ones leave the defaults (false or null), and
        // nothing here rejects a missing vehicle.
        isAddVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        vehicleBrand = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        vehicleUnknown = intent.getStringExtra("VEHICLE_UNKNOWN")

        tag = AnalyticsTracker.getScreenName(null, R.string.screen_register_vehicle_brand_search, this)

        AnalyticsTracker.getInstance(this).trackScreen(this, tag)

        // String concatenation turns a missing brand or unknown name into the text "null" rather
        // than failing.
        binding.setTitle(vehicleBrand?.brand + " " + vehicleUnknown)

        // The numbers are passed to the adapter as given; their meaning lies in
        // BindingRecyclerAdapter.
        adapter = BindingRecyclerAdapter(this, R.layout.item_vehicle_year, 266, 0)
        SpacerHelper.applySpacing(binding.recycler, 1)
        binding.recycler.adapter = adapter
        adapter.itemClickListener = { position: Int ->
        }

        // The loader stays visible until a matching list or timeout event arrives.
        binding.loadingView.show()

        // A fresh token per creation lets the event handlers match replies by identity, so
        // responses to older or other screens' requests are dropped.
        screenToken = ScreenToken()
        EventDispatcher.getDefault().post(screenToken)
    }

    @EventHandler
    fun onEvent(event: ListEventB) {
        // Responses to requests made elsewhere are ignored
        if (event.request !== screenToken) return

        binding.loadingView.hide()

        adapter.setItems(event.entries)
    }

    @EventHandler
    fun onEvent(event: TimeoutFailure) {
        // Same identity check as the list handler: a timeout for another screen's token must not
        // hide this screen's loader or show an error here.
        if (event.request !== screenToken) return

        binding.loadingView.hide()

        ValidationUtils.handleFailure(this, event, 1, tag)
    }
}
