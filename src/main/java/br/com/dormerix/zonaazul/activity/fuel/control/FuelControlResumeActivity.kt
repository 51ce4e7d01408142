/*
 * Shows a summary of a fueling before it is sent. The answers, questions, chosen fuel types, gas
 * station and brand arrive in the intent bundle and are bound to the layout and to a two-column
 * pill grid. Clicks on the help button, the container and the submit button go to one listener
 * class, told apart by an index. An odometer bottom sheet is created for the screen. Replies are
 * matched against fuelControlEvent: a PollEvent opens the fuel control dashboard and a
 * WalletFailure shows an error.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsTracker
import app.databinding.ActivityFuelControlResumeBinding
import app.events.PollEvent
import app.events.WalletFailure
import app.events.FuelControlEvent
import app.intercom.AnalyticsLogger
import app.sheet.OdometerBottomSheet
import app.ui2.BaseActivity
import app.dispatch4.ActivityResultAction
import app.bridge.StatementListener
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.FuelAnswer
import br.com.dormerix.zonaazul.model.FuelQuestion
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.GasStationBrand
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import adapters.BindingRecyclerAdapter
import decoration.SpacingItemDecoration
import y9.FuelControlResumeClickListener

class FuelControlResumeActivity : BaseActivity() {

    lateinit var binding: ActivityFuelControlResumeBinding
    var adapter: BindingRecyclerAdapter? = null
    var businessCard: BusinessCard? = null
    /**
     * The request whose replies the PollEvent and WalletFailure handlers accept; events for any
     * other request are ignored.
     */
    var fuelControlEvent: FuelControlEvent? = null
    /**
     * Created in onCreate; onBackPressed reads it, so it must exist before back is handled.
     */
    lateinit var registerVehicleOdometerBottomSheet: OdometerBottomSheet
    var answers: ArrayList<FuelAnswer>? = null
    var questions: ArrayList<FuelQuestion>? = null
    var fuelTypes: ArrayList<FuelType>? = null
    var gasStationBrand: GasStationBrand? = null
    /** Whether the fueling was paid by credit card; no screen of this flow sets it, so it is sent as null. */
    var creditCard: Boolean? = null

    /**
     * Back first closes the odometer sheet when it is open, and leaves the screen only when the
     * sheet is already closed.
     */
    override fun onBackPressed() {
        if (registerVehicleOdometerBottomSheet.isOpen()) {
            registerVehicleOdometerBottomSheet.close()
        } else {
            super.onBackPressed()
            transitionFromLeft()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_resume)

        val navBarHeight = AppUtils.getNavigationBarHeight(this)
        // Keeps the submit button 30dp above the navigation bar.
        binding.submit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = navBarHeight + AppUtils.dpToPx(30f).toInt()
        }

        setSupportActionBar(binding.appBar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The empty Bundle fallback makes every read below return null rather than fail.
        extras = intent.getBundleExtra("bundle") ?: Bundle()

        // The keys must match the sender's. The "selectedItems" list is stored as fuelTypes and
        // "gasStation" as businessCard.
        answers = extras?.getParcelableArrayList<FuelAnswer>("answers")
        questions = extras?.getParcelableArrayList<FuelQuestion>("questions")
        fuelTypes = extras?.getParcelableArrayList<FuelType>("selectedItems")
        businessCard = extras?.getParcelable("gasStation")
        gasStationBrand = extras?.getParcelable("gasStationBrand")

        binding.setBusinessCard(businessCard)
        binding.setGasStationBrand(gasStationBrand)

        binding.appBar.titleView.text = getString(R.string.fuel_control_add_gas_station_navigation_title)
        binding.appBar.helpButton.setOnClickListener(FuelControlResumeClickListener(this, 0))

        tag = AnalyticsTracker.screenName(null, R.string.screen_fuel_control, this)
        // The screen is tracked once here, at creation.
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        if (user == null) user = SessionStore.getUser()
        AnalyticsLogger.logEvent("FUEL_CONTROL", user)

        adapter = BindingRecyclerAdapter(this, R.layout.item_fuel_pill, 79, null)
        binding.recyclerView.adapter = adapter

        // Two pills per row.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(
                SpacingItemDecoration(
                        AppUtils.dpToPx(5f).toInt(),
                        AppUtils.dpToPx(5f).toInt(),
                        0,
                        AppUtils.dpToPx(20f).toInt(),
                        true
                )
        )
        binding.recyclerView.adapter = adapter
        adapter?.itemClickListener = ActivityResultAction(this, 25)
        adapter?.setItems(fuelTypes)

        binding.container.setOnClickListener(FuelControlResumeClickListener(this, 1))

        // The sheet reports back through a StatementListener bound to this activity.
        registerVehicleOdometerBottomSheet = OdometerBottomSheet(this)
        registerVehicleOdometerBottomSheet.listener = StatementListener(this)
        binding.submit.setOnClickListener(FuelControlResumeClickListener(this, 2))
    }

    @Subscribe
    fun onEvent(event: PollEvent) {
        // Only the reply to fuelControlEvent counts.
        if (event.request == fuelControlEvent) {
            binding.loadingView.hide()

            val intent = Intent(this, FuelControlDashboardActivity::class.java)
            // With CLEAR_TOP, if a dashboard is already in the task, the activities above it, this
            // one included, are closed and that dashboard receives the intent.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("SCHEME_LAUNCHER_NOTIFICATION", true)
            startActivity(intent)
            transitionFromLeft()
        }
    }

    @Subscribe
    fun onEvent(event: WalletFailure) {
        if (event.request == fuelControlEvent) {
            binding.loadingView.hide()
            // Shows the error for the failed request, passing along the screen tag.
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }
}
