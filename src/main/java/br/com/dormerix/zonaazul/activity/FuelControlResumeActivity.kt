/*
 * Shows a summary before a fuel control record is saved. onCreate reads the answers, questions,
 * selected items, gas station and brand from the "bundle" extra, binds the station and brand to
 * the layout, and lists the selected items in a two-column grid. The help, main and submit buttons
 * delegate to FuelControlResumeClickListener with codes 0, 1 and 2. An OdometerInputView bottom
 * sheet reports back through ActivityCallback with code 23. The outcome arrives over EventBus: a
 * matching FuelControlRegisteredEvent opens the dashboard, and a matching failure shows an error
 * dialog.
 */
package br.com.dormerix.zonaazul.activity

import adapters.AdditionalInfoAdapter
import app.analytics.AnalyticsTracker as Analytics
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import bindings.FuelControlResumeBinding
import bottomsheet.OdometerInputView
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.jalravo.bhz.R
import callbacks.ActivityCallback
import app.ui2.BaseActivity
import common.FuelControlResumeClickListener
import db.FuelControlRegisterFailedEvent
import db.FuelControlRegisterRequestEvent
import db.FuelControlRegisteredEvent
import decoration.SpacingItemDecoration
import listeners.ItemSelectedListener
import org.greenrobot.eventbus.Subscribe
import store.FuelStoreListFactory
import storage.StorageHelper

class FuelControlResumeActivity : BaseActivity() {
    lateinit var binding: FuelControlResumeBinding
    var adapter: AdditionalInfoAdapter? = null
    /**
     * answers, questions and selectedItems stay null when their key is missing from the bundle.
     */
    var answers: ArrayList<Parcelable>? = null
    var extras: Bundle? = null
    var businessCard: BusinessCard? = null
    /**
     * Created at the end of onCreate; onBackPressed reads its isShowing state.
     */
    lateinit var registerVehicleOdometerBottomSheet: OdometerInputView

    var gasStationBrand: GasStationBrand? = null
    var questions: ArrayList<Parcelable>? = null
    var request: FuelControlRegisterRequestEvent? = null
    var selectedItems: ArrayList<Parcelable>? = null

    override fun onBackPressed() {
        // With the odometer sheet open, back only dismisses it, and a second back leaves the
        // screen.
        if (registerVehicleOdometerBottomSheet.isShowing) registerVehicleOdometerBottomSheet.dismiss()
        else {
            super.onBackPressed()
            applyExitTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_resume)

        val navigationBarHeight: Int = AppPrefs.getNavigationBarHeight(this)

        val submit: View = binding.submit
        val params = submit.layoutParams as ViewGroup.MarginLayoutParams
        // The submit margin is the navigation bar height plus 30 dp converted to pixels, so the
        // button sits that far above the bar.
        params.bottomMargin = navigationBarHeight + AppPrefs.dpToPx(30.0f).toInt()
        submit.layoutParams = params

        setSupportActionBar(binding.navigation.toolbar)
        supportActionBar?.n(true)

        // Without a "bundle" extra every lookup below returns null, so the layout is bound with
        // null station and brand.
        extras = intent.getBundleExtra("bundle") ?: Bundle()

        answers = extras?.getParcelableArrayList("answers")
        questions = extras?.getParcelableArrayList("questions")
        selectedItems = extras?.getParcelableArrayList("selectedItems")
        businessCard = extras?.getParcelable("gasStation")
        gasStationBrand = extras?.getParcelable("gasStationBrand")

        binding.setGasStation(businessCard)
        binding.setGasStationBrand(gasStationBrand)

        binding.navigation.titleView.text = getString(R.string.fuel_control_add_gas_station_navigation_title)
        binding.navigation.helpButton.setOnClickListener(FuelControlResumeClickListener(this, 0))
        screenTrackingId = Analytics.buildScreenId(null, R.string.screen_fuel_control, this)

        // The screen is tracked once, at creation.
        Analytics.getInstance(this).trackScreen(this, screenTrackingId)

        if (fuelStore == null) {
            fuelStore = FuelStoreListFactory.createFuelStore()
        }

        StorageHelper.save("FUEL_CONTROL", fuelStore)

        adapter = AdditionalInfoAdapter(this, R.layout.item_fuel_pill, 80, null)

        binding.list.adapter = adapter
        // Two columns, with spacing added by the decoration below.
        val layoutManager = GridLayoutManager(this, 2)
        binding.list.layoutManager = layoutManager
        binding.list.addItemDecoration(
            SpacingItemDecoration(
                AppPrefs.dpToPx(5.0f).toInt(),
                AppPrefs.dpToPx(5.0f).toInt(),
                0,
                AppPrefs.dpToPx(20.0f).toInt(),
                true,
            ),
        )
        binding.list.adapter = adapter

        // Item taps are routed to the activity with code 21.
        adapter?.listener = ItemSelectedListener(this, 21)

        adapter?.setItems(selectedItems)

        binding.button.setOnClickListener(FuelControlResumeClickListener(this, 1))

        // The callback code 23 lets the activity tell the odometer result apart from its other
        // callbacks.
        registerVehicleOdometerBottomSheet = OdometerInputView(this, null, 6, 0)
        registerVehicleOdometerBottomSheet.setListener(ActivityCallback(this, 23))

        binding.submit.setOnClickListener(FuelControlResumeClickListener(this, 2))
    }

    @Subscribe
    fun onEvent(event: FuelControlRegisteredEvent) {
        // Only the reply to this screen's own request is acted on.
        if (event.request == request) {
            binding.loading.hide()
            val i = Intent(this, FuelControlDashboardActivity::class.java)
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing dashboard forward and removes the
            // activities above it in the task, including this one.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            i.putExtra("SCHEME_LAUNCHER_NOTIFICATION", true)
            startActivity(i)
            applyExitTransition()
        }
    }

    @Subscribe
    fun onEvent(event: FuelControlRegisterFailedEvent) {
        if (event.request == request) {
            binding.loading.hide()
            // Shows the error in a dialog with code 1 and the screen's tracking id.
            DialogUtils.showError(this, event, 1, screenTrackingId)
        }
    }
}
