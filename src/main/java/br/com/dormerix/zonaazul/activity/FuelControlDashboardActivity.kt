/*
 * Shows the fuel control dashboard for one vehicle. It requests data over EventBus and builds a
 * history list that has a date header for each day. onStart calls refreshDashboard, which posts a
 * new FuelControlDashboardRequest and keeps it in pendingRequest. The onEvent handlers act only on
 * responses that match that request, so a response to an older request is dropped. A vehicle
 * update response, matched by identity to vehicleRequest, stores the new fuel types in Realm and
 * refreshes again. Back first closes any open bottom sheet.
 */
package br.com.dormerix.zonaazul.activity

import analytics.ScreenTracker
import a1.TransactionCallback

import adapters.AdditionalInfoAdapter

import sheets.SheetListener

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import br.com.dormerix.zonaazul.model.FuelControlDashboard
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.Sticky
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.recycler.sticky.StickyHeadersLinearLayoutManager
import br.com.dormerix.zonaazul.utils.AppUtils as AppPrefs
import br.com.dormerix.zonaazul.utils.DateUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R

import db.FuelControlDashboardErrorEvent
import db.FuelControlDashboardEvent
import db.VehicleUpdateEvent
import db.VehicleUpdateErrorEvent
import db.VehicleUpdateRequest
import db.FuelControlDashboardRequest

import g6.AdapterCallback

import gm.ActivityCallback

import io.realm.Realm

import app.ui2.BaseActivity
import j9.DashboardClickListener
import app.ui2.HistoryAdapter

import java.util.Calendar

import lc.Snackbar

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import br.com.dormerix.zonaazul.view.bottomsheet.FuelTypeBottomSheet

import app.analytics2.DialogFactory

import pb.FuelControlDashboardBinding

import session.SessionStore

import app.intercom.AnalyticsLogger

import callbacks.SheetEventListener

class FuelControlDashboardActivity : BaseActivity() {

    lateinit var binding: FuelControlDashboardBinding
    lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet
    lateinit var fuelTypeBottomSheet: FuelTypeBottomSheet
    var historyController: AdditionalInfoAdapter? = null
    var historyAdapter: HistoryAdapter? = null
    /**
     * The latest dashboard request. Responses are compared with it by equality.
     */
    var pendingRequest: FuelControlDashboardRequest? = null
    var dashboard: FuelControlDashboard? = null
    var vehicleRequest: VehicleUpdateRequest? = null
    var fuelings: List<Fueling>? = null
    var calendar: Calendar? = null
    /**
     * Used to detect day changes between rows. It is not cleared on refresh, but stickyHeaderAdded
     * is, so the first row of each load still gets a header.
     */
    var lastFueling: Fueling? = null
    var stickyHeaderAdded = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_dashboard)

        val bottomInset = AppPrefs.getBottomInset(this)
        binding.history.setPadding(0, 0, 0, bottomInset)
        // The content view is 100dp tall plus the inset, and the same inset is used as bottom
        // padding, so the visible part stays 100dp.
        binding.content.layoutParams.height = AppPrefs.dpToPx(100F).toInt() + bottomInset
        binding.content.setPadding(0, 0, 0, bottomInset)

        with(binding.chooseFuel.layoutParams as ViewGroup.MarginLayoutParams) {
            bottomMargin = bottomInset + AppPrefs.dpToPx(30F).toInt()
            // Assigns the changed params back so the view picks up the new margin.
            binding.chooseFuel.layoutParams = this
        }

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.titleView.text = getString(R.string.fuel_control_navigation_title)
        binding.toolbar.helpButton.setOnClickListener(DashboardClickListener(this, 0))

        screenName = ScreenTracker.buildScreenName(null, R.string.screen_fuel_control, this)
        ScreenTracker.getInstance(this).trackScreen(this, screenName)

        // Falls back to the session user only when none is set yet.
        if (currentUser == null) currentUser = SessionStore.getUser()
        AnalyticsLogger.updateUser("FUEL_CONTROL", currentUser)

        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        // Uses the vehicle passed in the intent if there is one, and otherwise the session's
        // default vehicle.
        if (vehicle == null) vehicle = SessionStore.getDefaultVehicle(this)

        if (intent.getBooleanExtra("SCHEME_LAUNCHER_NOTIFICATION", false))
            // Confirms a saved fueling when the screen is opened with this flag.
            Snackbar.show(DialogFactory.createOverlayView(this, null), null, "Abastecimento salvo com sucesso", 300L, "SUCCESS", 16)

        binding.back.setOnClickListener(DashboardClickListener(this, 1))

        calendar = Calendar.getInstance()

        val controller = AdditionalInfoAdapter(this, R.layout.item_fuel_control_history, 81, null)
        historyController = controller

        historyAdapter = HistoryAdapter(
            this,
            controller,
            AdapterCallback(22),
            0
        )

        historyController?.itemClickListener = ActivityCallback(this, 20)

        // The sticky layout manager pins header rows while the list scrolls.
        binding.history.layoutManager = StickyHeadersLinearLayoutManager<HistoryAdapter>()
        binding.history.adapter       = historyAdapter

        binding.chooseFuel.setOnClickListener(DashboardClickListener(this, 2))
        binding.addFueling.setOnClickListener(DashboardClickListener(this, 3))

        selectVehicleBottomSheet = binding.selectComponent
        selectVehicleBottomSheet.setActivity(this)

        selectVehicleBottomSheet.setEventListener(SheetEventListener(this, 28))

        fuelTypeBottomSheet = FuelTypeBottomSheet(
            this,
            null,
            6,
            0
        )

        fuelTypeBottomSheet.setListener(SheetListener(this, 22))

        // Runs only when neither the intent nor the session provides a vehicle.
        if (vehicle == null) onVehicleMissing()
    }

    public override fun onStart() {
        super.onStart()
        // Reloads on every start, so returning from another screen shows fresh data.
        refreshDashboard(true)
    }

    override fun refreshDashboard(showProgressBar: Boolean) {
        binding.progress.show()
        binding.showVehicle(vehicle)
        stickyHeaderAdded = false
        // Uses the plate of the current vehicle, or null if there is none. Replacing
        // pendingRequest means any response to an earlier request no longer matches.
        pendingRequest = FuelControlDashboardRequest(0, vehicle?.registrationPlate)
        EventBus.getDefault().post(pendingRequest)
    }

    @Subscribe
    fun onEvent(eventControl: FuelControlDashboardEvent) {
        if (eventControl.request == pendingRequest) {
            binding.progress.hide()
            dashboard = eventControl.dashboard
            binding.showDashboard(dashboard)
            fuelings = dashboard?.fuelingList

            val fuelingsCopy = ArrayList<Any>()

            // Example: three fuelings dated day A, day A and day B give the rows [header A,
            // fueling 1, fueling 2, header B, fueling 3]. The first row gets a header because
            // stickyHeaderAdded is false. A fueling without a date uses -1 as its timestamp.
            if (fuelings != null && fuelings!!.isNotEmpty()) {
                for (fueling in fuelings!!) {
                    val currentTimestamp = if (null == fueling.date) -1L else DateUtils.toDate(fueling.date).time
                    val lastTimestamp =
                        if (null == lastFueling || null == lastFueling!!.date) currentTimestamp else DateUtils.toDate(
                            lastFueling?.date
                        ).time
                    // a date header starts each new day
                    if (!HistoryActivity.isSameDay(currentTimestamp, lastTimestamp) || !stickyHeaderAdded) {
                        // A header is a Fueling that carries only the date, marked by typeCel 0.
                        val header: Sticky = Fueling(date = fueling.date)
                        header.typeCel = 0
                        fuelingsCopy.add(header)
                        stickyHeaderAdded = true
                    }
                    fuelingsCopy.add(fueling)
                    lastFueling = fueling
                }
            } else if (!AppPrefs.getPrefs(this, "PREFS_UTILS").getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false)) {
                startActivity(Intent(this, FuelControlBarrierActivity::class.java))
                applyOpenTransition()
            }
            // The list is submitted even when empty, which clears rows from the previous load.
            historyAdapter?.submitItems(fuelingsCopy)

            historyAdapter?.setLoading(false)
        }
    }

    @Subscribe
    fun onEvent(eventFuel: FuelControlDashboardErrorEvent) {
        if (eventFuel.request == pendingRequest) {
            binding.progress.hide()
            handleFuelingEvent(eventFuel)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleUpdateEvent) {
        val request = event.request
        // Matched by identity, unlike the dashboard response, which is matched by equality.
        if (request === vehicleRequest) {
            binding.progress.hide()
            var updatedVehicle: Vehicle? = null
            val eventVehicle = event.vehicle
            // The event's vehicle is used first. When it has fuel types, it is replaced by the
            // stored copy, which is null if there is no id or no matching row.
            vehicle = eventVehicle
            if (eventVehicle != null) {
                val fuelTypes = eventVehicle.fuelTypes
                if (fuelTypes != null) {
                    val vehicleId = (request as VehicleUpdateRequest).vehicleId
                    if (vehicleId != null) {
                        val updatedVehicles = arrayOf<Vehicle?>(null)
                        // use closes the Realm instance after the query and the transaction.
                        Realm.getDefaultInstance().use { realm ->
                            val vehicleQuery =
                                realm.where(Vehicle::class.java).equalTo("id", vehicleId).findFirst()
                            if (vehicleQuery != null)
                                realm.executeTransaction(TransactionCallback(vehicleQuery, fuelTypes, 13, updatedVehicles))
                        }
                        // Reads back the vehicle that the transaction callback placed in the
                        // one-element array. It stays null if no row was found.
                        updatedVehicle = updatedVehicles[0]
                    }
                    vehicle = updatedVehicle
                }
            }
            // Refreshes even when the vehicle has ended up null.
            refreshDashboard(true)
        }
    }

    @Subscribe
    fun onEvent(event: VehicleUpdateErrorEvent) {
        if (event.request === vehicleRequest) {
            binding.progress.hide()
            // Shows the error for a failed vehicle update.
            DialogUtils.showError(this, event, 1, screenName)
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when {
            requestCode == 205 && resultCode == RESULT_OK -> {
                // intent!! assumes a successful result always carries data with the chosen
                // vehicle.
                vehicle = intent!!.getParcelableExtra("VEHICLE_EXTRA")
                refreshDashboard(true)
            }
            requestCode == 206 && resultCode == RESULT_OK -> {
                // Handled the same way as request code 205: take the returned vehicle and reload.
                vehicle = intent!!.getParcelableExtra("VEHICLE_EXTRA")
                refreshDashboard(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    public override fun onBackPressed() {
        when {
            // An open bottom sheet takes the back press first. The activity finishes only when
            // neither sheet is showing.
            selectVehicleBottomSheet.isShowing -> selectVehicleBottomSheet.dismiss()
            fuelTypeBottomSheet.isShowing      -> fuelTypeBottomSheet.dismiss()
            else -> {
                finish()
                applyBackTransition()
            }
        }
    }
}
