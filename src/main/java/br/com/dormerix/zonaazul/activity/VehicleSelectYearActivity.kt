/*
 * Shows a list of vehicle years for the brand chosen on the previous screen. On creation it reads
 * the vehicle, brand, unknown text and add flag from the intent and builds the title from the
 * brand and unknown text. It then shows the loading view and posts a new ScreenToken on the
 * EventBus. A VehicleYearListEvent or TimeoutFailure is handled only when its request is that same
 * token: the list is filled with its entries, or the error is reported through ValidationUtils.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.analytics.AnalyticsTracker
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.databinding.DataBindingUtil
import app.ui2.BaseActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import app.databinding.AppBarListBinding
import app.events.VehicleYearListEvent
import app.events.ScreenToken
import app.events.TollFailure as TimeoutFailure
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import layout.SpacerHelper
import adapters.ItemClickListener

class VehicleSelectYearActivity : BaseActivity() {
    private lateinit var binding: AppBarListBinding
    private lateinit var adapter: BindingRecyclerAdapter
    /**
     * Identity of the year request posted in onCreate; replies carrying any other request object
     * are ignored.
     */
    private var screenToken: ScreenToken? = null
    var vehicleBrand: VehicleBrand? = null
    var unknownVehicle: String? = null
    var addVehicle = false

    override fun onBackPressed() {
        finish()
        transitionFromLeft()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vehicle_select_year)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.setTitle(R.string.vehicle_year_title)
        addVehicle = intent.getBooleanExtra("ADD_VEHICLE_EXTRA", false)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        vehicleBrand = intent.getParcelableExtra("VEHICLE_BRAND_EXTRA")
        unknownVehicle = intent.getStringExtra("VEHICLE_UNKNOWN")
        tag = AnalyticsTracker.startScreen(null, R.string.screen_register_vehicle_brand_search, this)
        // Attached once here in onCreate rather than in onResume.
        AnalyticsTracker.get(this).attach(this, tag)
        // A missing brand or unknown text is left empty in the title.
        binding.setTitle("${vehicleBrand?.brand ?: ""} ${unknownVehicle ?: ""}")

        adapter = BindingRecyclerAdapter(this, R.layout.item_vehicle_year, 266, 0)
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1)
        binding.recycler.adapter = adapter
        // The tapped year is set on the vehicle, which goes on to the register or edit screen.
        adapter.itemClickListener = app.ui2.ItemClickListener(this, 25)

        binding.loadingView.show()
        // A fresh token is made on each creation, so a recreated screen ignores replies to an
        // earlier instance's request.
        screenToken = ScreenToken()
        EventBus.getDefault().post(screenToken)
    }

    @Subscribe
    fun onEvent(event: VehicleYearListEvent) {
        val target = event.request

        if (target === screenToken) {
            binding.loadingView.hide()
            // Replaces the list's contents with the event's entries.
            adapter.setItems(event.entries)
        }
    }

    @Subscribe
    fun onEvent(event: TimeoutFailure) {
        val target = event.request

        // Only a failure for this screen's own token stops the loading view and shows an error.
        if (target === screenToken) {
            binding.loadingView.hide()
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }
}
