/*
 * Shows the fuel-control dashboard for one vehicle: each load posts a fresh request on the
 * EventBus, and the subscriber methods act only on replies tied to the latest request. A dashboard
 * reply is turned into a list with a month header row before each new month, handed to the inner
 * BindingRecyclerAdapter, and shown through the HistoryAdapter wrapper. The vehicle sheet, the
 * fuel-type sheet and returning register screens all change the vehicle or add entries and then
 * reload through onConnectivityChanged. The shared state is the current request, the raw fueling
 * list used for taps, and the month-tracking pair lastFueling and headerAdded.
 */
package br.com.dormerix.zonaazul.activity.fuel.control

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsTracker
import app.databinding.FuelControlDashboardBinding
import app.events.FuelDashboardEvent
import app.events.IntegerStringPair
import app.events.TagRechargeEvent
import app.events.VehicleRecordEvent
import app.events.VehicleUpdateHolder
import app.events.FuelDashboardFailure as FuelDashboardErrorEvent
import app.ui2.BaseActivity
import app.ui2.HistoryAdapter
import app.sheet.FuelTypeSheet
import app.sheet.FuelTypeSheetListener
import adapters.ItemClickListener
import app.util.messages.SelectVehicleListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import br.com.dormerix.zonaazul.activity.HistoryActivity
import br.com.dormerix.zonaazul.model.FuelControlDashboard
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.Fueling
import br.com.dormerix.zonaazul.model.Sticky
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.recycler.sticky.StickyHeadersLinearLayoutManager
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import adapters.BindingRecyclerAdapter
import app.analytics2.DialogFactory
import app.adapter.FilterSelectListener
import io.realm.Realm
import java.util.Calendar

class FuelControlDashboardActivity : BaseActivity() {

    private lateinit var binding: FuelControlDashboardBinding
    private lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet
    private lateinit var fuelTypeBottomSheet: FuelTypeSheet
    /**
     * Inner adapter that holds the rows, header rows included; fuelAdapter wraps it for sticky
     * headers.
     */
    private var historyAdapter: BindingRecyclerAdapter? = null
    private var fuelAdapter: HistoryAdapter? = null
    /**
     * The latest dashboard request; replies whose request is not equal to it are dropped.
     */
    private var dashboardRequest: IntegerStringPair? = null
    private var dashboard: FuelControlDashboard? = null
    private var vehicleRequest: VehicleUpdateHolder? = null
    /**
     * Raw fuelings without header rows. Row taps look up indexes here, not in the adapter's list.
     */
    var fuelingList: List<Fueling>? = null
    lateinit var currentCalendar: Calendar
    /**
     * Kept across loads, so the first fueling of a reload is compared with the last one of the
     * previous load; headerAdded being false still forces the first header.
     */
    private var lastFueling: Fueling? = null
    private var headerAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_fuel_control_dashboard)
        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
        // Bottom insets keep content above the navigation bar. With a 48 px bar at density 2.0,
        // rightLayout becomes 200 + 48 = 248 px tall.
        binding.recyclerView.setPadding(0, 0, 0, navigationBarHeight)
        binding.rightLayout.layoutParams.height = AppUtils.dpToPx(100f).toInt() + navigationBarHeight
        binding.rightLayout.setPadding(0, 0, 0, navigationBarHeight)

        val layoutParams = binding.confirmButton.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = navigationBarHeight +
                AppUtils.dpToPx(30f).toInt()
        binding.confirmButton.layoutParams = layoutParams

        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.appBar.titleView.text = getString(R.string.fuel_control_navigation_title)
        binding.appBar.helpButton.setOnClickListener {
            startActivity(Intent(this, FuelControlBarrierActivity::class.java))
            transitionFromTop()
        }

        tag = AnalyticsTracker.screenTag(null, R.string.screen_fuel_control, this)
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        // Falls back to the session user when BaseActivity has none yet.
        if (user == null) {
            user = SessionStore.currentUser()
        }

        AnalyticsLogger.updateUser("FUEL_CONTROL", user)
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")

        if (vehicle == null)
            vehicle = SessionStore.defaultVehicle(this)

        // Set by a launcher notification after a fueling was saved, so the screen opens with a
        // timed success overlay.
        if (intent.getBooleanExtra("SCHEME_LAUNCHER_NOTIFICATION", false)) {
            DialogFactory.createOverlayView(this, null).showTimedMessage(
                null,
                "Abastecimento salvo com sucesso", 300L, "SUCCESS"
            )
        }

        // This listener is replaced at the later setOnClickListener call, so a tap opens the
        // fuel-type sheet.
        binding.confirmButton.setOnClickListener {
            val intent = Intent(this, FuelControlRegisterActivity::class.java)
            intent.putExtra("VEHICLE_EXTRA", vehicle)
            startActivityForResult(intent, REQUEST_REGISTER_ENTRY)
        }

        currentCalendar = Calendar.getInstance()
        historyAdapter =
            BindingRecyclerAdapter(this, R.layout.item_fuel_control_history, 80, null)
        // The dashboard loads a single page and keeps the loading footer hidden, so the adapter
        // never asks for more.
        val pageLoader = object : FilterSelectListener {
            override fun onLoadMore() {}
        }

        fuelAdapter = HistoryAdapter(this,
            historyAdapter!!, pageLoader, 2)

        historyAdapter?.itemClickListener = ItemClickListener { view, item, _ ->
            view.tag = fuelingList?.indexOf(item)
            endDidReceiveContextWithArguments(view, emptyArray())
        }

        val stickyLayoutManager = StickyHeadersLinearLayoutManager<HistoryAdapter>()
        binding.recyclerView.layoutManager = stickyLayoutManager
        binding.recyclerView.adapter = fuelAdapter

        // Replaces the earlier listener: the register screen is reached by picking a type first.
        binding.confirmButton.setOnClickListener {
            openTypesSheet()
        }

        binding.rootLayout.setOnClickListener {
            openVehicleSheet()
        }

        selectVehicleBottomSheet = binding.vehicleSheet
        selectVehicleBottomSheet.apply {
            this.activity = this@FuelControlDashboardActivity
            eventListener = object : SelectVehicleListener {
                override fun onVehicleSelected(selected: Vehicle?) {
                    // Any selection, including null, reloads the dashboard for it.
                    vehicle = selected
                    onConnectivityChanged(true)
                }

                // The sheet's "add new" footer opens the vehicle register; its result reloads here.
                override fun onAdd() = openVehicleRegister()

                override fun onDelete(id: Long?) {}

                override fun onCancel() {}
            }
        }

        fuelTypeBottomSheet = FuelTypeSheet(this).apply {
            listener = FuelTypeSheetListener { picked ->
                // A tap on a type tells the listener while the sheet is shown (on the bus for its
                // types); only the confirm, whose hide() first takes it off the bus, opens the
                // register. Confirming with nothing picked opens nothing.
                if (!EventBus.getDefault().isRegistered(this)) picked?.let { startFuelControlRegisterActivity(it) }
            }
        }
        // With neither an intent vehicle nor a default one, the vehicle register opens right away.
        if (vehicle == null) {
            openVehicleRegister()
        }
    }

    private fun startFuelControlRegisterActivity(picked: FuelType) {
        val intent = Intent(this, FuelControlRegisterActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", vehicle)
        // The register screen reads the picked type from its "bundle" extra.
        intent.putExtra("bundle", Bundle().apply { putParcelable("fuelType", picked) })
        startActivityForResult(intent, REQUEST_REGISTER_ENTRY)
    }

    /**
     * Ignores the connected flag. It shows the loader, binds the vehicle, resets the header state
     * so the next list starts with a header, and posts a new request with DEFAULT_VALUE and the
     * plate (null when there is no vehicle).
     */
    override fun onConnectivityChanged(connected: Boolean) {
        binding.loadingView.show()
        binding.setVehicle(vehicle)
        headerAdded = false
        dashboardRequest = IntegerStringPair(DEFAULT_VALUE, vehicle?.registrationPlate)
        EventBus.getDefault().post(dashboardRequest)
    }

    override fun onStart() {
        super.onStart()
        // Reloads each time the screen becomes visible, including returns from sheets' target
        // screens; onCreate itself posts nothing.
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(eventControl: FuelDashboardEvent) {
        // Compared with !=, so the equals of IntegerStringPair decides whether a reply belongs to
        // the latest request.
        if (eventControl.request != dashboardRequest) return
        binding.loadingView.hide()
        dashboard = eventControl.dashboard
        binding.setDashboard(dashboard)
        fuelingList = dashboard?.fuelingList

        val sticky: MutableList<Sticky?> = mutableListOf()
        if (!fuelingList.isNullOrEmpty()) {
            for (fueling in fuelingList!!) {
                // A fueling without a date gets -1 here. When lastFueling has no date, lastDate
                // stays equal to currentDate, so only headerAdded can force a header.
                val currentDate: Long = fueling.date?.let { PriceFormatter.parseDate(it).time } ?: -1L
                var lastDate = currentDate

                if (lastFueling != null && lastFueling!!.date != null)
                    lastDate = PriceFormatter.parseDate(lastFueling?.date).time

                // A header row opens each new month
                if (!HistoryActivity.isSameMonth(currentDate, lastDate) || !headerAdded) {
                    // A header is a Fueling carrying only the date, marked with typeCel 0.
                    val stickyHeader = Fueling(date = fueling.date)
                    stickyHeader.typeCel = 0
                    sticky.add(stickyHeader)
                    headerAdded = true
                }
                sticky.add(fueling)
                lastFueling = fueling
            }
            // The wrapper shows the inner adapter's rows, so the list goes to the inner adapter.
            historyAdapter?.setItems(sticky)
            fuelAdapter?.notifyDataSetChanged()
        } else {
            // With no fuelings the list is cleared, and the barrier screen opens on each
            // empty load until the preference flag is set elsewhere.
            historyAdapter?.setItems(sticky)
            fuelAdapter?.notifyDataSetChanged()
            val sharedPreferences = AppUtils.getPrefs(this, "PREFS_UTILS")
            val hasShown = sharedPreferences.getBoolean("FUEL_CONTROL_BARRIER_VIEWED", false)
            if (!hasShown) {
                startActivity(Intent(this, FuelControlBarrierActivity::class.java))
                transitionFromTop()
            }
        }
        // Always hidden, so the no-op onLoadMore is never reached for more pages.
        fuelAdapter?.setFooterVisible(false)
    }

    @Subscribe
    fun onEvent(eventFuel: FuelDashboardErrorEvent) {
        // Errors use the same equality check as successes, so only the latest request's failure
        // reaches handleRequestError.
        if (eventFuel.request != dashboardRequest)
            return
        binding.loadingView.hide()
        handleRequestError(eventFuel)
    }

    @Subscribe
    fun onEvent(event: VehicleRecordEvent) {
        // Matched by identity with !==, unlike the dashboard events.
        if (event.request !== vehicleRequest) return
        binding.loadingView.hide()
        vehicle = event.vehicle
        val fuelTypes = vehicle?.fuelTypes
        // If the holder's id is null or no stored row has that id, vehicle ends up null before the
        // reload.
        if (fuelTypes != null) vehicle = (event.request as VehicleUpdateHolder).id?.let { value ->
            // Save the fuel types on the stored vehicle and keep an unmanaged copy of it
            val updated = arrayOfNulls<Vehicle>(1)
            // use closes the Realm, and a managed object cannot be read after that; copyFromRealm
            // gives a detached copy, passed out through the one-slot array.
            Realm.getDefaultInstance().use { realm ->
                val stored = realm.where(Vehicle::class.java).equalTo("id", value).findFirst()
                if (stored != null) {
                    realm.executeTransaction { transactionRealm ->
                        stored.fuelTypes = fuelTypes
                        updated[0] = transactionRealm.copyFromRealm(stored)
                    }
                }
            }
            updated[0]
        }
        onConnectivityChanged(true)
    }

    @Subscribe
    fun onEvent(event: TagRechargeEvent) {
        if (event.request !== vehicleRequest)
            return
        binding.loadingView.hide()
        // Failures tied to the same vehicle request as VehicleRecordEvent are reported to the user
        // here.
        ValidationUtils.showResultError(this, event, 1, tag)
    }

    private fun openVehicleSheet() {
        selectVehicleBottomSheet.isEditable = true
        selectVehicleBottomSheet.showVehicles()
    }

    private fun openTypesSheet() = fuelTypeBottomSheet.show()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            requestCode == REQUEST_REGISTER_ENTRY && resultCode == Activity.RESULT_OK -> {
                // Both register results must return an Intent carrying VEHICLE_EXTRA, since data
                // is dereferenced with !!. Other codes, and any result that is not RESULT_OK, go
                // to the base class.
                vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
                onConnectivityChanged(true)
            }
            requestCode == REQUEST_VEHICLE_REGISTER && resultCode == Activity.RESULT_OK -> {
                vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
                onConnectivityChanged(true)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun endDidReceiveContextWithArguments(view: View, args: Array<Any>) {
        // Throws if the tag is not a valid fuelingList index.
        val fueling = fuelingList?.get(view.tag as Int)
        startActivity(Intent(this, FuelControlDetailActivity::class.java).apply {
            putExtra("VEHICLE_EXTRA", vehicle)
            putExtra("fueling", fueling)
        })
        transitionFromTop()
    }

    override fun onBackPressed() {
        // Branches are tried in order. The screen finishes only when isHiddenOrCollapsed returns
        // false and the type sheet is not open.
        when {
            selectVehicleBottomSheet.isHiddenOrCollapsed() ->
                selectVehicleBottomSheet.collapse()

            fuelTypeBottomSheet.isOpen() -> fuelTypeBottomSheet.hide()

            else -> {
                finish()
                transitionFromLeft()
            }
        }
    }

    companion object {
        /**
         * First element of every dashboard request. The two codes tell the fuel register and
         * vehicle register results apart in onActivityResult.
         */
        private const val DEFAULT_VALUE = 0
        private const val REQUEST_REGISTER_ENTRY = 205
        private const val REQUEST_VEHICLE_REGISTER = 206
    }
}
