/*
 * Base activity for the home screens. On create it wires the side menu, app bar, city pickers,
 * vehicle sheet and support button. On start it reconciles the city and session and routes any
 * launch extras. It talks to the rest of the app through EventBus: it keeps the request objects it
 * posts (pendingRequest, locationRequest, loginRequest) and acts on a response only when the
 * response's request matches the one kept. A city change runs selectCity, then, in multi-city
 * mode, a fresh login whose UserStoredEvent triggers applyCity, and finally a user fetch. Prefs
 * under "PREFS_UTILS" and the routeForwarded flag coordinate one-shot launch routing between
 * onStart, refreshUserSession and handleLaunchIntent.
 */
package app.ui2

import app.analytics.AnalyticsTracker
import clicks.ClickDebouncer
import app.compose.clickable.TemplateFiller
import config.AppConfig2
import app.support.CityProvider
import session.SessionStore
import crash.CrashReporter
import app.location.BookingDashboardPresenter
import app.location.LocationResultListener
import app.location.RedeemRequest
import app.databinding.ButtonsBinding
import app.databinding.ComponentMenuBinding
import app.analytics2.DialogFactory
import app.events.AgentFailure
import app.events.ReferralCodeHolder
import app.events.SignInFailure
import app.events.CityResetEvent
import app.events.UserFetchRequest
import app.events.ErrorEvent
import app.events.GeoPointHolder
import app.events.NearbyCitiesEvent
import app.events.LoginRequest
import app.events.SyncFailureEvent
import app.events.UserStoredEvent
import app.flow.FlowLauncher
import app.flow.UnreadCountEvent
import links.LinkOpener
import adapters.DateHeaderItem
import app.nav.NavigationDrawerListener
import app.util.messages.BadgeDrawable
import app.util.messages.FooterClickListener
import app.util.messages.ItemClickListener
import app.util.messages.ItemSheet
import app.util.messages.SelectVehicleListener
import app.util.messages.SheetPanel

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity
import br.com.dormerix.zonaazul.activity.MainActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.NoConnectionActivity
import br.com.dormerix.zonaazul.activity.TypeFormWebViewActivity
import br.com.dormerix.zonaazul.activity.VehicleListActivity
import br.com.dormerix.zonaazul.activity.SuspendedAccountHistoryActivity
import br.com.dormerix.zonaazul.activity.dialog.ShareDialog
import br.com.dormerix.zonaazul.activity.help.HelpCenterActivity
import br.com.dormerix.zonaazul.model.City
import br.com.dormerix.zonaazul.model.CityRepo
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.RedeemOrder
import br.com.dormerix.zonaazul.model.SupportCenter
import br.com.dormerix.zonaazul.model.User
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.service.WarningNotificationService
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.MetricsUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.LoadingView
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.dormerix.zonaazul.view.appBar.CustomAppBarCity
import br.com.dormerix.zonaazul.worker.DailyWorker
import br.com.jalravo.bhz.R

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import io.intercom.android.sdk.Intercom
import io.realm.Realm

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subclasses provide the views and the city, dashboard and vehicle reactions. This class
 * implements menu selection for the main, secondary and fleet navigation views, all three
 * registered in setupDrawer.
 */
abstract class BaseMainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Replaced by a new instance on each registerPendingRequest. The ErrorEvent handler compares
     * by identity, so an error answering an older fetch is ignored.
     */
    var pendingRequest: UserFetchRequest? = null
    /**
     * Posted by requestCityLocation. NearbyCitiesEvent and AgentFailure handlers act only when
     * their request equals this value.
     */
    var locationRequest: GeoPointHolder? = null

    var appBar: CustomAppBarCity? = null
    var binding: ComponentMenuBinding? = null
    /**
     * Created only by setupDrawer. onStart attaches the help badge only when this is non-null, so
     * a screen that never calls setupDrawer gets no badge.
     */
    var drawerToggle: DrawerToggleController? = null
    /**
     * Rebuilt on every onStart and handed to the drawer toggle. updateHelpBadge changes its
     * colour, text and visibility.
     */
    var badgeDrawable: BadgeDrawable? = null
    /**
     * Holds the help menu item's action view. It is re-read from the item on each updateHelpBadge
     * call rather than trusted across calls.
     */
    var helpBadgeView: View? = null

    var drawerLayout: DrawerLayout? = null
    var userNameView: TextView? = null
    var mainNavigation: NavigationView? = null
    var secondaryNavigation: NavigationView? = null
    var fleetNavigation: NavigationView? = null
    /** The screen's own navigation view beside the drawer menu, when its layout has one. */
    var navViews: NavigationView? = null
    var selectCityLayout: RelativeLayout? = null
    var floatingButton: FloatingActionButton? = null
    var buttons: ButtonsBinding? = null
    var vehicleSheet: SelectVehicleBottomSheet? = null
    var fullSheet: SheetPanel? = null
    var swipeRefresh: SwipeRefreshLayout? = null
    var loading: LoadingView? = null
    var loggedCityCombo: ItemSheet? = null
    var cityCombo: ItemSheet? = null

    /**
     * The city currently applied to the screen. selectedCity is the target of an ongoing
     * selectCity and is applied only after the optional re-login succeeds.
     */
    var city: City? = null
    var selectedCity: City? = null
    /**
     * Compose state filled from NearbyCitiesEvent with the server's nearby city list. It starts
     * null until the first answer.
     */
    val citiesState: MutableState<List<City?>?> = mutableStateOf(null)
    var section: LinearLayout? = null
    var recycler: RecyclerView? = null
    var scrollView: NestedScrollView? = null

    /**
     * Obtained lazily on the first refreshContent and then reused for every later location
     * request.
     */
    var bookingPresenter: BookingDashboardPresenter? = null

    /**
     * Taken from the session user in refreshUserSession. If still null, handleLaunchIntent fills
     * it from user before use. It goes into the reseller URL and the HTTP deep link template.
     */
    var userId: Long? = null

    /**
     * Updated only by the location callback in refreshContent. requestCityLocation sends its
     * coordinates, or nulls when it is still unset.
     */
    var lastLocation: Location? = null
    /** The home's message list, refreshed for the last location (ActivityActionRunnable type 2). */
    var messageList: MessageList? = null
    /**
     * Passed as the "supportCenter" extra when the floating button opens the support center. It
     * may still be null at that point.
     */
    var supportCenter: SupportCenter? = null
    /**
     * Fixed during onCreate. It keeps updateAppBarTitle on the dashboard title and bindUserMenu
     * from running in refreshUserSession.
     */
    var isBetaProMain: Boolean = false
    /**
     * Set only when handleLaunchIntent starts a city switch for a routed city. cityRouteRedirect()
     * consumes it so the launch extras are routed once more after the new city is in place.
     */
    var cityRouteRedirect: Boolean = false

    var resumedFlag: Boolean = true
    var vehiclesReloadPending: Boolean = false

    /**
     * Set to true on every menu choice and never reset here.
     */
    var navigationSelected: Boolean = false

    /** Set by the home screens, which stay at the root of the task. */
    var isMainScreen: Boolean = false

    /**
     * A detached copy of the cached dashboard read in onCreate. It supplies the title in the beta
     * layout of updateAppBarTitle.
     */
    var dashboard: Dashboard? = null

    /**
     * The handler and refreshRunnable pair runs the dashboard update. onPause and onStop both
     * remove pending callbacks so a queued refresh does not run while the screen is not in front.
     */
    val handler = Handler()
    val refreshRunnable = Runnable {
        updateZonaAzulDashboard()
    }

    /** A list of messages for a location. */
    interface MessageList {
        fun update(location: Location?)
    }

    /**
     * setupViews is the hook for subclasses to build their screen. It is not called from this
     * class.
     */
    abstract fun setupViews()
    /**
     * Called by applyCity after the new city is stored in CityProvider and config has been
     * refreshed, including when the city becomes null.
     */
    abstract fun resetCityData()
    /**
     * Run on every onResume and by refreshRunnable.
     */
    abstract fun updateZonaAzulDashboard()
    /**
     * Called after a vehicle is chosen or deleted in the vehicle sheet and after request codes 205
     * and 206 return RESULT_OK with a vehicle.
     */
    abstract fun reloadVehicles()

    /**
     * The onCreate body runs after BaseActivity's onCreate. binding, floatingButton, appBar and
     * the other views must already be assigned by then, because the fields below are read from
     * them. In particular, a null floatingButton fails the non-null cast of its layout params.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMainScreen = true

        // The Realm instance is closed right after the query, so the result is copied out. A
        // managed object cannot be read once its Realm is closed. When no row matches, dashboard
        // stays null.
        val realm = Realm.getDefaultInstance()
        val dashboardRealm = realm.where(Dashboard::class.java)
            .equalTo("id", "ZONA_AZUL")
            .findFirst()
        val dashboardCopy = dashboardRealm?.let { realm.copyFromRealm(it) }
        realm.close()
        dashboard = dashboardCopy

        val roleBetaPro = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)

        // The bottom padding equals the system navigation bar height so the last list item can
        // scroll above the bar. For example, a 48 px bar gives bottom padding 48, with 10 dp top
        // and 8 dp sides.
        val navigationBarHeight = AppUtils.getNavigationBarHeight(this)
        val paddingY = AppUtils.dpToPx(10f).toInt()
        val paddingX = AppUtils.dpToPx(8f).toInt()

        recycler?.setPadding(paddingX, paddingY, paddingX, navigationBarHeight)
        scrollView?.setPadding(paddingX, paddingY, paddingX, navigationBarHeight)

        // The floating button's bottom margin becomes 20 dp plus the navigation bar height, which
        // lifts it above the bar by the same amount as the lists.
        val params = floatingButton?.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            params.topMargin,
            params.rightMargin,
            AppUtils.dpToPx(20f).toInt() + navigationBarHeight
        )

        // These drawer views all come from binding. If binding is null they stay null, and every
        // later use goes through safe calls, so the menu simply does nothing.
        userNameView = binding?.menuName
        mainNavigation = binding?.menuPrimary
        secondaryNavigation = binding?.menuSecondary
        fleetNavigation = binding?.menuCorp
        section = binding?.userContent
        secondaryNavigation?.setPadding(0, 0, 0, navigationBarHeight)

        // Enabled and pressed states both get a color. Because the pressed state is listed first,
        // it matches first.
        val colorStates = arrayOf(
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_enabled)
        )
        val colors = intArrayOf(
            getColor(R.color.colorAccentDark),
            getColor(R.color.colorAccent)
        )
        mainNavigation?.itemIconTintList = ColorStateList(colorStates, colors)

        // Both the share button and the city selector live on the app bar. The selector only opens
        // loggedCityCombo, which exists only in multi-city mode.
        setSupportActionBar(appBar?.toolbar)

        appBar?.shareButton?.setOnClickListener {
            startActivity(Intent(this@BaseMainActivity, ShareDialog::class.java))
        }
        appBar?.select?.setOnClickListener {
            loggedCityCombo?.show(this@BaseMainActivity, city)
        }

        // True only when the beta role flag is set and localClassName equals MainActivity's class
        // name. It must be computed before updateAppBarTitle and before refreshUserSession read
        // it.
        isBetaProMain = (roleBetaPro && localClassName == MainActivity::class.java.name)
        // Read before updateAppBarTitle so the title shows the stored city, if any.
        city = CityProvider.getCurrentCity()

        updateAppBarTitle()
        // applyCity loads the support center when a city is chosen; a home opened with its city
        // already chosen (the deep link router's new home, a later start) loads it here.
        if (city != null) {
            // Passing false hides the button first. updateFloatingButton then starts the data
            // fetch when a user exists.
            updateFloatingButton(false)
        }

        selectCityLayout?.setOnClickListener {
            loggedCityCombo?.show(this@BaseMainActivity, city)
        }

        // The chosen vehicle is stored on the inherited vehicle field before reloadVehicles runs,
        // so the reload sees it. A delete only reloads, and a cancel does nothing.
        vehicleSheet?.eventListener = object : SelectVehicleListener {
            override fun onVehicleSelected(vehicle: Vehicle?) {
                this@BaseMainActivity.vehicle = vehicle
                reloadVehicles()
            }

            override fun onAdd() {
                openVehicleRegister()
            }

            override fun onDelete(id: Long?) {
                reloadVehicles()
            }

            override fun onCancel() {}
        }

        // The sheet gets a listener that relies on the interface's defaults. onBackPressed closes
        // this sheet when its state is anything other than 4 or 5.
        fullSheet = SheetPanel(this)
        fullSheet?.setEventListener(object : SheetPanel.EventListener {})

        // This is the picker shown after a location lookup. Tapping an item runs selectCity. The
        // footer, added only when location is unavailable, asks for the location again through
        // requestCityLocation.
        cityCombo = ItemSheet(this)
        cityCombo?.configureList(null, null, R.layout.item_combo_city, 40, false, false, R.id.confirm)
        cityCombo?.setItemEventListener(ItemClickListener { _, item -> selectCity(item as City?) })

        cityCombo?.setFooterEventListener(FooterClickListener { requestCityLocation() })

        // The logged-in city list is built once, here. The default city comes first, then each
        // feature-flagged city in a fixed order. In single-city mode loggedCityCombo stays null,
        // and the app-bar and layout taps that show it do nothing.
        if (AppConfig2.isMultiCity()) {
            val combo = ItemSheet(this)
            loggedCityCombo = combo
            val cities = ArrayList<City>()
            if (CityProvider.getDefaultCity() != null) {
                cities.add(CityProvider.getDefaultCity()!!)
            }
            if (AppUtils.isEnabled("city_jdn_enabled")) {
                cities.add(City("5bbeb5346ba44b8cc3d8c4a4", "Juazeiro do Norte", "JDN", "CE"))
            }
            if (AppUtils.isEnabled("city_cau_enabled")) {
                cities.add(City("5bbeb5346ba44b8cc3d8c45a", "Caucaia", "CAU", "CE"))
            }
            combo.configureList(cities, null, R.layout.item_city, 40, true, false)
            loggedCityCombo?.setItemEventListener(ItemClickListener { _, item -> selectCity(item as City?) })
        }

        // The suspension banner starts hidden. applyRoleVisibility at the end of onCreate shows it
        // again when the chargeback role is set. Its close button only hides it for the current
        // screen.
        buttons?.root?.visibility = View.GONE
        buttons?.close?.setOnClickListener { buttons?.root?.visibility = View.GONE }
        // The suspension banner opens the chargeback history (the home click handler's action 5).
        buttons?.root?.setOnClickListener {
            startActivityForResult(Intent(this, SuspendedAccountHistoryActivity::class.java), 0)
            transitionFromRight()
        }

        // The button morphs into the support center, which lists the configured support items.
        floatingButton?.setOnClickListener(ClickDebouncer(View.OnClickListener { view ->
            startActivity(Intent(this, br.com.dormerix.zonaazul.activity.SupportCenterActivity::class.java).putExtra("supportCenter", supportCenter),
                android.app.ActivityOptions.makeSceneTransitionAnimation(this, view, "shared_fab_transition").toBundle())
        }))

        // An error dialog can be requested through intent extras. It is shown only while the
        // activity is not finishing. A BadTokenException from a window that is going away is
        // reported instead of crashing.
        if (intent.getBooleanExtra("SHOW_ERROR_DIALOG", false)) {
            val title = intent.getStringExtra("ERROR_DIALOG_TITLE")
            val message = intent.getStringExtra("ERROR_DIALOG_MESSAGE")
            val dialog = AppUtils.dialogBuilder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.global_got_it_button_title) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                .create()
            if (!isFinishing) {
                try {
                    dialog.show()
                } catch (e: WindowManager.BadTokenException) {
                    CrashReporter.getInstance().report(e)
                }
            }
        }

        // Only the flag is removed. The title and message extras stay, but they are read only
        // while the flag is true.
        intent.removeExtra("SHOW_ERROR_DIALOG")

        // Notification payloads arriving with the launch intent are handled once here, on create.
        if (intent.extras?.containsKey("NOTIFICATION_MESSAGE_BUNDLE") == true) {
            handleNotificationIntent(intent)
        }

        val trafficRestriction = AppUtils.getPrefs(this, "PREFS_UTILS")
            .getBoolean("ROLE_TRAFFIC_RESTRICTION", false)
        val trafficRestrictionExtra = AppUtils.getPrefs(this, "PREFS_UTILS")
            .getBoolean("ROLE_TRAFFIC_RESTRICTION_EXTRA", false)
        // The daily work is scheduled only for users with one of the two traffic-restriction
        // roles. Its unique name and KEEP policy mean later launches leave an already scheduled
        // job untouched rather than restarting its 24-hour period.
        if (trafficRestriction || trafficRestrictionExtra) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = PeriodicWorkRequest.Builder(DailyWorker::class.java, 24, TimeUnit.HOURS)
                .setConstraints(constraints)
                .addTag("DAILY_WORK_MANAGER_TAG")
                .build()
            WorkManager.getInstance(this).enqueueUniquePeriodicWork(
                "DAILY_WORK_MANAGER_TAG",
                ExistingPeriodicWorkPolicy.KEEP,
                request
            )
        }

        // Runs last so that, in chargeback mode, its suspended-account title overrides the title
        // set earlier by updateAppBarTitle.
        applyRoleVisibility()
    }

    /**
     * The chargeback role switches the home into a suspended-account layout. The banner is shown,
     * the app bar is locked with its action buttons hidden, the session user is bound to the menu,
     * and buy credits is hidden. Without the role, the normal title is restored and buy credits
     * shown.
     */
    fun applyRoleVisibility() {
        val prefs = AppUtils.getPrefs(this, "PREFS_UTILS")
        var additionalNavHeight = 0
        val hasChargeback = prefs.getBoolean("ROLE_CHARGEBACK", false)
        buttons?.root?.visibility = if (hasChargeback) View.VISIBLE else View.GONE
        if (hasChargeback) {
            user = SessionStore.getUser()
            appBar?.title?.text = getString(R.string.suspended_account_navigation_title)
            appBar?.select?.isEnabled = false
            appBar?.arrowDown?.visibility = View.GONE
            appBar?.helpButton?.visibility = View.GONE
            appBar?.shareButton?.visibility = View.GONE
            bindUserMenu(user)

            val navHeight = AppUtils.getNavigationBarHeight(this)
            // The top margin uses the system dimen navigation_bar_height, or 0 when that resource
            // is missing. The bottom margin adds the bar height to the banner height. For example,
            // 48 px plus a 56 px banner_city_height gives 104 px.
            val resourceId = Resources.getSystem()
                .getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                additionalNavHeight = Resources.getSystem().getDimensionPixelSize(resourceId)
            }
            val citiesBannerHeight = AppUtils.getDimenByName(this, "banner_city_height").toInt()
            // The banner root must exist here, because a null layoutParams fails this non-null
            // cast.
            val layoutParams = buttons?.root?.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                additionalNavHeight,
                layoutParams.rightMargin,
                navHeight + citiesBannerHeight
            )
        } else {
            updateAppBarTitle()
        }
        val buyCreditsMenuItem = mainNavigation?.menu?.findItem(R.id.menu_item_buy_credits)
        buyCreditsMenuItem?.isVisible = !hasChargeback
    }

    /**
     * Requires drawerLayout to be set, since the toggle is built with drawerLayout!!. The
     * toolbar's navigation click is replaced so it always opens the start drawer. The toggle is
     * synced before it is registered, so the icon matches the drawer's current state.
     */
    fun setupDrawer() {
        drawerToggle = DrawerToggleController(this, drawerLayout!!, appBar?.toolbar)
        appBar?.toolbar?.setNavigationOnClickListener {
            drawerLayout?.openDrawer(GravityCompat.START)
        }
        val toggle = drawerToggle
        toggle?.syncToggleState()
        if (toggle != null) {
            drawerLayout?.addDrawerListener(toggle)
        }
        drawerLayout?.setScrimColor(getColor(R.color.black_30_percent))
        // Three drawer listeners are stacked: the toggle, a navigation listener and a menu
        // listener. All receive every drawer event.
        drawerLayout?.addDrawerListener(NavigationDrawerListener(this, 1))
        drawerLayout?.addDrawerListener(MenuDrawerListener(this))
        fleetNavigation?.setNavigationItemSelectedListener(this)
        mainNavigation?.setNavigationItemSelectedListener(this)
        secondaryNavigation?.setNavigationItemSelectedListener(this)
        // The user's section of the side menu closes the menu and opens the profile (the home
        // click handler's action 1, which nothing built hands on).
        section?.setOnClickListener {
            drawerLayout?.closeDrawers()
            FlowLauncher(this, "USER_EDIT").launch(-1)
        }
    }

    /**
     * Without a user, the drawer is locked closed and cannot be swiped open. Subclasses can
     * override this hook but should call it to keep the locking and the one-time routes below.
     */
    open fun onUserChanged(user: User?) {
        drawerLayout?.setDrawerLockMode(
            if (user == null) DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            else DrawerLayout.LOCK_MODE_UNLOCKED
        )
        // A route saved for after login is cleared before it is handled, so it runs only once even
        // if another user change follows. The deep link is told whether the launch came from
        // history.
        val routeWhenLogin = AppUtils.getPrefs(this, "PREFS_UTILS").getString("ROUTE_WHEN_LOGIN", null)
        if (!routeWhenLogin.isNullOrEmpty() && user != null) {
            AppUtils.putStringPref(this, "PREFS_UTILS", "ROUTE_WHEN_LOGIN", null)
            DeepLinkRouter.handleDeepLink(
                this,
                Uri.parse(routeWhenLogin),
                (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0,
                true,
                false
            )
        }
        // This check uses the activity's user field, not the parameter. The code is cleared and
        // then posted as a sticky ReferralCodeHolder, so a subscriber registering later still
        // receives it.
        val promotionUid = AppUtils.getPrefs(this, "PREFS_UTILS").getString("REFERRER_PROMOTION_UID", null)
        if (promotionUid != null && this.user != null) {
            Log.i("PROMO>>", "CALL AssociatePromotionCodeEvent: $promotionUid")
            AppUtils.putStringPref(this, "PREFS_UTILS", "REFERRER_PROMOTION_UID", null)
            EventBus.getDefault().postSticky(ReferralCodeHolder(promotionUid))
        }
    }

    /**
     * There are three title cases. With city selection enabled and no beta layout, it shows the
     * city name, or the app name when no city is set. In the beta layout it shows the capitalized
     * dashboard title or a default string. Otherwise it shows the app name. The city selector is
     * enabled, with its arrow shown, only in the first case.
     */
    fun updateAppBarTitle() {
        val userLoggedIn = AppConfig2.isCitySelectionEnabled() && !isBetaProMain
        val cityTitle = city?.city ?: getString(R.string.app_name)
        val dashboardTitle = dashboard?.title ?: getString(R.string.public_parking_park_button_title)

        appBar?.title?.text = if (userLoggedIn) cityTitle else if (isBetaProMain) {
            PriceFormatter.capitalizeWords(dashboardTitle)
        } else {
            getString(R.string.app_name)
        }

        appBar?.select?.isEnabled = userLoggedIn
        appBar?.arrowDown?.visibility = if (userLoggedIn) View.VISIBLE else View.GONE

        // The swipe-to-refresh colour and listener are set again on every call. Setting the
        // listener replaces the previous one.
        swipeRefresh?.setColorSchemeColors(getColor(R.color.colorAccent))
        swipeRefresh?.setOnRefreshListener {
            refreshContent()
        }
    }

    /**
     * This returns early when the chosen city has the same id as the current one. Passing null as
     * the chosen city never matches a non-null current id, so it goes on and applies null.
     */
    fun selectCity(city: City?) {
        val currentCityId = this.city?.id
        val selectedCityId = city?.id

        // For a dynamic city, a same-id selection is skipped only while
        // RESET_CITY_FOR_DYNAMIC_CITY is true. applyCity sets it, and onStart clears it when the
        // city's config is incomplete. Example: current id A, chosen A, flag false, so the city is
        // applied again.
        if (AppUtils.isDynamicCity()) {
            val resetForDynamicCity = AppUtils.getPrefs(this, "PREFS_UTILS")
                .getBoolean("RESET_CITY_FOR_DYNAMIC_CITY", false)
            if (this.city != null && currentCityId != null && currentCityId == selectedCityId && resetForDynamicCity) {
                return
            }
        } else if (this.city != null && currentCityId != null && currentCityId == selectedCityId) {
            return
        }

        // The loading view shown here is hidden by whichever path ends the change: the city combo
        // update, the login failure, or a sync failure.
        showLoading()
        selectedCity = city

        // In multi-city mode a logged-in user is logged in again for the new city. The city is
        // applied only when the matching UserStoredEvent arrives.
        if (AppConfig2.isMultiCity()) {
            val user = this.user
            if (user != null) {
                // When the user has no refresh token, a default one from AppUtils is used in the
                // login request.
                val refreshToken = user.refreshToken ?: AppUtils.defaultRefreshToken(this)
                loginRequest = LoginRequest(
                    user.socialProvider,
                    user.token,
                    null,
                    user.document,
                    null,
                    refreshToken,
                    null,
                    null
                )
                // UserStoredEvent and SignInFailure compare their request with this loginRequest
                // to tell a city-switch login from other logins.
                EventBus.getDefault().post(loginRequest)
                return
            }
        }

        // Reached in single-city mode, or in multi-city mode with no user. The city is applied
        // without resuming a city route.
        applyCity(selectedCity, false)
    }

    /**
     * Clears the cached city bounds and deletes every stored Dashboard, so the previous city's
     * dashboard is never shown for the new one. The city is then stored in CityProvider and config
     * is refreshed before the title, the subclass reset and the button update run. With routing in
     * multi-city mode it resumes the pending city route and skips the user fetch.
     */
    fun applyCity(city: City?, routing: Boolean) {
        AppUtils.cityBounds = null
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { r -> r.delete(Dashboard::class.java) }
        }
        this.city = city

        if (AppUtils.isDynamicCity()) {
            // The flag set here makes a later selectCity of the same dynamic city return early
            // until onStart clears it.
            AppUtils.putBooleanPref(this, "RESET_CITY_FOR_DYNAMIC_CITY", true)
        }

        if (this.city != null) {
            // Analytics user properties are written only for a non-null city. The pref recorded
            // here keeps onStart from writing them a second time.
            val analytics = FirebaseAnalytics.getInstance(this)
            analytics.setUserProperty("uf", this.city?.state)
            analytics.setUserProperty("city", this.city?.city)
            AppUtils.putBooleanPref(this, "FIREBASE_PROPERTY_CITY", true)
        }

        CityProvider.setCurrentCity(this.city)
        AppConfig2.refresh(this)

        updateAppBarTitle()
        resetCityData()
        updateFloatingButton(false)

        if (AppConfig2.isMultiCity() && routing) {
            resumeRouteSelection(true)
            return
        }
        registerPendingRequest()
    }

    /**
     * Any earlier fetch still in flight will no longer match, since the ErrorEvent handler
     * compares by identity.
     */
    fun registerPendingRequest() {
        pendingRequest = UserFetchRequest()
        EventBus.getDefault().post(pendingRequest)
    }

    /**
     * Shows the post-location city picker with exactly one item, the given city, which may be
     * null. Headers and footers are cleared before being added back so repeated calls do not stack
     * them. Does nothing once the context is no longer valid.
     */
    fun updateCityCombos(city: City?) {
        if (!AppUtils.isContextValid(this)) return

        cityCombo?.items = arrayListOf(city)

        cityCombo?.adapter?.removeHeaders()
        cityCombo?.adapter?.clearFooters()
        cityCombo?.addHeader(DateHeaderItem(city, 1, R.layout.header_combo_city, 40), false)

        // The location footer, whose tap retries requestCityLocation, is added only when the
        // location permission is missing or location is off.
        if (!LocationUtils.hasLocationPermission(this) || !LocationUtils.isLocationEnabled(this)) {
            cityCombo?.addFooter(DateHeaderItem(city, 2, R.layout.footer_combo_city, 40), false)
        }

        cityCombo?.show(this, city)
        hideLoading()
    }

    /**
     * Both loading methods can be called from any thread, because the change is posted to the UI
     * thread. They do nothing when the screen has no loading view. Being final, subclasses cannot
     * change this behaviour.
     */
    final override fun showLoading() {
        if (loading != null) {
            runOnUiThread { loading?.visibility = View.VISIBLE }
        }
    }

    final override fun hideLoading() {
        if (loading != null) {
            runOnUiThread { loading?.visibility = View.GONE }
        }
    }

    fun stopRefreshing() {
        swipeRefresh?.isRefreshing = false
    }

    /**
     * Asks the server for nearby cities only when no city is known, either on this screen or in
     * CityProvider. Without a last location, the request is still posted, with null latitude,
     * longitude and accuracy.
     */
    fun requestCityLocation() {
        if (city == null) {
            city = CityProvider.getCurrentCity()
        }
        if (city != null) return

        var lat: Double? = null
        var lon: Double? = null
        var accuracy: Float? = null

        if (lastLocation != null) {
            lat = lastLocation?.latitude
            lon = lastLocation?.longitude
            accuracy = lastLocation?.accuracy
        }

        showLoading()
        locationRequest = GeoPointHolder(lat, lon, accuracy)
        EventBus.getDefault().post(locationRequest)
    }

    /**
     * Consumes the pending city route pref before routing, so handleLaunchIntent does not start
     * the city switch again. The cityChanged argument does not affect the result here.
     */
    open fun resumeRouteSelection(cityChanged: Boolean?) {
        val routeSelectedId = AppUtils.getPrefs(this, "PREFS_UTILS").getString("CITY_ROUTE_SELECTED_ID", null)
        if (routeSelectedId != null && routeSelectedId.isNotEmpty()) {
            AppUtils.putStringPref(this, "PREFS_UTILS", "CITY_ROUTE_SELECTED_ID", null)
            handleLaunchIntent()
        }
    }

    /**
     * Returns true when the session has a user. In that case the menu is bound (except in the beta
     * layout), userId and the role-based layout are updated, and onUserChanged runs. Without a
     * user, the drawer is locked and the account screen opens. In both cases a pending city
     * redirect is then attempted.
     */
    open fun refreshUserSession(): Boolean {
        val currentUser = SessionStore.getUser()
        var exists = false
        if (currentUser != null) {
            if (!isBetaProMain) {
                bindUserMenu(currentUser)
            }
            userId = currentUser.id
            applyRoleVisibility()
            onUserChanged(currentUser)
            exists = true
        } else {
            onUserChanged(null)
            openAccountUser(false)
        }

        cityRouteRedirect()
        return exists
    }

    /**
     * Runs only after handleLaunchIntent has switched to a routed city. Clearing routeForwarded
     * lets handleLaunchIntent forward the launch extras again. Clearing the pref first keeps it
     * from starting another city switch.
     */
    fun cityRouteRedirect() {
        val routeSelectedId = AppUtils.getPrefs(this, "PREFS_UTILS").getString("CITY_ROUTE_SELECTED_ID", null)
        if (routeSelectedId != null && routeSelectedId.isNotEmpty() && cityRouteRedirect) {
            cityRouteRedirect = false
            routeForwarded = false
            AppUtils.putStringPref(this, "PREFS_UTILS", "CITY_ROUTE_SELECTED_ID", null)
            handleLaunchIntent()
        }
    }

    /** Called with the endpoint of an order flow result, or null when the flow finished. */
    open fun onFormResult(step: String?) {}

    /**
     * Only false changes visibility directly. True leaves the current visibility and only starts
     * the fetch. The fetch is started only when the activity's user or the session user exists.
     */
    fun updateFloatingButton(visible: Boolean) {
        if (!visible) {
            floatingButton?.visibility = View.GONE
        }
        val user = this.user
        // The button stays hidden until the fetch finishes, and it is shown only when a session
        // user exists and the support center has items.
        if ((user ?: SessionStore.getUser()) != null) {
            AppUtils.fetchData(true, ActivityActionRunnable(this, 1)::run)
        }
    }

    /**
     * The name keeps its previous text when the user has no name. The referral item is visible
     * only when the user has both a referral title and a code. The labs item is always hidden.
     */
    fun bindUserMenu(user: User?) {
        if (user?.name != null) {
            userNameView?.text = user.name
        }

        val referralTitle = user?.referral?.title
        val showReferral = referralTitle != null && user?.referral?.code != null
        val referralMenu = mainNavigation?.menu?.findItem(R.id.menu_item_referral)
        referralMenu?.title = referralTitle
        referralMenu?.isVisible = showReferral

        // The fleet and reseller items need all of these: a current city with a code, neither
        // corporate role, the partner menu enabled, and a non-empty URL for that item.
        val isRoleCompany = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_CORPORATE", false) ||
                AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_CORPORATE_MASTER", false)
        val hasSelectedCity = CityProvider.getCurrentCity() != null &&
                CityProvider.getCurrentCity()?.cityCode != null

        val fleetUrl = AppUtils.getConfigString("menu_fleet_url")
        val showFleetMenu = hasSelectedCity && !isRoleCompany && AppConfig2.isPartnerMenuEnabled() &&
                fleetUrl != null && fleetUrl.isNotEmpty()
        fleetNavigation?.menu?.findItem(R.id.menu_item_fleet)?.isVisible = showFleetMenu

        val resellerUrl = AppUtils.getConfigString("menu_reseller_url")
        val showResellerMenu = hasSelectedCity && !isRoleCompany && AppConfig2.isPartnerMenuEnabled() &&
                resellerUrl != null && resellerUrl.isNotEmpty()
        fleetNavigation?.menu?.findItem(R.id.menu_item_reseller)?.isVisible = showResellerMenu

        secondaryNavigation?.menu?.findItem(R.id.menu_item_labs)?.isVisible = false
    }

    /**
     * An open city picker is dismissed first. The presenter's location answer ends the
     * pull-to-refresh spinner. Only a successful answer updates lastLocation.
     */
    fun refreshContent() {
        if (cityCombo?.showing == true) {
            cityCombo?.dismiss(true)
        }
        if (bookingPresenter == null) {
            bookingPresenter = BookingDashboardPresenter.getInstance(this)
        }
        // The refresh ends once the location lookup answers, with a location or an error.
        bookingPresenter?.requestLocation(object : LocationResultListener {
            override fun onLocation(location: Location) {
                lastLocation = location
                stopRefreshing()
            }

            override fun onError(str: String) {
                stopRefreshing()
            }
        }, false)
    }

    /**
     * The help menu item must exist, because the method dereferences it with !!. The badge layout
     * is inflated lazily as the item's action view.
     */
    fun updateHelpBadge(event: UnreadCountEvent) {
        val count = event.count
        val helpMenuItem = secondaryNavigation?.menu?.findItem(R.id.menu_item_help)

        helpBadgeView = helpMenuItem!!.actionView
        if (helpBadgeView == null) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val badgeView = inflater.inflate(R.layout.layer_drawable_badge, secondaryNavigation, false)
            helpBadgeView = badgeView
            helpMenuItem.actionView = badgeView
        }

        val textView = helpBadgeView?.findViewById<TextView>(R.id.number_text)

        // Counts above 99 show "99+". For example, 150 shows "99+" and 7 shows "7". The drawable
        // is repainted only when its colour actually changes.
        if (count > 0) {
            if (textView != null) {
                val countText = if (count > 99) "99+" else String.format("%d", count)
                textView.text = countText
            }
            badgeDrawable?.let {
                val color = getColor(R.color.red)
                val paint = it.circlePaint
                if (paint.color != color) {
                    paint.color = color
                    it.invalidateSelf()
                }
            }
            badgeDrawable?.visible = true
        } else {
            // A zero or negative count removes the action view. The next positive count therefore
            // finds no action view and inflates a new badge.
            helpMenuItem.actionView = null
            textView?.text = ""
            badgeDrawable?.visible = false
            badgeDrawable?.let {
                if (it.text != "") {
                    it.text = ""
                    it.invalidateSelf()
                }
            }
        }
    }

    /**
     * Does nothing while the city picker is open, so a second location request is not posted on
     * top of the one that opened it.
     */
    fun ensureCityLocation() {
        if (cityCombo?.showing == true) return
        requestCityLocation()
    }

    /**
     * Every start rebuilds the help badge from the current unread conversation count. It then
     * reconciles the city, handles the chargeback case, and routes or fetches the user.
     */
    override fun onStart() {
        super.onStart()
        resumedFlag = true

        if (drawerToggle != null) {
            badgeDrawable = BadgeDrawable(this@BaseMainActivity)
            val badge = badgeDrawable
            drawerToggle?.let {
                it.badgeDrawable = badge
                it.syncToggleState()
            }
            badgeDrawable?.visible = false
            updateHelpBadge(UnreadCountEvent(Intercom.client().unreadConversationCount))
        }

        if (city == null) {
            city = CityProvider.getCurrentCity()
        }

        // In chargeback mode, start only fetches the user. City sync, analytics, the balance
        // extra, routing and the delayed refresh are all skipped.
        if (AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_CHARGEBACK", false)) {
            registerPendingRequest()
            return
        }

        selectedCity = CityProvider.getCurrentCity()
        // A city changed elsewhere, so CityProvider's code differs from this screen's, is applied
        // here with routing. Example: the screen shows city code A and the provider holds B, so
        // applyCity(B, true) runs.
        if (selectedCity != null && city != null && selectedCity?.cityCode != city?.cityCode) {
            applyCity(selectedCity, true)
        }

        // Screens reopened from recents never trigger the launch routes or the delayed refresh.
        val launchedFromHistory = (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0

        if (!AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("FIREBASE_PROPERTY_CITY", false) && city != null) {
            val analytics = FirebaseAnalytics.getInstance(this)
            analytics.setUserProperty("uf", city?.state)
            analytics.setUserProperty("city", city?.city)
            AppUtils.putBooleanPref(this, "FIREBASE_PROPERTY_CITY", true)
        }

        val intent = getIntent()
        // The balance extra is removed before it is acted on, so later starts do not open the
        // activation again. It skips the session refresh for this start.
        if (intent.getBooleanExtra("CHECK_BALANCE", false)) {
            intent.removeExtra("CHECK_BALANCE")
            openActivation(intent.getParcelableExtra("VEHICLE_EXTRA"))
        } else if (refreshUserSession()) {
            if (user == null) {
                showLoading()
            }
            // routeForwarded is set after a route took over. The user fetch is posted only when no
            // route did.
            if (handleLaunchIntent()) {
                routeForwarded = true
            } else {
                registerPendingRequest()
            }
        }

        if (!launchedFromHistory) {
            // The location refresh is delayed 300 ms after start.
            DelayUtils.runDelayed(this, Runnable { refreshContent() }, 300L, false)
            if (AppUtils.isDynamicCity()) {
                AppUtils.readPref(this, "RESET_CITY_FOR_DYNAMIC_CITY")
                val publicParkingConfig = city?.publicParkingConfig
                if (publicParkingConfig != null) {
                    // Any missing config field forces the dynamic city to be reloaded
                    if (city?.boundsFormat == null ||
                        publicParkingConfig.shortName == null ||
                        publicParkingConfig.trafficCompanyName == null ||
                        publicParkingConfig.parkingServiceName == null ||
                        publicParkingConfig.accentColor == null ||
                        publicParkingConfig.activationTemplate == null ||
                        publicParkingConfig.smsActivationNeedsRule == null ||
                        publicParkingConfig.showsOrderProductDetail == null ||
                        publicParkingConfig.showsCityFooterBar == null ||
                        publicParkingConfig.hasOrderFunds == null ||
                        publicParkingConfig.shouldHighlightActivationButtons == null ||
                        publicParkingConfig.activationDetailButtonBordered == null ||
                        publicParkingConfig.supportsExtension == null ||
                        publicParkingConfig.supportsCancelation == null ||
                        publicParkingConfig.supportsActivationStop == null ||
                        publicParkingConfig.registrationPlateDefaultsToMercosulStandard == null
                    ) {
                        // Clearing the flag lets selectCity apply the same dynamic city again
                        // instead of returning early.
                        AppUtils.putBooleanPref(this, "RESET_CITY_FOR_DYNAMIC_CITY", false)
                    }
                }
            }
        }
    }

    /**
     * The subclass dashboard update runs on every resume, including the first.
     */
    override fun onResume() {
        super.onResume()
        updateZonaAzulDashboard()
    }

    /**
     * Being final, subclasses cannot skip removing the pending dashboard refresh in onStop or
     * onPause.
     */
    final override fun onStop() {
        super.onStop()
        handler.removeCallbacks(refreshRunnable)
    }

    final override fun onPause() {
        super.onPause()
        handler.removeCallbacks(refreshRunnable)
    }

    /**
     * Every choice closes the drawer and returns false, so the chosen item is not shown as checked
     * in the menu.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        val menuItemId = menuItem.itemId

        when (menuItemId) {
            R.id.menu_item_vehicles -> {
                startActivityForResult(Intent(this, VehicleListActivity::class.java), 207)
                transitionFromRight()
            }
            R.id.menu_item_payment -> {
                FlowLauncher(this, "SUB_MENU_PAYMENT").launch(-1)
            }
            R.id.menu_item_buy_credits -> {
                // With the beta role, buying credits goes through a flow launched with request
                // code 232, whose result onActivityResult handles. Otherwise it opens the product
                // list.
                val isBetaPro = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROLE_BETA_PRO", false)
                if (isBetaPro) {
                    FlowLauncher(this, "SUB_MENU_PRODUCT").launch(232)
                } else {
                    openProductListWithTitle(null, "ORDER", null)
                }
            }
            R.id.menu_item_history -> {
                FlowLauncher(this, "history").launch(-1)
            }
            R.id.menu_item_configurations -> {
                FlowLauncher(this, "CONFIG_ALERTS").launch(-1)
            }
            R.id.menu_item_terms -> {
                AnalyticsTracker.getInstance(this)
                    .trackScreen(this, AnalyticsTracker.screenName(null, R.string.screen_menu_terms, this))
                val title = getString(R.string.global_terms_title)
                // The terms page address is the webview_url string resource with a fixed page path
                // appended.
                val url = getString(R.string.webview_url) + "/termos-de-uso.html"
                openWebView(title, url, "Terms", null, false)
            }
            R.id.menu_item_evaluate -> {
                val evaluateMenu = secondaryNavigation?.menu?.findItem(R.id.menu_item_evaluate)
                // Clears the evaluate item's action view before opening the survey.
                evaluateMenu?.setActionView(null)
                openNps("MENU", false, false)
            }
            R.id.menu_item_help -> {
                openHelpCenter(null, null)
            }
            R.id.menu_item_fleet -> {
                val fleetTitle = getString(R.string.menu_fleet_title)
                val fleetUrl = AppUtils.getConfigString("menu_fleet_url")
                val intent = Intent(this, TypeFormWebViewActivity::class.java).apply {
                    putExtra("title", fleetTitle)
                    putExtra("url", fleetUrl)
                }
                startActivityForResult(intent, 380)
                transitionFromRight()
            }
            R.id.menu_item_reseller -> {
                // The reseller form receives the user id, the lowercased city code, the platform,
                // and each non-null field of the current vehicle, with the year written as an
                // integer. The parameters go after '#', which is added only when the configured
                // URL has none. Example: a base without '#' becomes
                // base#uid=12&city=abc&platform=android.
                val cityCode = CityProvider.getCityCode().lowercase(Locale.ROOT)
                var urlParams = "uid=$userId&city=$cityCode&platform=android"
                val currentVehicle = vehicle
                if (currentVehicle != null) {
                    val brand = currentVehicle.brand
                    if (brand != null) {
                        urlParams = "$urlParams&brand=$brand"
                    }
                    val version = currentVehicle.version
                    if (version != null) {
                        urlParams = "$urlParams&version=$version"
                    }
                    val year = currentVehicle.year
                    if (year != null) {
                        urlParams = "$urlParams&year=${year.toInt()}"
                    }
                    val registrationPlate = currentVehicle.registrationPlate
                    if (registrationPlate != null) {
                        urlParams = "$urlParams&plate=$registrationPlate"
                    }
                }
                val resellerUrl = AppUtils.getConfigString("menu_reseller_url")
                val finalUrl = resellerUrl +
                        (if (resellerUrl != null && resellerUrl.contains("#")) "" else "#") + urlParams
                val resellerTitle = getString(R.string.menu_reseller_title)
                val intent = Intent(this, TypeFormWebViewActivity::class.java).apply {
                    putExtra("title", resellerTitle)
                    putExtra("url", finalUrl)
                }
                startActivityForResult(intent, 380)
                transitionFromRight()
            }
            R.id.menu_item_referral -> {
                openReferralCode(false, true)
            }
        }

        navigationSelected = true
        drawerLayout?.closeDrawers()
        return false
    }

    /**
     * Back closes the topmost layer in a fixed order: drawer, expanded vehicle sheet, the full
     * sheet in any state other than 4 or 5, then the logged city picker. After that, a parking
     * route returns to MainPlusActivity. Only then is the default back run.
     */
    override fun onBackPressed() {
        val isSelectZulParkingOption = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ZUL_PARK_OPTION", false)
        if (drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
            drawerLayout?.closeDrawers()
        } else if (vehicleSheet?.expanded == true) {
            vehicleSheet?.collapse()
        } else if (fullSheet != null && fullSheet?.state != 4 && fullSheet?.state != 5) {
            fullSheet?.close()
        } else if (loggedCityCombo?.showing == true) {
            loggedCityCombo?.dismiss(true)
        } else if (isSelectZulParkingOption) {
            openMainPlus()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The parking flag is cleared first, so the next back press or result code 5 does not route
     * here again. The new screen is brought up single-top and this one finishes after its
     * transition.
     */
    fun openMainPlus() {
        AppUtils.putBooleanPref(this, "ZUL_PARK_OPTION", false)
        val intent = Intent(this, MainPlusActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
        transitionFromLeft()
        finishAfterTransition()
    }

    /**
     * Unread counts are applied on the main thread, since the badge views are changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UnreadCountEvent) {
        updateHelpBadge(event)
    }

    /**
     * The sticky event is removed as soon as it is handled, so it is not delivered again to a
     * later registration. A city-switch login applies the chosen city with routing and skips the
     * session refresh. A social login stores the user and logs a login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: UserStoredEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        val request = event.request
        if (request == loginRequest) {
            applyCity(selectedCity, true)
            return
        }
        if (request === socialLoginRequest) {
            user = event.user
            FirebaseAnalytics.getInstance(this).logEvent("LOGIN", null)
        }
        stopRefreshing()
        refreshUserSession()
    }

    /**
     * Only failures of the city-switch login are handled here, and the loading view is hidden for
     * them. Status 406 sends the user to the account screen, 403 shows an access-denied alert, and
     * any other failure shows the generic error.
     */
    @Subscribe
    override fun onEvent(event: SignInFailure) {
        val error = event.response
        if (event.request == loginRequest) {
            hideLoading()
            EventBus.getDefault().removeStickyEvent(event)
            if (error != null && error.code() == 406) {
                openAccountUser(false)
                return
            }
            if (error != null && error.code() == 403) {
                ValidationUtils.showAlertWithTitle(
                    this,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    tag
                )
                return
            }
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    /**
     * Only the error for the current user fetch is handled, matched by identity. The session is
     * refreshed first. An error arriving while pull-to-refresh was running is marked not
     * displayable.
     */
    @Subscribe
    fun onEvent(event: ErrorEvent) {
        if (pendingRequest === event.request) {
            val sessionExists = refreshUserSession()
            val layout = swipeRefresh
            if (layout != null && layout.isRefreshing) {
                event.displayable = false
            }
            layout?.isRefreshing = false
            stopRefreshing()
            // The error dialog is shown only when the activity has no user. The account screen
            // additionally opens when the session does hold a user.
            if (user == null) {
                ValidationUtils.showResultError(this, event, 1, tag)
                if (sessionExists) {
                    openAccountUser(false)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: NearbyCitiesEvent) {
        if (event.request == locationRequest) {
            // The list from the server replaces citiesState. The city picked is the last entry
            // whose code equals "bhz" ignoring case; when none match, the current city is kept.
            // For example, [X, BHZ] picks BHZ. When none match and there is no city, selectCity
            // receives null.
            citiesState.value = event.items as List<City?>?
            var picked = city
            citiesState.value?.forEach { cityItem ->
                if (cityItem?.cityCode.equals("bhz", ignoreCase = true)) {
                    picked = cityItem
                }
            }
            selectCity(picked)
        }
    }

    /**
     * For the location request, 403 shows the access-denied alert. Any other failure shows the
     * city picker with no city, which also hides the loading view and offers the location footer
     * when location is unavailable.
     */
    @Subscribe
    fun onEvent(event: AgentFailure) {
        if (event.request == locationRequest) {
            val error = event.response
            if (error != null && error.code() == 403) {
                ValidationUtils.showAlertWithTitle(
                    this,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    tag
                )
                return
            }
            updateCityCombos(null)
        }
    }

    /**
     * Only a reset that carries no request clears the city. applyCity(null, false) also posts a
     * new user fetch.
     */
    @Subscribe
    fun onEvent(event: CityResetEvent) {
        if (event.request == null) {
            applyCity(null, false)
            Log.i("City>", "change: \n" + CityRepo.printJson(null))
        }
    }

    /**
     * Only sync failures without a request are handled. The loading view is hidden, and the same
     * 403 alert or generic error is shown.
     */
    @Subscribe
    fun onEvent(event: SyncFailureEvent) {
        if (event.request == null) {
            hideLoading()
            val error = event.response
            if (error != null && error.code() == 403) {
                ValidationUtils.showAlertWithTitle(
                    this,
                    "Acesso negado.",
                    "Certifique-se de desligar qualquer VPN que esteja ativa no momento ou reinicie a sua conexão com a internet.",
                    1,
                    tag
                )
                return
            }
            ValidationUtils.showResultError(this, event, 1, tag)
        }
    }

    /**
     * Handles the pending city route and the launch extras (notification routes, deep links).
     * Returns true when a route took over the launch.
     */
    fun handleLaunchIntent(): Boolean {
        val launchedFromHistory =
            (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
        val routeSelectedId = AppUtils.getPrefs(this, "PREFS_UTILS").getString("CITY_ROUTE_SELECTED_ID", null)
        if (!launchedFromHistory && routeSelectedId != null && routeSelectedId.isNotEmpty()) {
            val currentCityId = this.city?.id
            if (AppUtils.isDynamicCity()) {
                if (currentCityId == null || currentCityId != routeSelectedId) {
                    cityRouteRedirect = true
                    this.selectCity(City(routeSelectedId, null, null, null, null, null))
                    return true
                }
                AppUtils.putStringPref(this, "PREFS_UTILS", "CITY_ROUTE_SELECTED_ID", null)
            }
        }

        // Extras are forwarded at most once until cityRouteRedirect clears routeForwarded. History
        // launches never forward them. After this point, the first matching extra in the order
        // below wins.
        if (launchedFromHistory || routeForwarded) return false
        routeForwarded = true

        val deepActivation = intent.getParcelableExtra<Vehicle>("SCHEME_LAUNCHER_ACTIVATION")
        val deepActivationDetail = intent.getParcelableExtra<Vehicle>("SCHEME_LAUNCHER_ACTIVATION_DETAIL")
        val deepInbox = intent.getStringExtra("SCHEME_LAUNCHER_INBOX")
        val deepReferral = intent.getStringExtra("SCHEME_LAUNCHER_REFERRAL") != null ||
            AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("SCHEME_LAUNCHER_REFERRAL", false)
        val deepRedeem = intent.getStringExtra("SCHEME_LAUNCHER_REDEEM")
        val deepToll = intent.getBooleanExtra("SCHEME_LAUNCHER_TOLL", false)
        val deepTag = intent.getBundleExtra("SCHEME_LAUNCHER_TAG")
        val deepFuel = intent.getBundleExtra("SCHEME_LAUNCHER_FUEL")
        val routeToStore = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ROUTE_TO_STORE", false)
        val routeToStoreParams = intent.getParcelableExtra<Uri>("SCHEME_LAUNCHER_NOTIFICATION")
        val deepInsuranceQuotation = intent.getBundleExtra("SCHEME_LAUNCHER_INSURANCE_QUOTATION")
        val deepEstapar = intent.getBundleExtra("SCHEME_LAUNCHER_ESTAPAR")
        val deepEditorialContent = intent.getBundleExtra("SCHEME_LAUNCHER_EDITORIAL_CONTENT")
        val routeNotification = intent.getBundleExtra("routeNotification")
        val deepZulPark = intent.getBundleExtra("SCHEME_LAUNCHER_ZUL_PARKING")
        val deepValtaNex = intent.getParcelableExtra<Bundle>("SCHEME_LAUNCHER_ZUL_FORM")
        val deepHelpCenter = intent.getBundleExtra("SCHEME_LAUNCHER_HELP_CENTER")
        val deepHttp = intent.getStringExtra("SCHEME_LAUNCHER_HTTP")
        val deepPayment = intent.getBundleExtra("SCHEME_LAUNCHER_PAYMENT")

        if (deepActivation != null) {
            openActivation(deepActivation)
            return true
        } else if (deepActivationDetail != null) {
            openActivationDetail(deepActivationDetail)
            return true
        } else if (routeNotification != null) {
            // The bundle's zulParkReady flag flips on each pass. With the flag unset, the first
            // pass opens parking and sets it. A second forwarding of the same bundle opens the
            // product list and clears it.
            if (!routeNotification.getBoolean("zulParkReady")) {
                routeNotification.putBoolean("zulParkReady", true)
                openZulParking(routeNotification)
                return true
            } else {
                routeNotification.putBoolean("zulParkReady", false)
                openProductList(routeNotification, false)
                return true
            }
        } else if (intent.getStringExtra("SCHEME_LAUNCHER_DIALOG") != null) {
            val dialogType = intent.getStringExtra("SCHEME_LAUNCHER_DIALOG")
            routeForwarded = true
            // Each dialog type accepts two spellings. An unknown type returns false while
            // routeForwarded stays true, so no other extra is tried.
            if (dialogType != null && (dialogType == "shareApp" || dialogType == "share-app")) {
                startActivity(Intent(this, ShareDialog::class.java))
                return true
            } else if (dialogType != null && (dialogType == "evaluateApp" || dialogType == "evaluate-app")) {
                openNps("PUSH", false, false)
                return true
            } else if (dialogType != null && (dialogType == "evaluateOnStore" || dialogType == "evaluate-on-store")) {
                showSurvey("PUSH", false)
                return true
            }
            return false
        } else if (deepInbox != null) {
            routeForwarded = true
            openInboxWebView(deepInbox, false, true)
            return true
        } else if (intent.getStringExtra("SCHEME_LAUNCHER_URL") != null) {
            routeForwarded = true
            openSchemeLauncherUrl(userId)
            return true
        } else if (deepReferral) {
            AppUtils.putBooleanPref(this, "SCHEME_LAUNCHER_REFERRAL", false)
            openReferralCode(true, false)
            return true
        } else if (deepRedeem != null) {
            // The redeem request runs after a 1000 ms delay.
            DelayUtils.runDelayed(this, RedeemRequest(this, deepRedeem, true, 3), 1000L, false)
            return true
        } else if (deepToll) {
            FlowLauncher(this, "TOLL").launch(202)
            return true
        } else if (deepTag != null) {
            openTagDashboard(deepTag)
            return true
        } else if (deepFuel != null) {
            openFuelDashboard(deepFuel)
            return true
        } else if (routeToStore) {
            routeForwarded = true
            AppUtils.putBooleanPref(this, "ROUTE_TO_STORE", false)
            openStoreListing()
            return false
        } else if (deepZulPark != null) {
            routeForwarded = true
            // The flag set here makes back and result code 5 return to MainPlusActivity instead of
            // leaving.
            AppUtils.putBooleanPref(this, "ZUL_PARK_OPTION", true)
            openZulParking(deepZulPark)
            return false
        } else if (routeToStoreParams != null) {
            routeForwarded = true
            // The overlay appears only when the notification URI has a title. A missing body shows
            // as empty text.
            val type = routeToStoreParams.getQueryParameter("type")
            val title = routeToStoreParams.getQueryParameter("title")
            val message = routeToStoreParams.getQueryParameter("body")
            if (title != null) {
                DialogFactory.createOverlayView(this, null).showTimedMessage(title, message ?: "", 1000L, type)
            }
            return false
        } else if (deepInsuranceQuotation != null) {
            routeForwarded = true
            val map = deepInsuranceQuotation.getSerializable("hashMap") as HashMap<*, *>?
            startActivityForResult(
                Intent(this, InsurerRequestQuoteActivity::class.java),
                381
            )
            transitionFromRight()
            return false
        } else if (deepEstapar != null) {
            FlowLauncher(this, "ESTAPAR").apply {
                extras = deepEstapar
            }.launch(-1)
            return true
        } else if (deepEditorialContent != null) {
            FlowLauncher(this, "QUATRO_RODAS").apply {
                extras = deepEditorialContent
            }.launch(-1)
            return true
        } else if (deepValtaNex != null) {
            routeForwarded = true
            val formId = deepValtaNex.getString("path")
            val queryParams = deepValtaNex.getString("query")
            AppUtils.openValtaNex(this, formId, DeepLinkRouter.parseQuery(queryParams))
            return false
        } else if (deepHelpCenter != null) {
            val helpIntent = Intent(this, HelpCenterActivity::class.java)
            helpIntent.putExtra("bundle", deepHelpCenter)
            startActivity(helpIntent)
            return false
        } else if (deepHttp != null) {
            // The vehicle and user id are taken from the session when unset, before the link
            // template is filled with them.
            if (vehicle == null) {
                vehicle = SessionStore.getVehicle(this)
            }
            if (userId == null) {
                userId = user?.id
            }
            val url = TemplateFiller.fill(deepHttp, vehicle, userId)
            LinkOpener.getInstance().open(this, Uri.parse(url))
            return false
        } else if (deepPayment != null) {
            FlowLauncher(this, "SUB_MENU_PAYMENT").apply {
                extras = deepPayment
            }.launch(-1)
            return false
        }

        return false
    }

    /**
     * Result codes 7 and 5 are checked before any request code, so they win whatever screen
     * returned them. Result code 5 without the parking flag falls through to the notification
     * handling at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var notificationHandled = false
        when {
            resultCode == 7 -> {
                val plate = data?.getStringExtra("vehiclePlate")
                val intent = Intent(this, NoConnectionActivity::class.java)
                intent.putExtra("plate", plate)
                startActivity(intent)
                transitionFromRight()
            }
            resultCode == 5 -> {
                val isZulParking = AppUtils.getPrefs(this, "PREFS_UTILS").getBoolean("ZUL_PARK_OPTION", false)
                if (isZulParking) {
                    AppUtils.putBooleanPref(this, "ZUL_PARK_OPTION", false)
                    openMainPlus()
                    return
                }
            }
            // A successful redeem (request 340) shows the order's message in a 1000 ms overlay.
            requestCode == 340 && resultCode == Activity.RESULT_OK -> {
                val redeemOrder = data?.getParcelableExtra<RedeemOrder>("redeemOrder")
                if (redeemOrder != null) {
                    DialogFactory.createOverlayView(this, null).showTimedMessage(
                        getString(R.string.gift_card_redeem_title),
                        redeemOrder.message!!,
                        1000L,
                        "FEATURE"
                    )
                }
            }
            // For request 232, RESULT_OK with a redeem order shows the message after one second.
            // Without a redeem order, it resets the parking-warning alarm and handles the
            // notification data after 300 ms. onFormResult(null) runs for every RESULT_OK, and
            // result code 3 passes the returned endpoint.
            requestCode == 232 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val redeemOrder = data?.getParcelableExtra<RedeemOrder>("redeemOrder")
                        if (redeemOrder != null) {
                            DelayUtils.runDelayed(
                                this,
                                Runnable {
                                    DialogFactory.createOverlayView(this, null).showTimedMessage(
                                        getString(R.string.gift_card_redeem_title),
                                        redeemOrder.message!!,
                                        1000L,
                                        "FEATURE"
                                    )
                                },
                                1000L,
                                false
                            )
                        } else {
                            val orderStatus = data?.getStringExtra("ORDER_STATUS")
                            MetricsUtils.cancelAlarm()
                            // An approved order schedules the warning broadcast 60000 ms from now,
                            // exact even while idle, but only when exact alarms are allowed. A
                            // SecurityException is reported instead of crashing. Without the
                            // warning feature, the alarm stays cancelled.
                            if ("APPROVED".equals(orderStatus, ignoreCase = true) || "PAYMENT_APPROVED" == orderStatus) {
                                if (AppUtils.canShowParkingWarning() && AppUtils.isEnabled("has_parking_enabled")) {
                                    MetricsUtils.pendingIntent = PendingIntent.getBroadcast(
                                        this,
                                        0,
                                        Intent(this, WarningNotificationService::class.java),
                                        PendingIntent.FLAG_IMMUTABLE
                                    )
                                    val time = System.currentTimeMillis() + 60000L
                                    MetricsUtils.alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                    try {
                                        if (LocationUtils.canScheduleExactAlarms(this)) {
                                            MetricsUtils.alarmManager.setExactAndAllowWhileIdle(
                                                0,
                                                time,
                                                MetricsUtils.pendingIntent!!
                                            )
                                        }
                                    } catch (e: SecurityException) {
                                        CrashReporter.getInstance().report(e)
                                    }
                                } else {
                                    MetricsUtils.cancelAlarm()
                                }
                            }
                            DelayUtils.runDelayed(this, Runnable { handleNotificationIntent(data) }, 300L, false)
                            notificationHandled = true
                        }
                        onFormResult(null)
                    }
                    3 -> {
                        val endpoint = data?.getStringExtra("endpoint")
                        onFormResult(endpoint)
                    }
                    else -> {
                        // Any other result for request 232 handles the notification data at once
                        // and then passes the result to the superclass.
                        handleNotificationIntent(data)
                        notificationHandled = true
                        super.onActivityResult(requestCode, resultCode, data)
                    }
                }
            }
            requestCode == 233 && resultCode == Activity.RESULT_OK -> {
                DelayUtils.runDelayed(this, Runnable { handleNotificationIntent(data) }, 300L, false)
                notificationHandled = true
            }
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {
                vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                reloadVehicles()
            }
            requestCode == 206 && resultCode == Activity.RESULT_OK -> {
                vehicle = data?.getParcelableExtra<Vehicle>("VEHICLE_EXTRA")
                reloadVehicles()
            }
            // Cancelling request 601 clears the activity's user.
            requestCode == 601 && resultCode == Activity.RESULT_CANCELED -> {
                user = null
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
        // Runs after every branch of the result handling that did not already run or schedule it.
        if (!notificationHandled) {
            handleNotificationIntent(data)
        }
    }
}
