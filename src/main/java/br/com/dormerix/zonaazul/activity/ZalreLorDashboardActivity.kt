/*
 * Shows the toll-tag dashboard for the selected vehicle and routes the user to the tag flows from
 * it. onCreate binds the views and listeners, and onStart reads any deep-link bundle into pending
 * flags. It then calls selectVehicle, which calls loadDashboard to post a VehicleLookupEvent on
 * the EventBus. The DashboardLoadedEvent handler fills the binding, builds the menu, runs any
 * pending flag or route action and tracks a status-specific analytics screen. Each subscriber acts
 * only on events whose request equals the matching stored request field, so responses to other or
 * older requests are ignored.
 */
package br.com.dormerix.zonaazul.activity

import adapter.ItemListAdapter
import analytics.AnalyticsHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import api.DashboardLoadedEvent
import api.PlateUpdateErrorEvent
import app.events.RefreshEvent
import api.TagErrorEvent
import api.TagOrderRequest
import api.TagRequestEvent
import api.VehicleLookupEvent
import app.events.VehicleUpdateHolder as VehicleUpdateRequest
import api.VehicleUpdatedEvent
import base.BaseActivity3
import base.GridLayout
import base.MenuClickListener
import base.ResultRunnable
import base.VehicleSelectListener
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DialogUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import callbacks.Listener
import carousel.CarouselView
import databinding.TollTagDashboardBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import handlers.ActionListener
import io.realm.Realm
import java.io.IOException
import java.util.ArrayList
import listeners.DialogClickListener
import logging.Logger
import app.analytics2.DialogFactory
import session.SessionStore
import sheets.AddressSheetView
import transactions.VehicleTransaction

class ZalreLorDashboardActivity : BaseActivity3() {

    companion object {
        /**
         * Request code for screens whose result is not handled here; onActivityResult has no case
         * for 0, so those results fall through to super.
         */
        const val NO_RESULT_CODE = 0
    }

    lateinit var binding: TollTagDashboardBinding

    lateinit var bottomSheet: SelectVehicleBottomSheet
    lateinit var addressSheet: AddressSheetView
    lateinit var menuAdapter: ItemListAdapter
    var carousel: CarouselView? = null

    /**
     * Replaced on every lookup in loadDashboard, so a DashboardLoadedEvent or RefreshEvent for an
     * earlier lookup fails the equality check and is dropped.
     */
    var plateRequest: VehicleLookupEvent? = null
    /**
     * Compared against the request of VehicleUpdatedEvent and PlateUpdateErrorEvent to pick out
     * the responses to the plate update.
     */
    var vehicleRequest: VehicleUpdateRequest? = null
    /**
     * Compared against the request of TagRequestEvent and TagErrorEvent.
     */
    var tagOrderRequest: TagOrderRequest? = null

    /**
     * The open* flags are set from the deep-link path in onStart and cleared in the
     * DashboardLoadedEvent handler only when their action runs. Recharge and credit wait for a
     * dashboard with a balance, and activate waits for one without. A flag whose condition fails
     * stays set for the next load.
     */
    var openBalance = false
    var openRecharge = false
    var openCredit = false
    var openActivate = false
    /**
     * Set when the REQUEST_TAG route opens the address screen; the next onStart then skips
     * selectVehicle once and clears it.
     */
    var requestTagPending = false
    /**
     * When true, onStart and the dashboard handler ignore the deep link and route, so reopening
     * from recents does not replay the action.
     */
    var launchedFromHistory = false

    /**
     * Read from the "ROUTE" key of the deep-link bundle in onStart; it is acted on only after a
     * dashboard loads.
     */
    var route: String? = null

    /**
     * With no vehicle, the bindings are cleared and no request is sent. Otherwise the loading view
     * stays up until a matching DashboardLoadedEvent or RefreshEvent hides it.
     */
    override fun loadDashboard(reload: Boolean) {
        if (vehicle == null) {
            binding.setTagStatus(null)
            binding.setDashboard(null)
        } else {
            binding.loadingView!!.show()
            plateRequest = VehicleLookupEvent(vehicle!!.registrationPlate)
            EventBus.getDefault().post(plateRequest)
        }
    }

    override fun updateBalance(balance: Float?) {
        binding.setBalance(balance)
    }

    fun openTagScan() {
        // Uses request code 0, so whatever the scan screen returns goes to the base
        // onActivityResult.
        startActivityForResult(Intent(this, ZalreLorScanActivity::class.java), NO_RESULT_CODE)
        finishAfterOpen()
    }

    /**
     * The id extra is added only when non-null, which the deep link uses for a single statement.
     * handlePending decides whether finishAfterOpen runs.
     */
    fun openStatement(handlePending: Boolean, id: Long?, improperBilling: Boolean) {
        val extras = Intent(this, ZalreLorStatementActivity::class.java)
        if (id != null) {
            extras.putExtra("id", id)
        }
        extras.putExtra("improperBilling", improperBilling)
        startActivity(extras)
        if (handlePending) {
            finishAfterOpen()
        }
    }

    fun openLastAddresses(subscribe: Boolean) {
        val plate = vehicle?.registrationPlate
        val extras = Intent(this, SelectLastAddressesActivity::class.java)
        // The plate is null when no vehicle is selected. The dashboard is nested in a Bundle under
        // "bundleExtra".
        extras.putExtra("registrationPlate", plate)
        val bundle = Bundle()
        bundle.putParcelable("zalreLorDashboard", dashboard)
        extras.putExtra("bundleExtra", bundle)
        extras.putExtra("subscribe", subscribe)
        // With subscribe true the result comes back under 371, and RESULT_OK reloads the
        // dashboard; otherwise code 0 is used and the result goes to super.
        startActivityForResult(extras, if (subscribe) 371 else NO_RESULT_CODE)
        finishAfterOpen()
    }

    override fun handleSubActivityResult(requestCode: Int, data: Intent?) {
        // Results without data are ignored for every request code.
        if (data == null) return
        if (requestCode == 5) {
            // For code 5, a "canceled" result reloads the dashboard first, and handleResultIntent
            // still runs in both cases.
            if (data.getBooleanExtra("canceled", false)) {
                loadDashboard(true)
            }
            handleResultIntent(data)
        } else {
            // Any other code passes the two order flags to a ResultRunnable that runs after 300
            // ms.
            val isBrandAmbassador = data.getBooleanExtra("ORDER_BRAND_AMBASSADOR", false)
            val showNps = data.getBooleanExtra("ORDER_NPS", false)
            DelayUtils.runDelayed(this, ResultRunnable(this,
                    isBrandAmbassador,
                    showNps,
                    1), 300, false)
        }
    }

    fun selectVehicle(selected: Vehicle?) {
        vehicle = selected
        binding.setVehicle(vehicle)
        loadDashboard(true)
        // The id is stored only for a non-null vehicle; a null selection just clears the dashboard
        // through loadDashboard.
        vehicle?.let { AppUtils.putPreference(this, "VEHICLE_SELECTED_ID", it.id) }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Only RESULT_OK is handled here; cancelled results for 371, 205 and 206 go to super.
            requestCode == 371 && resultCode == Activity.RESULT_OK -> loadDashboard(true)
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {
                // Codes 205 and 206 behave the same: the returned vehicle becomes current and is
                // reloaded and saved through selectVehicle. A RESULT_OK without data throws on the
                // !!.
                vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
                selectVehicle(vehicle)
            }
            requestCode == 206 && resultCode == Activity.RESULT_OK -> {
                vehicle = data!!.getParcelableExtra("VEHICLE_EXTRA")
                selectVehicle(vehicle)
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        carousel?.let { carousel ->
            if (carousel.isShowing) {
                // Example: a sequential carousel on page 2 moves to page 1, while a non-sequential
                // one on page 2 moves to page 0.
                val index = carousel.currentPage
                if (index > 0) {
                    // Non-sequential carousels jump back two pages from the third page
                    val step = if (carousel.sequential) 1 else if (carousel.currentPage == 2) 2 else 1
                    carousel.pager.setCurrentItem(carousel.currentPage - step, true)
                } else {
                    // On the first page, back closes the carousel instead of moving.
                    carousel.dismiss(true)
                }
                return
            }
        }

        // Checked only when no carousel is showing, so one back press closes at most one overlay
        // before the activity handles it.
        bottomSheet.let { sheet ->
            if (sheet.isOpen()) {
                sheet.close()
                return
            }
        }

        super.onBackPressed()
        // Runs after the default back handling.
        onBackCompleted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate, so it is already set if the base class's
        // onCreate reaches an override that uses it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_toll_tag_dashboard)
        super.onCreate(savedInstanceState)

        // Keeps the content, panel and button above the navigation bar. Example: at density 2 with
        // a 48 px bar, the panel margin is 240 + 48 = 288 px and the button margin is 48 + 60 =
        // 108 px.
        val bottomHeight = AppUtils.getNavigationBarHeight(this)
        binding.content.setPadding(0, 0, 0, bottomHeight)

        (binding.bottomPanel.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = AppUtils.dpToPx(120F).toInt() + bottomHeight
            binding.bottomPanel.layoutParams = this
        }
        (binding.floatingButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = bottomHeight + AppUtils.dpToPx(30F).toInt()
            binding.floatingButton.layoutParams = this
        }

        binding.header.setTitle(R.string.menu_product_tag)
        setSupportActionBar(binding.header.toolbar!!)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }

        binding.header.helpButton!!.setOnClickListener(MenuClickListener(this, 0))

        // Tracks a generic screen first; each later dashboard load may track a status-specific
        // title instead.
        analyticsSent = true
        screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag, this@ZalreLorDashboardActivity)
        AnalyticsHelper.getInstance(this).trackScreen(this, screenTitle)

        // The token is read from the store only if none is held, and the log records only whether
        // one exists, not its value.
        if (sessionToken == null) {
            sessionToken = SessionStore.getToken()
        }
        Logger.log("TAG", if (sessionToken == null) "no session token" else "session token loaded")
        vehicle = SessionStore.getSelectedVehicle(this)

        carousel = CarouselView(this)
        // The carousel is created here but only handled in onBackPressed, while isShowing is true.
        carousel!!.setEventListener(Listener(this, 27))

        // Without a stored vehicle, the selection flow starts and onStart does not load anything.
        if (vehicle == null) {
            requestVehicleSelection()
        }

        if (intent.getBooleanExtra("recharged", false)) {
            // A "recharged" launch shows a success message for 1000 ms.
            DialogFactory.createOverlayView(this, null)
                    .showTimedMessage(getString(R.string.toll_tag_recharge_success_title),
                            getString(R.string.toll_tag_recharge_success_description),
                            1000L, "SUCCESS")
        }

        bottomSheet = binding.selectVehicleSheet
        bottomSheet.apply {
            setActivity(this@ZalreLorDashboardActivity)
            setEventListener(DialogClickListener(this@ZalreLorDashboardActivity, 26))
        }

        addressSheet = AddressSheetView(this)
        addressSheet.setListener(VehicleSelectListener(this))

        // Each view gets its own integer code; the listener classes map these codes to actions.
        binding.firstCard.root.setOnClickListener(MenuClickListener(this, 5))
        binding.secondCard.root.setOnClickListener(MenuClickListener(this, 6))
        binding.mainButton.setOnClickListener(MenuClickListener(this, 7))
        binding.sideButton.setOnClickListener(MenuClickListener(this, 8))
        binding.floatingButton.setOnClickListener(MenuClickListener(this, 9))
        binding.topButton.setOnClickListener(MenuClickListener(this, 1))
        binding.linkButton.setOnClickListener(ActionListener(this, 6))
        binding.infoButton.setOnClickListener(MenuClickListener(this, 2))
        binding.extraButton.setOnClickListener(MenuClickListener(this, 3))
        binding.bannerLayout.button.setOnClickListener(MenuClickListener(this, 4))

        // The adapter starts empty and gets its items from the DashboardLoadedEvent handler.
        menuAdapter = ItemListAdapter(this, R.layout.item_menu_tag, 146, 0)
        menuAdapter.itemListener = VehicleSelectListener(this)

        val gridLayoutManager = GridLayout(1, 1)
        binding.menuRecycler.layoutManager = gridLayoutManager
        binding.menuRecycler.adapter = menuAdapter
    }

    @Subscribe
    fun onEvent(event: DashboardLoadedEvent) {
        if (event.request == plateRequest) {
            binding.loadingView!!.hide()
            dashboard = event.dashboard
            if (openBalance) {
                refreshCards(false)
                openBalance = false
            }
            // Status starts empty and takes the tag status only when the dashboard has one.
            var status: String? = ""
            if (dashboard != null && dashboard!!.tagStatus != null) {
                status = dashboard!!.tagStatus
            }

            val hasBalance = dashboard != null && dashboard!!.balance != null
            if (openRecharge && hasBalance) {
                openTagFlow("TAG", null, dashboard, null, null)
                openRecharge = false
            }

            if (openCredit && hasBalance) {
                openTagFlow("TAG", null, dashboard, null, null)
                openCredit = false
            }

            if (openActivate && !hasBalance) {
                openTagScan()
                openActivate = false
            }

            // Tags that are not active yet show the order tracking status instead
            if (status != "BLOCKED" &&
                    status != "UNBLOCKED" &&
                    status != "CANCELED"
            ) {
                // Example: a tag status of "MISSING" with an order tracked as "SHIPPED" makes
                // status "SHIPPED", which drives the menu and analytics below.
                if (dashboard != null && dashboard!!.tagOrder != null) {
                    status = dashboard!!.tagOrder.trackingStatus
                    Log.i(">> STATUS>>", "onEvent: " + status)
                }
            }

            binding.setTagStatus(status)
            binding.setDashboard(dashboard)

            // Auto recharge counts as enabled only when billing info has a configuration id.
            val autoRechargeValue = if (dashboard!!.billingInfo == null || dashboard!!.billingInfo.billingConfigurationId == null) {
                "Desabilitada"
            } else {
                "Habilitada"
            }

            // Example: an "UNBLOCKED" tag with transactions gives four items in this order:
            // recharge, statement, planner and options. The planner and options items are always
            // added.
            val menuList = ArrayList<SubMenu>()
            if (status != null && (status == "UNBLOCKED" || status == "BLOCKED")) {
                menuList.add(SubMenu(R.id.menu_tag_recharge, null, null, null,
                        "Recarga automática", null,
                        autoRechargeValue, true, null, null))
            }

            if (status == "SHIPPED" ||
                    status == "DELIVERED" ||
                    status == "PLACED" ||
                    status == "NEEDS_REVIEW" ||
                    status == "REJECTED"
            ) {
                menuList.add(SubMenu(R.id.menu_tag_delivery, null, null, null,
                        if (status == "DELIVERED") "Sua tag foi entregue" else "Acompanhe seu pedido",
                        null, null, true, null, null))
            }

            if (dashboard != null && !dashboard!!.hasTransactions) {
                menuList.add(SubMenu(R.id.menu_tag_manual, null, null, null,
                        "Manual de utilização", null, null, false, null, null))
            } else {
                menuList.add(SubMenu(R.id.menu_tag_statement, null, null, null,
                        "Extrato completo", null, null,
                        false, null, null))
            }

            menuList.add(SubMenu(R.id.menu_tag_planner, null, null, null,
                    "Cálculo de pedágio", null, null, false,
                    null, null))
            menuList.add(SubMenu(R.id.menu_tag_options, null, null, null,
                    "Mais opções", null, null, false, null, null))
            menuAdapter.setItems(menuList)

            // Checks the dashboard's own tagStatus, not the derived status, so a tag status of
            // "MISSING" with a delivered order gets no extra padding.
            val paddingBottom = if (dashboard!!.tagStatus == "CANCELED" || dashboard!!.tagStatus == "DELIVERED") AppUtils.dpToPx(120F).toInt() else 0
            binding.menuRecycler.setPadding(0, 0, 0, paddingBottom)

            if (route != null && !launchedFromHistory && !routeHandled) {
                // Marked handled before dispatch, so a route runs once even though every reload
                // reaches this point.
                routeHandled = true
                when (route) {
                    "REQUEST_TAG" -> {
                        // Makes the next onStart skip its selectVehicle call once.
                        requestTagPending = true
                        openLastAddresses(true)
                    }
                    "ADDRESS_REVIEW" -> openLastAddresses(false)
                    "ACTIVATE_TAG" -> openTagScan()
                }
            }

            // A dashboard without a balance leaves the previously bound balance unchanged.
            if (dashboard!!.balance != null) {
                binding.setBalance(dashboard!!.balance)
            }
            // The tracking status is read again so that a "SHIPPED" status can pick its title from
            // the order state.
            var trackingStatus: String? = ""
            if (dashboard != null && dashboard!!.tagOrder != null) {
                trackingStatus = dashboard!!.tagOrder.trackingStatus
            }
            if (status != null) {
                when (status) {
                    "UNBLOCKED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_active, this)
                    "DELIVERED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_delivered, this)
                    "SHIPPED" -> if (trackingStatus != null) {
                        when (trackingStatus) {
                            "PLACED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_requested, this)
                            "DELIVERED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_delivered, this)
                            "SHIPPED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_shipped, this)
                        }
                    }
                    "NEEDS_REVIEW", "REJECTED", "MISSING" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_available, this)
                    "BLOCKED" -> screenTitle = AnalyticsHelper.screenName(null, R.string.screen_toll_tag_blocked, this)
                }
                // Runs for any non-null status; a status with no case above tracks the previous
                // title again.
                AnalyticsHelper.getInstance(this).trackScreen(this, screenTitle)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Tests the single FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit.
        launchedFromHistory = intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY > 0

        // Deep link handling; the path picks the screen or action to open
        val bundle = intent.getBundleExtra("SCHEME_LAUNCHER_TAG")
        route = bundle?.getString("ROUTE")
        if (bundle != null && !launchedFromHistory && !routeHandled) {
            val path = bundle.getString("path")
            // A bundle without a route is marked handled at once, while a routed one stays
            // unhandled until the dashboard loads.
            if (route == null) routeHandled = true
            if (path != null) {
                when {
                    // Matching uses contains, so any path that mentions "statement" takes this
                    // branch.
                    path.contains("statement") -> {
                        var id: Long? = null
                        if (path.contains("/")) {
                            // A path like "statement/42" opens statement 42; "statement" alone
                            // opens the full statement. A non-numeric second segment also opens
                            // the full statement.
                            id = path.split("/".toRegex()).toTypedArray()[1].toLongOrNull()
                        }
                        openStatement(false, id, false)
                        // The early return skips selectVehicle, so no dashboard is loaded behind
                        // the statement screen.
                        return
                    }
                    path.contains("balance") ||
                            path.equals("REQUEST_TAG", ignoreCase = true) ||
                            path.contains("recharge") ||
                            path.contains("credit") ||
                            path.contains("activate") -> {
                        // Paths are matched here with contains, but each flag needs an exact
                        // match. Example: "recharge/x" shows the loading view and sets no flag,
                        // and "REQUEST_TAG" also sets none.
                        if (vehicle != null) binding.loadingView!!.show()
                        openBalance = path == "balance"
                        openRecharge = path == "recharge"
                        openCredit = path == "credit"
                        openActivate = path == "activate"
                    }
                }
            }
        }

        // Reloads on every start unless the REQUEST_TAG route has just opened the address screen.
        if (vehicle != null && !requestTagPending) {
            selectVehicle(vehicle)
        }
        requestTagPending = false
    }

    @Subscribe
    fun onEvent(event: RefreshEvent) {
        if (event.request == plateRequest) {
            binding.loadingView!!.hide()
            // refreshFromEvent runs only for the current lookup, after the loading view is hidden.
            refreshFromEvent(event)
        }
    }

    @Subscribe
    @Throws(IOException::class)
    fun onEvent(event: VehicleUpdatedEvent) {
        val request = event.request
        val lookup = event.vehicle

        if (request == vehicleRequest) {
            binding.loadingView!!.hide()
            // The returned vehicle replaces the current one, and its id becomes the stored
            // selection.
            vehicle = lookup
            binding.setVehicle(vehicle)
            // The local record is found by the id held in the request rather than by the returned
            // vehicle's id.
            val realId = (request as VehicleUpdateRequest).id
            AppUtils.putPreference(this, "VEHICLE_SELECTED_ID", vehicle!!.id)

            // use closes the Realm instance even if the transaction throws.
            Realm.getDefaultInstance().use {
                val v = it.where(Vehicle::class.java).equalTo("id", realId).findFirst()
                it.executeTransaction(VehicleTransaction(v, vehicle!!, 1))
            }

            // Reloads the dashboard for the updated plate, then shows a success message for 100
            // ms.
            loadDashboard(true)
            DialogFactory.createOverlayView(this, null).showTimedMessage(null, "Placa atualizada com sucesso!", 100L, "SUCCESS")
        }
    }

    @Subscribe
    fun onEvent(event: PlateUpdateErrorEvent) {
        if (event.request == vehicleRequest) {
            binding.loadingView!!.hide()
            // The error dialog is shown with the current screenTitle.
            DialogUtils.showError(this, event, 1, screenTitle)
        }
    }

    @Subscribe
    fun onEvent(event: TagRequestEvent) {
        if (event.request == tagOrderRequest) {
            // A successful tag order reloads the dashboard and closes the address sheet.
            loadDashboard(true)
            addressSheet.hide()
        }
    }

    @Subscribe
    fun onEvent(event: TagErrorEvent) {
        if (event.request == tagOrderRequest) {
            binding.loadingView!!.hide()
            // A failed tag order hides the loading view and shows the error without reloading.
            DialogUtils.showError(this, event, 1, screenTitle)
        }
    }
}
