/*
 * Hosts the partner dashboard, which loads a menu of services for the current vehicle. Each menu
 * choice, or a route received in the routeNotification extra, opens the matching screen or flow.
 * onCreate wires the layout, the vehicle bottom sheet and the menu adapter, then calls loadData,
 * which posts a holder with the vehicle's plate on the EventBus. A StringItemsEvent for that
 * holder fills the menu, shows the scroll view and runs the pending route once, while an
 * EstaparDashboardFailure for it shows an error. Choosing another vehicle, in the sheet or through
 * an activity result, reloads the menu the same way.
 */
package br.com.dormerix.zonaazul.activity

import adapters.BindingRecyclerAdapter
import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.databinding.SelectVehicleBinding
import br.com.dormerix.zonaazul.model.ServicesMenu
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import app.intercom.AnalyticsLogger
import app.flow.FlowLauncher
import decoration.SpacingItemDecoration
import app.events.StringItemsEvent
import app.util.messages.SelectVehicleListener
import app.events.EstaparDashboardFailure
import app.events.EstaparDashboardHolder
import layout.SpacerHelper
import session.SessionStore
import app.ui2.BaseActivity
import adapters.ItemClickListener

class EstaparDashboardActivity : BaseActivity() {

    lateinit var binding: SelectVehicleBinding

    var menuAdapter: BindingRecyclerAdapter? = null
    lateinit var selectVehicleBottomSheet: SelectVehicleBottomSheet
    /**
     * Last posted menu request. Both event handlers ignore replies whose request is not equal to
     * it, so each loadData call supersedes the previous one.
     */
    var plateRequest: EstaparDashboardHolder? = null
    /**
     * Route data from the routeNotification extra. The path picks the screen to open on the first
     * menu reply, and the query may carry a ticket number for the pay route.
     */
    var routeBundle: Bundle? = null
    var routePath: String? = null
    var routeQuery: String? = null

    /**
     * The vehicle falls back to the stored one when none is set. With no vehicle at all, the
     * holder is posted with a null plate.
     */
    override fun loadData(enableShowAnim: Boolean) {
        binding.loadingView.show()
        vehicle = vehicle ?: SessionStore.getVehicle(this)
        binding.setVehicle(vehicle)
        plateRequest = EstaparDashboardHolder(vehicle?.registrationPlate)
        EventBus.getDefault().post(plateRequest)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Result codes 5 and 7 are checked before the request code, so either one closes this
        // screen whatever launched the child. Code 5 passes the child's data back, and 7 passes
        // this activity's own intent.
        when (resultCode) {
            5 -> {
                setResult(5, data)
                finish()
                return
            }
            7 -> {
                setResult(7, intent)
                finish()
                return
            }
        }
        when (requestCode) {
            // Only a RESULT_OK from request 205 or 206 replaces the vehicle and reloads. If that
            // result has no VEHICLE_EXTRA, vehicle becomes null and loadData falls back to the
            // stored vehicle.
            205, 206 -> if (resultCode == Activity.RESULT_OK) {
                vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                loadData(true)
            } else super.onActivityResult(requestCode, resultCode, data)
            // Reached only when the result code was neither 5 nor 7. For example, request 7 ending
            // with RESULT_CANCELED still closes this screen with 7.
            7 -> {
                setResult(7, intent)
                finish()
            }
            5 -> {
                setResult(5, data)
                finish()
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_estapar_dashboard)
        val spacing = AppUtils.dpToPx(20f).toInt()
        // Bottom padding is half the side padding plus the navigation bar height. At a density of
        // 2, spacing is 40 px, so the bottom gets 20 px plus the bar.
        val bottomSpacing = spacing / 2 + AppUtils.getNavigationBarHeight(this)
        binding.recycler.setPadding(spacing, spacing, spacing, bottomSpacing)
        setSupportActionBar(binding.appBar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Background image per screen density suffix
        val images = hashMapOf(
            "@1x" to "https://static.parking.example/partner/dashboard/bg.png",
            "@2x" to "https://static.parking.example/partner/dashboard/bg@2x.png",
            "@3x" to "https://static.parking.example/partner/dashboard/bg@3x.png"
        )
        // The background image is chosen by the density suffix, and a suffix outside the three
        // keys gives null.
        binding.setPlate(images[AppUtils.getScreenDensitySuffix()])
        intent.flags
        routeBundle = intent.getBundleExtra("routeNotification")
        routePath = routeBundle?.getString("path")
        routeQuery = routeBundle?.getString("query")
        binding.appBar.helpButton.setOnClickListener {
            FlowLauncher(this@EstaparDashboardActivity, "HELP").launch(0)
        }
        // Kept hidden until the first successful menu reply makes it visible.
        binding.scrollView.visibility = View.GONE
        vehicle = intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
        if (vehicle == null) {
            vehicle = SessionStore.getVehicle(this)
        }
        tag = AnalyticsTracker.getScreenName(null, R.string.screen_estapar_dashboard, this)
        user = user ?: SessionStore.getUser()
        AnalyticsLogger.updateUser("ESTAPAR", user)
        // The sheet is only assigned below, but this click can only run after onCreate, by which
        // time it is set.
        binding.root.setOnClickListener {
            selectVehicleBottomSheet.showVehicles()
        }
        selectVehicleBottomSheet = binding.bottomSheet
        selectVehicleBottomSheet.activity = this@EstaparDashboardActivity
        selectVehicleBottomSheet.eventListener = object : SelectVehicleListener {
            // A null selection is ignored, leaving the current vehicle and menu unchanged.
            override fun onVehicleSelected(selectedVehicle: Vehicle?) {
                if (selectedVehicle != null) {
                    vehicle = selectedVehicle
                    loadData(true)
                }
            }

            override fun onAdd() {
                openVehicleRegister()
            }

            override fun onDelete(id: Long?) {}

            override fun onCancel() {
                selectVehicleBottomSheet.collapse()
            }
        }
        menuAdapter = BindingRecyclerAdapter(this@EstaparDashboardActivity, R.layout.item_menu_estapar, 48, null)
        val decoration = SpacingItemDecoration(0, 0, 0, AppUtils.dpToPx(10f).toInt(), true)
        binding.recycler.addItemDecoration(decoration)
        SpacerHelper.setLinearLayoutManager(binding.recycler, 1)
        binding.recycler.setAdapter(menuAdapter)
        binding.recycler.setNestedScrollingEnabled(false)
        // The sheet is collapsed before dispatching. Items that are not ServicesMenu, or paths not
        // listed, do nothing else.
        menuAdapter?.itemClickListener = object : ItemClickListener {
            override fun onItemClick(view: View, item: Any?, position: Int) {
                selectVehicleBottomSheet.collapse()
                when ((item as? ServicesMenu)?.path) {
                    "pay" -> {
                        val query = routeQuery
                        // The query must name ticketNumber before its first '='. For
                        // "ticketNumber=123" the barcode extra is "123", while any other query, or
                        // none, opens the scanner instead.
                        if (query != null && query.substringBefore("=") == "ticketNumber") {
                            Intent(
                                this@EstaparDashboardActivity,
                                EstaparPayTicketActivity::class.java
                            ).run {
                                putExtra("barcode", routeQuery?.let { it.substringAfter("ticketNumber=", it) })
                                startActivityForResult(this, 0)
                            }
                            animateForward()
                        } else {
                            startActivity(
                                Intent(
                                    this@EstaparDashboardActivity,
                                    EstaparPayScanTicketActivity::class.java
                                )
                            )
                            animateForward()
                        }
                    }
                    "parking" -> selectVehicleBottomSheet.showVehicles()
                    "zletric" -> FlowLauncher(
                        this@EstaparDashboardActivity,
                        "FIND_ELECTRIC_RECHARGING"
                    ).launch(0)
                    "univates" -> FlowLauncher(
                        this@EstaparDashboardActivity,
                        "ESTAPAR_UNIVATES"
                    ).launch(0)
                    "reserva" -> if (AppUtils.getPreferences(this@EstaparDashboardActivity, "PREFS_UTILS").getBoolean("ROLE_PREBOOKING", false)) {
                        FlowLauncher(this@EstaparDashboardActivity, "ESTAPAR_BOOKING").apply {
                            extras = routeBundle
                            launch(0)
                        }
                    } else FlowLauncher(this@EstaparDashboardActivity, "ESTAPAR_BOOKING_MVP").launch(0)
                    "mensalista" -> openMonthlyOnboarding(routeBundle)
                }
            }
        }
        loadData(true)
    }

    /**
     * Opens the monthly parking flow if the per-user onboarding flag is set, otherwise the
     * onboarding flow, and both get the given bundle. For user id 42 the key is
     * PARKING_MONTHLY_ONBOARDING_42, and without a user the id part is null.
     */
    fun openMonthlyOnboarding(bundle: Bundle?) {
        val userId = (user ?: SessionStore.getUser())?.id
        "PARKING_MONTHLY_ONBOARDING_$userId".also {
            if (AppUtils.getPreferences(this, "PREFS_UTILS").getBoolean(it, false))
                FlowLauncher(this, "ESTAPAR_MONTHLY_PARKING").apply {
                    extras = bundle
                    launch(0)
                }
            else FlowLauncher(this, "ESTAPAR_MONTHLY_PARKING_ONBOARDING").apply {
                extras = bundle
                launch(0)
            }
        }
    }

    @Subscribe
    fun onEvent(event: StringItemsEvent) {
        // The route from the notification is launched once, on the first menu reply.
        if (event.request == plateRequest) {
            // Unlike the menu, the parking route launches the FIND_PARKING flow directly instead
            // of showing the vehicle sheet. A null or unknown path launches nothing.
            when (routePath) {
                "parking" -> FlowLauncher(this, "FIND_PARKING").launch(0)
                "univates" -> FlowLauncher(this, "ESTAPAR_UNIVATES").launch(0)
                "zletric" -> FlowLauncher(this, "FIND_ELECTRIC_RECHARGING").launch(0)
                "mensalista" -> openMonthlyOnboarding(routeBundle)
                "pay" -> {
                    val query = routeQuery
                    if (query != null && query.substringBefore("=") == "ticketNumber") {
                        Intent(this, EstaparPayTicketActivity::class.java).run {
                            putExtra("barcode", routeQuery?.let { it.substringAfter("ticketNumber=", it) })
                            startActivityForResult(this, 0)
                        }
                        animateForward()
                    } else {
                        startActivity(Intent(this, EstaparPayScanTicketActivity::class.java))
                        animateForward()
                    }
                }
                "reserva" -> if (AppUtils.getPreferences(this@EstaparDashboardActivity, "PREFS_UTILS").getBoolean("ROLE_PREBOOKING", false)) {
                    FlowLauncher(this@EstaparDashboardActivity, "ESTAPAR_BOOKING").apply {
                        extras = routeBundle
                        launch(0)
                    }
                } else {
                    FlowLauncher(this@EstaparDashboardActivity, "ESTAPAR_BOOKING_MVP").launch(0)
                }
            }
            // Clearing the path means later reloads, such as after a vehicle change, fill the menu
            // without relaunching the route.
            routePath = null
            binding.loadingView.hide()
            menuAdapter?.setItems(event.items)
            binding.scrollView.visibility = View.VISIBLE
        }
    }

    @Subscribe
    fun onEvent(event: EstaparDashboardFailure) {
        // On failure the scroll view keeps its current visibility, so it stays hidden if no reply
        // has succeeded yet.
        if (event.request == plateRequest) {
            binding.loadingView.hide()
            showError(event)
        }
    }

    public override fun onBackPressed() {
        // An expanded vehicle sheet takes back first, and only a collapsed one lets the screen
        // close.
        // isHiddenOrCollapsed is true while the sheet is neither hidden nor collapsed, i.e. open.
        if (selectVehicleBottomSheet.isHiddenOrCollapsed())
            selectVehicleBottomSheet.collapse()
        else {
            finish()
            animateBack()
            super.onBackPressed()
        }
    }

    public override fun onResume() {
        // The screen is tracked on every resume, using the tag set in onCreate.
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag)
    }
}
