/*
 * Home screen that shows the selected vehicle's cards in a two-column grid and keeps them current
 * through EventBus requests and replies. onConnectivityChanged posts a VehicleDebitTimed request
 * and keeps it in vehicleDebitEvent. The DashboardListLoadedEvent handler acts only on the reply
 * to that request: it fills empty card fields from config JSON, stores the cards in Realm and
 * redraws through updateDashboards, which reads from SessionStore when it is given null. After a
 * load, a dynamic city whose stored update deadline has passed triggers a city request, tracked in
 * cityRequestEvent. The CityEvent reply to that request sets the current city and the next
 * deadline.
 */
package br.com.dormerix.zonaazul.activity

import app.ui.ClickHandler
import app.analytics.AnalyticsTracker
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import br.com.dormerix.zonaazul.gson.JsonFieldFlattenFactory
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardVehicle
import br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.TrafficRestrictionStatusHelper
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import clicks.ClickDebouncer
import com.google.gson.GsonBuilder
import app.databinding2.FeatureFlags
import app.databinding2.MonthNames
import app.databinding.ActivityMainPlusBinding
import decoration.SpacingItemDecoration
import app.events.CityDetailFailure
import app.events.CityEvent
import app.events.AccountFetchFailure as DashboardErrorEvent
import app.events.DashboardListLoadedEvent
import app.events.StringPairHolder
import app.events.VehicleDebitTimed
import app.ui2.BaseMainActivity
import app.ui2.HomeClickListener
import home.DashboardAdapter
import app.ui2.MainPlusScrollListener as DashboardScrollListener
import app.ui2.ItemClickListener
import io.realm.Realm
import io.realm.RealmList
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import config.AppConfig2
import app.support.CityProvider
import session.SessionStore
import app.core.tasks.CapturedTask as UpdateVehicleDebtsTask
import app.core.tasks.VehicleTransaction
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback

class MainPlusActivity : BaseMainActivity() {
    /**
     * Assigned in onCreate. Since the property is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException, and onUserChanged and onStart both read it.
     */
    lateinit var binding3: ActivityMainPlusBinding
    /**
     * The newest card request. The load and error handlers act only when a reply's request equals
     * this value, and each onConnectivityChanged call replaces it.
     */
    var vehicleDebitEvent: VehicleDebitTimed? = null
    /**
     * The newest city request. CityEvent and CityDetailFailure replies are handled only when their
     * request equals this value.
     */
    var cityRequestEvent: StringPairHolder? = null
    /**
     * Created in onCreate, so every use goes through a safe call and does nothing before then.
     */
    var dashboardAdapter: DashboardAdapter? = null

    /**
     * The connected flag is not read: every call posts a new card request for the selected
     * vehicle. With no vehicle, all four request fields are null and the id is -1. Both
     * onUserChanged and refreshDashboards use this to ask for cards.
     */
    override fun onConnectivityChanged(connected: Boolean) {
        val vehicleId = vehicle?.id ?: -1L
        val vehicleDebitRequest = VehicleDebitRequest(
            vehicle?.registrationPlate,
            vehicle?.renavam,
            vehicle?.ownersDocument,
            vehicle?.state
        )
        // The vehicle id goes in as the second argument and is read back as the request's time in
        // the load handler. That is how the stored cards get tied to this vehicle.
        vehicleDebitEvent = VehicleDebitTimed(vehicleDebitRequest, vehicleId)
        EventBus.getDefault().post(vehicleDebitEvent)
    }

    override fun getGpsMessageId() = R.string.gps_search_address_message

    /**
     * Only records the screen view for analytics, and skips it while the activity is finishing.
     */
    override fun setupViews() {
        if (!isFinishing) {
            AnalyticsTracker.getInstance(this).trackScreen(this, tag)
        }
    }

    override fun refreshUserSession(): Boolean {
        // With no selected vehicle, the list is redrawn from whatever SessionStore holds for id
        // -1.
        if (vehicle == null) {
            updateDashboards(null)
        }
        return super.refreshUserSession()
    }

    override fun resetCityData() {
        // Passing null here clears the cards. On API 27 and below, the scroll offset is also
        // reset.
        dashboardAdapter?.submitItems(null)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            recycler?.scrollY = 0
        }
    }

    override fun updateZonaAzulDashboard() {
        // Any pending refresh is removed first, so repeated calls leave at most one scheduled run.
        handler.removeCallbacks(refreshRunnable)
        // Both flags below read the vehicle's activation, but hasPendingCads also needs the user's
        // last known cads to be present.
        val hasCads = user?.funds?.lastKnownCads != null
        val activated = vehicle?.activation != null && !AppUtils.isSilentActivation(vehicle)
        val hasPendingCads = hasCads && vehicle?.activation?.pendingOrder != null
        // A refresh runs again one second later while the vehicle has a non-silent activation or a
        // pending order with known cads.
        if (activated || hasPendingCads) {
            handler.postDelayed(refreshRunnable, 1000)
        }
        if (activated) {
            val list = dashboardAdapter?.items
            // Only the ZONA_AZUL card changes. It gets the current user and vehicle and is redrawn
            // in place, with itself as the payload. Each card in the adapter needs a non-null id,
            // or !! throws.
            if (!list.isNullOrEmpty() && vehicle?.activation != null) {
                list.forEachIndexed { i, dashboard ->
                    if ("ZONA_AZUL" == dashboard.id!!) {
                        dashboard.user = user
                        dashboard.vehicle = vehicle
                        dashboardAdapter?.notifyItemChanged(i, dashboard)
                    }
                }
            }
        }
    }

    override fun onUserChanged(user: User?) {
        // Nothing loads until a city is chosen: the location lookup picks one.
        if (CityProvider.getCurrentCity() == null) {
            ensureCityLocation()
            return
        }

        // The selected vehicle is loaded only when none is set yet, so the card request that
        // follows carries its data.
        if (vehicle == null) {
            vehicle = SessionStore.getSelectedVehicle(this)
        }
        onConnectivityChanged(false)
        super.onUserChanged(user)
        binding3.setUser(user)
        // A null user is still bound to the layout above, but nothing after this point runs for
        // it.
        if (user == null) {
            return
        }
        this.user = user
        // The selection is read again unconditionally, so the vehicle set above is replaced by
        // whatever SessionStore now holds.
        vehicle = SessionStore.getSelectedVehicle(this)
        binding3.setVehicle(vehicle)
        updateZonaAzulDashboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android needs window features requested before setContentView, which DataBindingUtil
        // calls on the next lines.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setExitSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementsUseOverlay = false
        binding3 = DataBindingUtil.setContentView(this, R.layout.activity_main_plus)
        tag = AnalyticsTracker.screenName(null, R.string.screen_home, this)
        // The binding's views are handed to the inherited fields before super.onCreate runs below.
        appBar = binding3.appBarInclude
        drawerLayout = binding3.drawerLayout
        navViews = binding3.navigationView
        recycler = binding3.recycler
        swipeRefresh = binding3.refreshLayout
        vehicleSheet = binding3.selectComponent
        vehicleSheet?.activity = this
        selectCityLayout = binding3.selectCityLayout
        binding = binding3.componentMenu
        floatingButton = binding3.fab
        loading = binding3.loadingView
        buttons = binding3.suspendedAccount

        super.onCreate(savedInstanceState)
        // The ZUL_PARK_OPTION preference is reset to false on every creation of this screen.
        AppUtils.putBooleanPref(this, "ZUL_PARK_OPTION", false)
        setupDrawer()

        appBar?.helpButton?.visibility = View.INVISIBLE
        FeatureFlags.ran
        binding3.signUpButton.visibility = View.GONE
        // Repeated taps are filtered by ClickDebouncer before they reach ClickHandler.
        binding3.signUpButton.setOnClickListener(ClickDebouncer(ClickHandler(this, 20)))
        // The vehicle control and "Adicionar veículo": the vehicle sheet, or the vehicle form when
        // there is no vehicle.
        val vehicleControl = HomeClickListener(this, 4)
        binding3.selectVehicle.setOnClickListener(vehicleControl)
        binding3.addVehicleLayout.findViewById<View>(R.id.action_button_add_vehicle)?.setOnClickListener(vehicleControl)

        dashboardAdapter = DashboardAdapter(this)
        recycler?.adapter = dashboardAdapter
        // Cards are laid out in two vertical columns whose heights can differ.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recycler?.layoutManager = layoutManager
        val decoration = SpacingItemDecoration(
            AppUtils.dpToPx(8f).toInt(), AppUtils.dpToPx(8f).toInt(), 0, AppUtils.dpToPx(15f).toInt(), true)
        recycler?.addItemDecoration(decoration)
        dashboardAdapter?.onItemClickListener = ItemClickListener(this, 7)
        // Falls back to 0 when the select-city layout or its layout params are missing. Both
        // heights go to the scroll listener.
        val selectCityHeight = selectCityLayout?.layoutParams?.height ?: 0
        val maxHeight = binding3.signUpButton.layoutParams.height
        recycler?.viewTreeObserver?.addOnScrollChangedListener(
            DashboardScrollListener(this, selectCityHeight, maxHeight)
        )
    }

    /**
     * Turns a server reply into stored, displayed cards. Replies to any request other than
     * vehicleDebitEvent are ignored.
     */
    @Subscribe
    fun onEvent(event: DashboardListLoadedEvent) {
        if (event.request == vehicleDebitEvent) {
            @Suppress("UNCHECKED_CAST")
            val debts = (event.entries as List<Dashboard?>?)?.toMutableList()
            debts?.forEachIndexed { i, entry ->
                var dashboard: Dashboard = entry ?: return@forEachIndexed
                val contentKey = dashboard.contentKey
                if (contentKey != null) {
                    // Runs only when config JSON exists for the key. The JSON is parsed into a
                    // Dashboard with the flattening adapter, and the key is written back onto the
                    // result.
                    val cmsDto = AppUtils.getConfigJson(contentKey)?.run {
                        GsonBuilder()
                            .registerTypeAdapterFactory(JsonFieldFlattenFactory(Dashboard::class.java, 0))
                            .create()
                            .fromJson(toString(), Dashboard::class.java).apply {
                                this.contentKey = contentKey
                            }
                    }
                    if (cmsDto != null) {
                        // Server values win and config only fills the nulls. For example, server
                        // title "A" with a null subtitle, plus a config subtitle "B", gives title
                        // "A" and subtitle "B". Fields not listed here take the constructor's
                        // defaults.
                        dashboard = Dashboard(
                            id = dashboard.id ?: cmsDto.id,
                            title = dashboard.title ?: cmsDto.title,
                            subtitle = dashboard.subtitle ?: cmsDto.subtitle,
                            badgeText = dashboard.badgeText ?: cmsDto.badgeText,
                            badgeStyle = dashboard.badgeStyle ?: cmsDto.badgeStyle,
                            imageUrl = dashboard.imageUrl ?: cmsDto.imageUrl,
                            imageRenderingMode = dashboard.imageRenderingMode ?: cmsDto.imageRenderingMode,
                            status = dashboard.status ?: cmsDto.status,
                            statusText = dashboard.statusText ?: cmsDto.statusText,
                            statusColor = dashboard.statusColor ?: cmsDto.statusColor,
                            backgroundColor = dashboard.backgroundColor ?: cmsDto.backgroundColor,
                            theme = dashboard.theme ?: cmsDto.theme,
                            style = dashboard.style ?: cmsDto.style,
                            type = dashboard.type ?: cmsDto.type,
                            url = dashboard.url ?: cmsDto.url,
                            profileDataRequirement = dashboard.profileDataRequirement ?: cmsDto.profileDataRequirement,
                            contentLayout = dashboard.contentLayout ?: cmsDto.contentLayout,
                            interfaceStyleImage = dashboard.interfaceStyleImage ?: cmsDto.interfaceStyleImage,
                            aspectRatio = dashboard.aspectRatio ?: cmsDto.aspectRatio,
                            aspectRatioKey = dashboard.aspectRatioKey ?: cmsDto.aspectRatioKey,
                            imageKey = dashboard.imageKey ?: cmsDto.imageKey,
                            imageScaleType = dashboard.imageScaleType ?: cmsDto.imageScaleType,
                            contentKey = dashboard.contentKey ?: cmsDto.contentKey,
                            inboxId = dashboard.inboxId ?: cmsDto.inboxId,
                            stack = dashboard.stack ?: cmsDto.stack
                        )
                    }
                }
                // Stacked items go through the same lookup. Items without a content key are kept
                // as they are, and a merged item carries only the eight fields listed below.
                dashboard.stack?.items?.also { stackItems ->
                    val itemList = stackItems.map { item ->
                        val itemKey = item.contentKey ?: return@map item
                        val cmsStackItem = AppUtils.getConfigJson(itemKey)?.run {
                            GsonBuilder()
                                .registerTypeAdapterFactory(JsonFieldFlattenFactory(Dashboard::class.java, 0))
                                .create()
                                .fromJson(toString(), Dashboard::class.java).apply {
                                    this.contentKey = itemKey
                                }
                        }
                        if (cmsStackItem != null) {
                            Dashboard(
                                id = item.id ?: cmsStackItem.id,
                                imageUrl = item.imageUrl ?: cmsStackItem.imageUrl,
                                imageRenderingMode = item.imageRenderingMode ?: cmsStackItem.imageRenderingMode,
                                type = item.type ?: cmsStackItem.type,
                                url = item.url ?: cmsStackItem.url,
                                interfaceStyleImage = item.interfaceStyleImage ?: cmsStackItem.interfaceStyleImage,
                                contentKey = item.contentKey ?: cmsStackItem.contentKey,
                                inboxId = item.inboxId ?: cmsStackItem.inboxId
                            )
                        }
                        else {
                            item
                        }
                    }
                    // The stack gets a fresh RealmList holding the mapped items, in the same
                    // order.
                    dashboard.stack?.items = RealmList<Dashboard>().also { it.addAll(itemList) }
                }
                // The merged card replaces the entry at the same index, so order and null gaps are
                // kept.
                debts[i] = dashboard
            }
            val origin = event.request as VehicleDebitTimed?
            val vehicleId = origin?.time ?: -1L
            // use closes the Realm instance after the transaction has stored the cards under the
            // vehicle id.
            Realm.getDefaultInstance().use {
                it.executeTransaction(UpdateVehicleDebtsTask(it, vehicleId, debts))
            }
            // Redraws from SessionStore rather than from debts directly, so the list shows what
            // was stored.
            updateDashboards(null)

            val delay: Long = if (AppUtils.isDynamicCity()) {
                // Despite its name, this preference holds a deadline timestamp in milliseconds.
                val defaultValue = AppUtils.getLongPref(this, "CITY_UPDATE_INTERVAL")
                // A value below zero means no deadline is stored. The new one is now plus the
                // configured number of hours, and it is saved. For example, 24 hours gives now +
                // 86,400,000 ms, so the delay comes out positive.
                val lastUpdate = if (defaultValue < 0) {
                    AppUtils.getConfigLong("city_update_interval").run {
                        System.currentTimeMillis() + TimeUnit.HOURS.toMillis(this)
                    } .also {
                        AppUtils.putLongPref(this, "CITY_UPDATE_INTERVAL", it)
                    }
                } else {
                    defaultValue
                }
                lastUpdate - Calendar.getInstance().timeInMillis
            } else {
                // A city that is not dynamic always gets a positive delay, so no city request is
                // made from here.
                100
            }
            // A negative delay means the deadline has passed, so a city request is posted and its
            // reply hides the loading. Otherwise the refresh indicator and loading end here.
            if (delay < 0) {
                cityRequestEvent = StringPairHolder(city?.id, city?.cityCode)
                EventBus.getDefault().post(cityRequestEvent)
            } else {
                stopRefreshing()
                hideLoading()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is updated after the base class's resume has run.
        updateAppBarTitle()
    }

    override fun onStart() {
        vehicle = SessionStore.getSelectedVehicle(this)
        binding3.setVehicle(vehicle)

        vehicle?.activation?.also {
            // Milliseconds since the activation started. A missing start date counts from epoch 0,
            // which makes this the whole current time.
            val millisActivation = Date().time - (it.startDate?.time ?: 0)
            // activation ended more than fifteen minutes ago
            if (millisActivation > 0 && millisActivation - it.totalTime * 1000 > 900000L) {
                val vehicleId = vehicle?.id ?: return@also
                Realm.getDefaultInstance().use { realm ->
                    val vehicleAux = realm.where(Vehicle::class.java).equalTo("id", vehicleId).findFirst()
                    if (vehicleAux != null) {
                        realm.executeTransaction(VehicleTransaction(vehicleAux, 1))
                    }
                }
            }
        }

        // Loading is shown before the base class's onStart runs.
        showLoading()
        super.onStart()
        val prefs = AppUtils.getPrefs(this, "PREFS_UTILS")
        // Accounts with ROLE_CHARGEBACK skip drawing the cached cards and refreshing the Zona Azul
        // card.
        if (prefs.getBoolean("ROLE_CHARGEBACK", false)) {
            return
        }
        FeatureFlags.ran

        val vehicleId = vehicle?.id ?: -1L
        val cachedDebts = SessionStore.getDashboards(vehicleId)
        val showDebtsLoading = cachedDebts.isNullOrEmpty()
        if (showDebtsLoading) {
            showLoading()
        }
        // Cached cards are drawn first; fresh ones come only when a card request's reply arrives.
        updateDashboards(null)
        updateZonaAzulDashboard()
    }

    /**
     * Shows the selected vehicle's cards with their live fields cleared and placeholder titles
     * set, then asks the server for fresh ones.
     */
    override fun reloadVehicles() {
        updateZonaAzulDashboard()
        binding3.setVehicle(vehicle)
        val dashboards = Realm.getDefaultInstance().use {
            // The vehicle id comes from the VEHICLE_SELECTED_ID preference, not from the vehicle
            // field.
            val lastVehicleId = AppUtils.getLongPref(this, "VEHICLE_SELECTED_ID")
            val vehicle = it.where(DashboardVehicle::class.java).equalTo("id", lastVehicleId).findFirst()
            // The cards are copied out of Realm, so the edits below need no transaction and leave
            // the stored cards unchanged. With no match the result is null, and updateDashboards
            // then falls back to SessionStore.
            val dashboards = if (vehicle != null) it.copyFromRealm(vehicle.dashboards) else null

            dashboards?.forEach { dashboard ->
                dashboard.badgeText = null
                dashboard.badgeStyle = null
                dashboard.imageUrl = null
                dashboard.status = null
                dashboard.statusColor = null
                dashboard.statusText = null
                dashboard.widget = null
                dashboard.stack = null
                var title: String? = null
                // Ids without a subtitle resource keep this "..." placeholder, ZONA_AZUL included.
                // Unknown ids also keep a null title.
                var subtitle: String? = "..."
                val titleId: Int?
                val subtitleId: Int?
                when (dashboard.id!!) {
                    "ZONA_AZUL" -> {
                        title = AppConfig2.getZonaAzulTitle()
                        subtitleId = null
                        titleId = null
                    }
                    "TOLL" -> {
                        subtitleId = R.string.zul_toll_description
                        titleId = R.string.zul_toll
                    }
                    "TAXES" -> {
                        subtitleId = R.string.zul_vehicle_taxes_description
                        titleId = R.string.zul_vehicle_taxes
                    }
                    "INSURANCE" -> {
                        subtitleId = R.string.zul_insurance_description
                        titleId = R.string.zul_insurance
                    }
                    "INSURER" -> {
                        subtitleId = R.string.zul_insurer_description
                        titleId = R.string.zul_insurer
                    }
                    "TAG" -> {
                        // TAG is the only case that sets a style and status here, after they were
                        // cleared above. Its subtitle comes from config.
                        subtitleId = null
                        titleId = R.string.zul_tag
                        subtitle = AppUtils.getConfigString("tag_request_tagline")
                        dashboard.style = "LARGE_TAG"
                        dashboard.status = "MISSING"
                    }
                    "FUEL" -> {
                        subtitleId = R.string.zul_fueling_description
                        titleId = R.string.zul_fueling
                    }
                    "FIND_PARKING", "ESTAPAR" -> {
                        subtitleId = R.string.zul_garage_description
                        titleId = R.string.zul_garage
                    }
                    "MAINTENANCE" -> {
                        subtitleId = R.string.zul_maintenance_description
                        titleId = R.string.zul_maintenance
                    }
                    "TRAFFIC_RESTRICTION" -> {
                        subtitleId = R.string.zul_traffic_restrictions_description
                        titleId = R.string.zul_traffic_restrictions
                    }
                    "BATTERY" -> {
                        subtitleId = R.string.zul_battery_description
                        titleId = R.string.zul_battery
                    }
                    "DEALERSHIPS" -> {
                        subtitleId = R.string.dealerships_navigation_title
                        titleId = R.string.zul_dealerships
                    }
                    "CAR_VALUATION" -> {
                        subtitleId = R.string.zul_car_valuation_description
                        titleId = R.string.zul_car_valuation
                    }
                    else -> {
                        subtitleId = null
                        titleId = null
                    }
                }
                if (titleId != null) {
                    // Titles from resources are uppercased with the default locale. The ZONA_AZUL
                    // title from config is not.
                    title = getString(titleId).uppercase(Locale.getDefault())
                }
                if (subtitleId != null) {
                    subtitle = getString(subtitleId)
                }
                // WEBVIEW cards keep their own title and subtitle, whatever mapping was chosen
                // above.
                if (dashboard.type == "WEBVIEW") {
                    title = dashboard.title
                    subtitle = dashboard.subtitle
                }
                dashboard.title = title
                dashboard.subtitle = subtitle
            }
            // Returned from the use block, so the Realm instance closes once the copies are
            // edited.
            dashboards
        }
        Log.i("DASHBOARD>>", "resetDashboardDatabase: $dashboards")
        updateDashboards(dashboards)
        // The placeholders stay on screen until the reply to this request arrives.
        refreshDashboards()
    }

    /**
     * Asks the server for the current vehicle's cards again; the reply (DashboardListLoadedEvent) stores
     * them and updates the list.
     */
    fun refreshDashboards() {
        onConnectivityChanged(true)
    }

    /**
     * Adds live state to the cards and shows them. A null argument means the cards SessionStore
     * holds for the vehicle id, or for -1 when there is no vehicle.
     */
    fun updateDashboards(dashboards: List<Dashboard>?) {
        val vehicleId = vehicle?.id ?: -1L
        val dashboardList = dashboards ?: SessionStore.getDashboards(vehicleId)
        dashboardList?.forEach {
            // When no vehicle is set, the selected one is loaded on the first card and then shared
            // by every card.
            if (vehicle == null) {
                vehicle = SessionStore.getSelectedVehicle(this)
            }
            it.vehicle = vehicle
            when (it.id) {
                "ZONA_AZUL" -> {
                    it.user = user
                    // A pending order on the user or the activation shows a warning badge with
                    // "1". This branch never clears an earlier badge.
                    if (user?.pendingOrder != null || vehicle?.activation?.pendingOrder != null) {
                        it.badgeStyle = "WARNING"
                        it.badgeText = "1"
                    }
                }
                "TRAFFIC_RESTRICTION" -> {
                    val status = TrafficRestrictionStatusHelper.getStatus(this, vehicle)
                    val extraRole = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false)
                    // Without the extra role, or without a vehicle, the base subtitle is the
                    // literal "de veículos".
                    var subtitle = if (extraRole && vehicle != null) {
                        getString(R.string.home_traffic_restriction_inactive_subtitle)
                    } else "de veículos"
                    if (extraRole) {
                        when (status) {
                            "TODAY_ACTIVE" -> {
                                // Calendar numbers days from Sunday = 1 to Saturday = 7, so Monday
                                // (2) picks the even subtitle and Tuesday (3) the odd one.
                                val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                val finalPlate = if (day % 2 == 0) {
                                    getString(R.string.home_traffic_restriction_even_subtitle)
                                } else {
                                    getString(R.string.home_traffic_restriction_odd_subtitle)
                                }
                                subtitle = getString(R.string.home_traffic_restriction_subtitle).format(finalPlate)
                            }
                            "TODAY_ACTIVE_EARLY" -> {
                                val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                val finalPlate = if (day % 2 == 0) {
                                    getString(R.string.home_traffic_restriction_even_subtitle)
                                } else {
                                    getString(R.string.home_traffic_restriction_odd_subtitle)
                                }
                                subtitle = getString(R.string.home_traffic_restriction_subtitle).format(finalPlate)
                            }
                            "SUSPENDED" -> {
                                subtitle = getString(R.string.home_traffic_restriction_suspended_subtitle)
                            }
                        }
                    } else {
                        when (status) {
                            "TODAY_ACTIVE" -> {
                                // The two active cases read different positions of the same list:
                                // 3 here and 1 for TODAY_ACTIVE_EARLY.
                                val finalPlate = TrafficRestrictionStatusHelper.getActiveFinalPlates()[3]
                                subtitle = getString(R.string.home_traffic_restriction_active_subtitle).format(finalPlate)
                            }
                            "TODAY_ACTIVE_EARLY" -> {
                                val finalPlate = TrafficRestrictionStatusHelper.getActiveFinalPlates()[1]
                                subtitle = getString(R.string.home_traffic_restriction_active_subtitle).format(finalPlate)
                            }
                            "TODAY", "TODAY_EARLY" -> {
                                val day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
                                // Shifts the day number down by two, so Monday is index 0 and
                                // Friday is index 4. An empty plate is used when that entry is
                                // null.
                                val restriction: TrafficRestrictionWeekDay? = MonthNames.weekDays[day - 2]
                                subtitle = getString(R.string.home_traffic_restriction_subtitle)
                                    .format(if (restriction != null) restriction.finalPlate else "")
                            }
                            "SUSPENDED" -> {
                                subtitle = getString(R.string.home_traffic_restriction_suspended_subtitle)
                            }
                        }
                    }
                    it.subtitle = subtitle
                    it.status = status
                }
                "TAG" -> it.style = "LARGE_TAG"
                else -> {}
            }
        }
        // A null list leaves the adapter's current items as they are.
        if (dashboardList != null) {
            dashboardAdapter?.submitItems(dashboardList)
        }

        // On API 27 and below, the list is also scrolled back to the top after every update.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            recycler?.scrollY = 0
        }
        Log.i("DASHBOARD>>", "update: $dashboardList")
    }

    @Subscribe
    fun onEvent(event: DashboardErrorEvent) {
        if (event.request == vehicleDebitEvent) {
            hideLoading()
            val vehicleId = vehicle?.id ?: -1L
            val dashboardList = SessionStore.getDashboards(vehicleId)
            when {
                // With the network up, the error goes to the shared handler and the cache is not
                // redrawn.
                AppUtils.isNetworkAvailable(this) -> handleRequestError(event)
                dashboardList != null -> updateDashboards(dashboardList)
            }
        }
    }

    @Subscribe
    @Throws(IOException::class)
    fun onEvent(event: CityEvent) {
        // Makes the received city current and clears the cached city bounds.
        if (event.request == cityRequestEvent) {
            hideLoading()
            val city = event.city
            this.city = city

            AppUtils.cityBounds = null
            CityProvider.setCurrentCity(city)

            // The config is refreshed before the interval is read, so the deadline uses the new
            // city's value. For example, 6 hours sets now + 21,600,000 ms.
            AppConfig2.refresh(this)
            val interval = AppUtils.getConfigLong("city_update_interval")
            AppUtils.putLongPref(this, "CITY_UPDATE_INTERVAL", System.currentTimeMillis() + TimeUnit.HOURS.toMillis(interval))
        }
    }

    @Subscribe
    fun onEvent(event: CityDetailFailure) {
        if (event.request == cityRequestEvent) {
            hideLoading()
            ValidationUtils.handleError(this, event, 1, tag)
        }
    }
}
