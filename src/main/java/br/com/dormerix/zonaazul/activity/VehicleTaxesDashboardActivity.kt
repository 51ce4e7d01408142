/*
 * Shows a vehicle's tax and debt dashboard. It posts a request for the current vehicle's cards on
 * the EventBus and fills the card list from the matching response event. onConnectivityChanged is
 * the one reload path; onStart, pull to refresh, the register sheet, activity results and the
 * vehicle-update success handler all call it. Each EventBus handler acts only when the event's
 * request equals the request stored here, so events for other requests are ignored. On the first
 * response, an incoming "route" extra is matched against the returned card ids and forwarded once
 * to a flow, a submenu or another screen.
 */
package br.com.dormerix.zonaazul.activity

import app.analytics.AnalyticsTracker as Analytics
import app.databinding.ActivitySubMenuVehicleTaxesBinding
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import session.SessionStore
import adapters.DateHeaderItem
import adapters.ItemClickListener
import androidx.browser.customtabs.CustomTabsIntent
import app.intercom.AnalyticsLogger
import app.flow.FlowLauncher
import app.ui2.VehicleDashboardItemListener
import app.util.messages.ResultCallback
import app.util.messages.SelectVehicleListener
import layout.SpacerHelper
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.activity.debits.VehicleTaxesBenefitsActivity
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.TicketsRequestBody
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import app.compose.clickable.TemplateFiller
import app.insurer.ui.ChoiceOptionsAdapter
import java.util.Locale
import kotlin.math.roundToInt
import app.ui2.BaseActivity
import decoration.SpacingItemDecoration
import app.events.TagRechargeEvent as UpdateVehicleErrorEvent
import app.events.VehicleUpdateHolder as UpdateVehicleRequest
import app.events.VehicleRecordEvent as UpdateVehicleSuccessEvent
import app.events.VehicleDashboardFailure
import app.events.InternalDashboardHolder
import app.events.ItemsEvent as VehicleDashboardResponseEvent
import org.json.JSONException
import org.json.JSONObject
import app.util.messages.RegisterVehicleNumberBottomSheet

class VehicleTaxesDashboardActivity : BaseActivity() {
    lateinit var binding: ActivitySubMenuVehicleTaxesBinding
    /**
     * Holds the pinned TOTAL_DEBTS header card and the other cards; it is cleared and refilled on
     * every dashboard response.
     */
    var cardAdapter: ChoiceOptionsAdapter? = null
    var vehicleSheet: SelectVehicleBottomSheet? = null
    var registerSheet: RegisterVehicleNumberBottomSheet? = null
    /**
     * Last dashboard request posted; the response and failure handlers compare event.request
     * against it and ignore anything else.
     */
    var ticketsRequest: InternalDashboardHolder? = null
    /**
     * Last vehicle-update request posted from the selector sheet; the update success and error
     * handlers match against it the same way.
     */
    var vehicleUpdate: UpdateVehicleRequest? = null
    /**
     * Read from the intent in onCreate. The dashboard response handler resolves route once against
     * the card ids.
     */
    var route: String? = null
    /**
     * Passed on as the "path" extra to forwarded flows, and checked against "renavam" when route
     * is "taxes".
     */
    var path: String? = null
    var externalValidation: String? = null
    /**
     * Makes the register prompt open at most once when there is no vehicle, however many reloads
     * follow.
     */
    var firstLoad = true

    /**
     * Acts as the reload step. It rebinds the vehicle and shows loading when connected. With no
     * vehicle, it hides loading, opens the register screen on the first call only, and posts
     * nothing.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        binding.setVehicle(vehicle)

        if (isConnected) {
            binding.loadingView.show()
        }

        if (vehicle == null) {
            binding.loadingView.hide()

            if (firstLoad) {
                openVehicleRegister()
                firstLoad = false
            }

            return
        }

        // The request carries the plate, RENAVAM, owner's document and state of the current
        // vehicle; the last three slots stay null. A new holder replaces ticketsRequest on each
        // call, so responses to an earlier request no longer match the handlers' check.
        ticketsRequest = InternalDashboardHolder(
            TicketsRequestBody(
                vehicle?.registrationPlate,
                vehicle?.renavam,
                vehicle?.ownersDocument,
                vehicle?.state,
                null,
                null,
                null
            )
        )
        EventBus.getDefault().post(ticketsRequest)
    }

    /**
     * Runs for taps on the hero image, title or disclaimer with the remote header action. A null
     * action does nothing. Keys that are absent or JSON null stay null, because isNull guards each
     * get.
     */
    fun onHeroBannerClick(actionData: JSONObject?) {
        actionData?.apply {
            var debtsId: String? = null
            var type: String? = null
            var url: String? = null

            try {
                if (!isNull("id")) debtsId = get("id") as String
                if (!isNull("type")) type = get("type") as String
                if (!isNull("url")) url = get("url") as String
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }

            var completeTabUrl: String? = null

            // The URL template is filled with the current vehicle and user id before the card is
            // built. A missing url leaves the card's url null.
            if (url != null) {
                completeTabUrl = TemplateFiller.fillVehicleTemplate(url, vehicle, user?.id)
            }

            val card = Dashboard().apply {
                this.id = debtsId
                this.type = type
                this.url = completeTabUrl
            }

            // The assembled card goes through the same handleDashboardCard path as other dashboard
            // cards. The click is then logged with the plate as the second parameter and empty
            // first and third parameters.
            handleDashboardCard(card)

            val params = Bundle()
            params.putString("event_parameter_1", "")
            params.putString("event_parameter_2", vehicle?.registrationPlate)
            params.putString("event_parameter_3", "")
            Analytics.getInstance(this@VehicleTaxesDashboardActivity).logEvent(
                params,
                "click_banner_hero_taxes"
            )
        }
    }

    /** Opens the vehicle list; the vehicle picked there comes back under request code 206. */
    /** The vehicle picked in the selector by id; an id with no stored vehicle changes nothing. */
    fun onVehicleIdSelected(id: Long?) {
        // The string "id" is passed as the lookup key. When nothing matches, the method returns
        // before the sheet collapses.
        val selected = SessionStore.findVehicle(id, "id") ?: return
        vehicleSheet?.collapse()
        vehicle = selected
        loadData(true)
    }

    /** The vehicle list changed (one was added or edited): the selector reads it again. */
    fun onRefreshVehicles() {
        vehicleSheet?.showVehicles()
    }

    fun openVehiclesList() {
        // The result comes back in onActivityResult under 206, where VEHICLE_EXTRA replaces the
        // vehicle and the dashboard reloads.
        startActivityForResult(Intent(this, VehicleListActivity::class.java), 206)
        transitionFromRight()
    }

    /**
     * Opens a card by its type once its URL template is filled. A card without a url opens nothing
     * and logs nothing. Types other than the three handled still log the action below.
     */
    fun openSubmenu(card: SubmenuDashboard) {
        var url = card.url?.run { TemplateFiller.fillVehicleTemplate(this, vehicle, user?.id) }

        if (url != null) {
            when (card.type) {
                "WEBVIEW" -> openWebView(null, url, tag, null, false)
                "EXTERNAL" -> {
                    // External URLs containing "zul-digital" are routed inside the app through
                    // DeepLinkRouter, with user != null passed as one of its flags. Any other
                    // external URL goes to the system with ACTION_VIEW.
                    if (url.contains("zul-digital")) {
                        DeepLinkRouter.handleDeepLink(
                            this,
                            Uri.parse(url),
                            false,
                            user != null,
                            false
                        )
                    } else {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        startActivity(intent)
                    }
                }
                "IN_APP_BROWSER" -> {
                    CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(url))
                }
            }

            // The card id is lowercased in the root locale to name the action; for example, "IPVA"
            // is logged as "ipva". Cards without an id log nothing.
            card.id?.run { Analytics.getInstance(this@VehicleTaxesDashboardActivity).logAction(lowercase(Locale.ROOT)) }
        }
    }

    /**
     * Result codes 7 and 5 are checked before any request code. Whichever child returns them, this
     * activity passes the code up and finishes. Code 7 returns this activity's own intent, and
     * code 5 forwards the child's data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == 7) {
            setResult(7, intent)
            finish()
        } else if (resultCode == 5) {
            setResult(5, data)
            finish()
        } else if (requestCode == 205 && resultCode == RESULT_OK) {
            // Requests 205 and 206 both take the returned vehicle and reload. A result without the
            // extra sets vehicle to null, which sends the reload down the no-vehicle path.
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            onConnectivityChanged(true)
        } else if (requestCode == 206 && resultCode == RESULT_OK) {
            vehicle = data?.getParcelableExtra("VEHICLE_EXTRA")
            onConnectivityChanged(true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is consumed by the vehicle sheet first, when its check returns true. If not, it goes to
     * the register sheet while that is showing. Only then does the activity finish with the left
     * transition.
     */
    override fun onBackPressed() {
        if (vehicleSheet?.isHiddenOrCollapsed() == true) {
            vehicleSheet?.collapse()
        } else if (registerSheet?.isShowing == true) {
            registerSheet?.hide()
        } else {
            finish()
            transitionFromLeft()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_sub_menu_vehicle_taxes
        ) as ActivitySubMenuVehicleTaxesBinding

        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)

        // The bottom padding equals the navigation bar height, so the last cards are not drawn
        // under the bar.
        binding.container.setPadding(0, 0, 0, navigationBarHeight)

        setSupportActionBar(binding.appToolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.appToolbar.titleView.text = getString(R.string.vehicle_debit_title)

        // Tracking
        tag = Analytics.screenName(null, R.string.screen_taxes, this)
        // A user already set keeps priority; only a null user is filled from the session.
        if (user == null) {
            user = SessionStore.getUser()
        }
        AnalyticsLogger.updateUser("TAXES", user)

        route = intent.getStringExtra("route")
        path = intent.getStringExtra("path")
        externalValidation = intent.getStringExtra("externalwebvalidation")
        // The intent's vehicle wins over the session's selected vehicle here. onStart runs after
        // onCreate and sets vehicle from the session's selection again before the first load.
        vehicle = intent.getParcelableExtra("VEHICLE_EXTRA")
        if (vehicle == null) {
            vehicle = SessionStore.getSelectedVehicle(this)
        }
        binding.setVehicle(vehicle)

        val heroBannerDisclaimer = AppUtils.getRemoteString("disclaimer_taxes_dashboard")

        // The disclaimer is bound only for a non-empty remote string; otherwise the binding keeps
        // its default.
        if (heroBannerDisclaimer != null && heroBannerDisclaimer.isNotEmpty()) {
            binding.setDisclaimer(heroBannerDisclaimer)
        }

        var headerTemplate = AppUtils.getRemoteString("taxes_header_layout")
        // Header text is read only for the TEXT and IMAGE layouts. Any other layout, or none,
        // binds null text.
        var headerText = (if (headerTemplate == "TEXT" || headerTemplate == "IMAGE") AppUtils.getRemoteString("taxes_header_text") else null)
        var headerImage = AppUtils.getRemoteJson("taxes_header_image")
        var headerAspectRatio = AppUtils.getRemoteFloat("taxes_header_aspect_ratio")
        var headerAction = AppUtils.getRemoteJson("taxes_header_action")

        binding.setHeaderText(headerText)
        binding.setHeaderLayout(headerTemplate)

        // An image is chosen for any layout other than TEXT that has image JSON; a null layout
        // skips this block.
        if (headerTemplate != null && headerTemplate != "TEXT" && headerImage != null) {
            var url: String? = null

            try {
                // Density is rounded and clamped to 1..3, then used as a 1-based index into
                // densitySuffixes. For example, 2.625 rounds to 3 and selects index 2, while 0.75
                // rounds to 1 and selects index 0. If that key is missing, url stays null.
                val screenDensity = Resources.getSystem().displayMetrics.density.roundToInt()
                val maxScreenDensity =
                    Math.min(3, Math.max(1, screenDensity))

                if (!headerImage.isNull(AppUtils.densitySuffixes[maxScreenDensity - 1])) {
                    url = headerImage[AppUtils.densitySuffixes[maxScreenDensity - 1]] as String
                }
            } catch (e: JSONException) {
                throw RuntimeException(e)
            }

            binding.setHeaderImage(url)

            // With "h,1:r", the height is derived from the width by the ratio 1:r. For example, r
            // = 0.5 on a 1000 px wide image gives a height of 500 px.
            val constraintParams = binding.heroImage.layoutParams as ConstraintLayout.LayoutParams?
            constraintParams?.dimensionRatio = "h,1:$headerAspectRatio"
        }

        binding.heroImage.setOnClickListener { onHeroBannerClick(headerAction) }
        binding.heroDisclaimer.setOnClickListener { onHeroBannerClick(headerAction) }
        binding.heroTitle.setOnClickListener { onHeroBannerClick(headerAction) }

        binding.appToolbar.helpButton.setOnClickListener { openHelpCenter("TAXES", null) }

        vehicleSheet = binding.selectVehicleSheet
        vehicleSheet?.activity = this
        // Adding opens the register screen, and delete and cancel do nothing. Selecting a vehicle
        // does not load its dashboard directly: it posts an update, and the success handler
        // reloads.
        vehicleSheet?.eventListener = object : SelectVehicleListener {
            override fun onAdd() {
                openVehicleRegister()
            }

            override fun onDelete(id: Long?) {}

            override fun onCancel() {}

            override fun onVehicleSelected(vehicle: Vehicle?) {
                this@VehicleTaxesDashboardActivity.vehicle = vehicle
                vehicleSheet?.collapse()

                binding.loadingView.show()

                // The vehicle is saved again as sent: plate, renavam, state and owner's document.
                val body = VehicleBody(vehicle?.renavam, vehicle?.state, vehicle?.ownersDocument)
                body.setRegistrationPlate(vehicle?.registrationPlate)
                vehicleUpdate = UpdateVehicleRequest(vehicle?.id, body)
                EventBus.getDefault().post(this@VehicleTaxesDashboardActivity.vehicleUpdate)
            }
        }

        // The sheet receives the vehicle current at creation. The callback below writes into
        // whatever vehicle is current when it fires.
        registerSheet = RegisterVehicleNumberBottomSheet(this).apply {
            setVehicle(this@VehicleTaxesDashboardActivity.vehicle)
        }

        // The sheet returns the RENAVAM, owner's document and state typed for the vehicle.
        registerSheet?.setEventListener(ResultCallback { renavam, document, state ->
            vehicle?.renavam = renavam
            vehicle?.ownersDocument = document
            vehicle?.state = state
            registerSheet?.hide()
            onConnectivityChanged(true)
        })

        // Register vehicle
        binding.registerVehicleButton.setOnClickListener { openVehicleRegister() }

        // Select another vehicle
        binding.emptyState.selectVehicleButton.setOnClickListener { openVehiclesList() }

        // Pull to refresh
        binding.swipeRefresh.setColorSchemeColors(getColor(R.color.colorAccent))
        // Pull to refresh uses the same reload. The spinner stops in the response or failure
        // handler for the matching request.
        binding.swipeRefresh.setOnRefreshListener { onConnectivityChanged(true) }

        cardAdapter = ChoiceOptionsAdapter(this)
        val spacing = SpacingItemDecoration(
            0,
            0,
            0,
            AppUtils.dpToPx(7F).toInt(),
            true
        )
        // Adds spacing between cards, with 7 dp converted to pixels as the fourth argument.
        binding.recyclerView.addItemDecoration(spacing)
        SpacerHelper.setLinearLayoutManager(binding.recyclerView, DividerItemDecoration.VERTICAL)
        binding.recyclerView.adapter = cardAdapter
        binding.recyclerView.isNestedScrollingEnabled = false

        // The first commit's card handler opens a card's flow by its id, else its submenu.
        cardAdapter?.itemClickListener = ItemClickListener(VehicleDashboardItemListener(this)::onItemSelected)
        // The pinned TOTAL_DEBTS header card opens its submenu the same way.
        cardAdapter?.headerClickListener = adapters.ItemRemovedListener { _, item, _ -> openSubmenu(item.data as SubmenuDashboard) }
    }

    /**
     * Rebuilds the list from the response. A null item list becomes empty, which clears the
     * adapter.
     */
    @Subscribe
    fun onEvent(event: VehicleDashboardResponseEvent) {
        if (event.request == ticketsRequest) {
            binding.swipeRefresh.isRefreshing = false

            @Suppress("UNCHECKED_CAST")
            val items = (event.items as List<SubmenuDashboard>?) ?: emptyList()
            // find takes the first TOTAL_DEBTS card as the header, while filter removes every card
            // with that id. Any duplicates therefore never appear. The other cards keep their
            // response order.
            val pinnedCard = items.find { card -> card.id == "TOTAL_DEBTS" }

            val otherCards = items.filter { card -> card.id != "TOTAL_DEBTS" }

            cardAdapter?.clear()

            if (pinnedCard != null) {
                cardAdapter?.addItem(
                    DateHeaderItem(
                        pinnedCard,
                        2,
                        R.layout.header_widget_vehicle_taxes,
                        48
                    )
                )
            }
            cardAdapter?.addItems(otherCards)

            // Forwarding runs only when the activity was not relaunched from recents and has not
            // forwarded yet. The flag is set before route is checked, so later responses never
            // forward, even when nothing matched.
            if ((intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) <= 0 && !routeForwarded) {
                routeForwarded = true

                if (route != null) {
                    // The route is compared with card ids after hyphens become underscores,
                    // ignoring case. For example, route "ipva-calculator" matches card
                    // "IPVA_CALCULATOR", and confirmedRoute becomes "ipva_calculator".
                    val routeCard = items.find { card ->
                        card.id.equals(
                            route?.replace("-", "_"),
                            ignoreCase = true
                        )
                    }
                    var confirmedRoute: String? = routeCard?.id?.lowercase(Locale.ROOT)

                    // Each alias check below overrides the earlier result only when its card
                    // exists, so the last matching alias wins. For example, "total-debits" with a
                    // LICENSING card present becomes "licensing", and "ipva-benefits" needs an
                    // IPVA or LICENSING card.
                    confirmedRoute = items.find { card ->
                        card.id == "CHECKPRICE" && route == "vehicle-consultation"
                    }?.id?.let { "vehicle-consultation" } ?: confirmedRoute

                    confirmedRoute = items.find { card ->
                        (card.id == "IPVA" || card.id == "LICENSING") && route == "ipva-benefits"
                    }?.id?.let { "ipva-benefits" } ?: confirmedRoute

                    confirmedRoute = items.find { card ->
                        card.id == "LICENSING" && route == "total-debits"
                    }?.id?.let { "licensing" } ?: confirmedRoute

                    // Continuing the example, "ipva_calculator" equals "IPVA_CALCULATOR" ignoring
                    // case and is rewritten to "ipva-calculator".
                    if (confirmedRoute?.equals(
                            "IPVA_CALCULATOR",
                            ignoreCase = true
                        ) == true
                    ) {
                        confirmedRoute = "ipva-calculator"
                    }

                    if (confirmedRoute != null) {
                        val options = Bundle()
                        options.putString("path", path)
                        options.putString("externalwebvalidation", externalValidation)
                        // TOTAL_DEBTS is true only for route "total-debits" with a LICENSING card
                        // present, the same case that mapped to "licensing".
                        options.putBoolean(
                            "TOTAL_DEBTS",
                            items.find { card -> card.id == "LICENSING" && route == "total-debits" } !== null
                        )

                        // The flow branches launch with these extras and return at once, skipping
                        // the loading hide at the end of this handler. FINES launches with 201 and
                        // the others with 0. A confirmed route not listed here opens nothing.
                        when (confirmedRoute) {
                            "licensing" -> {
                                FlowLauncher(
                                    this, "LICENSING"
                                ).apply { extras = options }.launch(0)
                                return
                            }
                            "ipva" -> {
                                FlowLauncher(
                                    this, "IPVA"
                                ).apply { extras = options }.launch(0)
                                return
                            }
                            "fines" -> {
                                FlowLauncher(
                                    this, "FINES"
                                ).apply { extras = options }.launch(201)
                                return
                            }
                            "crlv" -> {
                                FlowLauncher(
                                    this, "CRLV_DASHBOARD"
                                ).apply { extras = options }.launch(0)
                                return
                            }
                            "ipva-calculator" -> {
                                // routeCard is the card matched by id, so the calculator opens as
                                // its own submenu, with template and analytics.
                                routeCard?.run { openSubmenu(this) }
                            }
                            "vehicle-consultation" -> {
                                FlowLauncher(
                                    this, "CHECKPRICE"
                                ).apply { extras = options }.launch(0)
                                return
                            }
                            "ipva-benefits" -> {
                                val intent = Intent(this, VehicleTaxesBenefitsActivity::class.java)
                                intent.putExtra("ORIGIN", "HOME")
                                startActivity(intent)
                                transitionFromRight()
                                Analytics.getInstance(this).logAction("check_benefit")
                            }
                        }
                    } else if (route.toString()
                            .equals("taxes", ignoreCase = true) && path != null
                    ) {
                        // When no card confirms the route, a "taxes" route with path "renavam"
                        // asks for the RENAVAM, but only for a vehicle that lacks one.
                        if (vehicle?.renavam == null && path == "renavam") {
                            registerSheet?.show()
                        }
                    }
                }
            }

            binding.loadingView.hide()
        }
    }

    @Subscribe
    fun onEvent(event: VehicleDashboardFailure) {
        // A failure for the current request stops both loading indicators before the shared error
        // handling runs.
        if (event.request == ticketsRequest) {
            binding.loadingView.hide()
            binding.swipeRefresh.isRefreshing = false
            handleRequestError(event)
        }
    }

    @Subscribe
    fun onEvent(event: UpdateVehicleSuccessEvent) {
        if (event.request == vehicleUpdate) {
            binding.loadingView.hide()

            // Matched by equality above, the request is cast back to read the plate it sent.
            val update = event.request as UpdateVehicleRequest
            // The vehicle is read back by the request's plate; the saved vehicle of the response
            // stands in when it is not stored.
            vehicle = SessionStore.findVehicleByPlate(update.body.registrationPlate) ?: event.vehicle
            // The reload posts a dashboard request for the updated vehicle.
            onConnectivityChanged(true)
        }
    }

    @Subscribe
    fun onEvent(event: UpdateVehicleErrorEvent) {
        // Only the current update's errors are handled; the vehicle stays set to the selection
        // made in the sheet.
        if (event.request == vehicleUpdate) {
            binding.loadingView.hide()
            ValidationUtils.handleError(
                this,
                event,
                1,
                tag
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume under the tag set in onCreate.
        Analytics.getInstance(this).trackScreen(this, tag)
    }

    override fun onStart() {
        super.onStart()

        // Each time the screen becomes visible, it reloads the session's selected vehicle,
        // replacing the vehicle set earlier.
        this.vehicle = SessionStore.getSelectedVehicle(this)
        onConnectivityChanged(true)
    }
}
