/*
 * Routes the callbacks of many unrelated screens through one listener object: each override casts
 * the stored host to the screen it serves and then reads or writes that screen's fields directly.
 * The callbacks with several branches (item selection, item clicks and index selection) pick a
 * branch by the integer mode given at construction, and every other override always assumes a
 * single host type. So the caller must pair each host with the mode its branch expects, or the
 * cast at the top of the branch throws ClassCastException. Most branches end by starting another
 * activity with extras, posting an event on the default EventBus, or logging an analytics action.
 */
package app.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import br.com.dormerix.zonaazul.activity.ActivationActivity
import br.com.dormerix.zonaazul.activity.ActivationBalanceCheckActivity
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.ElectricRechargingPointsDetailsActivity
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity
import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.FineAppealDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.FineAppealVehicleActivity
import br.com.dormerix.zonaazul.activity.MainPlusActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceAddressActivity
import br.com.dormerix.zonaazul.activity.MicroInsuranceZipCodeActivity
import br.com.dormerix.zonaazul.activity.NpsActivity
import br.com.dormerix.zonaazul.activity.RegisterUnknownModelActivity
import br.com.dormerix.zonaazul.activity.SelectBankActivity
import br.com.dormerix.zonaazul.activity.SelectTypeReceiptActivity
import br.com.dormerix.zonaazul.activity.SendMailActivity
import br.com.dormerix.zonaazul.activity.SplashActivity
import br.com.dormerix.zonaazul.activity.SubMenuProductActivity
import br.com.dormerix.zonaazul.activity.SupportCenterActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity
import br.com.dormerix.zonaazul.activity.UploadGalleryActivity
import br.com.dormerix.zonaazul.activity.UserBalanceActivity
import br.com.dormerix.zonaazul.activity.ValidatePaymentSecurityCodeActivity
import br.com.dormerix.zonaazul.activity.VehicleFinesDetailActivity
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity
import br.com.dormerix.zonaazul.activity.VehicleModelVersionActivity
import br.com.dormerix.zonaazul.activity.VehicleModelYearActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchBrandActivity
import br.com.dormerix.zonaazul.activity.VehicleSelectYearActivity
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleEditRegisterActivity
import br.com.dormerix.zonaazul.activity.vehicle.VehicleRegisterActivity
import br.com.dormerix.zonaazul.model.AddressSearchResult
import br.com.dormerix.zonaazul.model.BankIssuer
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.BusinessCard
import br.com.dormerix.zonaazul.model.Comparable
import br.com.dormerix.zonaazul.model.Dashboard
import br.com.dormerix.zonaazul.model.DashboardProduct
import br.com.dormerix.zonaazul.model.FineAppealItem
import br.com.dormerix.zonaazul.model.History
import br.com.dormerix.zonaazul.model.OrderFunds
import br.com.dormerix.zonaazul.model.SubmenuDashboard
import br.com.dormerix.zonaazul.model.SupportCenterItem
import br.com.dormerix.zonaazul.model.TaxDebitInfo
import br.com.dormerix.zonaazul.model.UploadMask
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.model.VehicleBrand
import br.com.dormerix.zonaazul.model.VehiclePriceYear
import br.com.dormerix.zonaazul.model.VehicleVersion
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DeepLinkRouter
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.Refreshable
import br.com.jalravo.bhz.R
import app.adapters.ItemRemovedListener
import app.analytics.AnalyticsTracker
import app.compose.clickable.TemplateFiller
import app.events.NoopMarker
import app.events.StatusCode
import app.events.VehicleUpdateHolder
import app.intercom.AnalyticsLogger
import app.flow.FlowLauncher
import app.location.DialogClickWrapper
import session.SessionStore
import app.sheet.ThreeDsChallengeListener
import app.util.messages.IntCallback
import adapters.ItemClickListener as OnItemClickListener
import app.util.messages.MaskedInputCallback
import app.util.messages.ViewCallback
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.util.Locale

/**
 * Listener callbacks of several screens in one class; [mode] tells which screen [host] is.
 */
class ItemClickListener(val host: Any, val mode: Int) :
    ItemRemovedListener,
    ThreeDsChallengeListener,
    OnItemClickListener,
    Refreshable,
    MaskedInputCallback,
    IntCallback,
    ViewCallback,
    androidx.core.splashscreen.SplashScreen.KeepOnScreenCondition,
    RetryListener,
    OnApplyWindowInsetsListener {
    // (the Play-services Tasks continuation and media3 track-selector factory supertypes were library internals; the libraries have their own)

    override fun onRetry() {
        // Retry builds a new marker, stores that same instance on the host's loadRequest, and then
        // posts it on the default EventBus, so the host's field and the posted event are one
        // object.
        val a = host as UserBalanceActivity
        a.loadRequest = NoopMarker()
        org.greenrobot.eventbus.EventBus.getDefault().post(a.loadRequest)
    }

    /**
     * Forwards any view click to the send button's performClick, so the button's own click
     * handling runs exactly as if the user had tapped it.
     */
    override fun onViewClicked(v: View) {
        val a = host as SendMailActivity
        a.binding.button.performClick()
    }

    /**
     * Reloads the carousel screen from remote config. The action URL is refreshed first, then the
     * carousel JSON is parsed into the host's carousels.
     */
    override fun refresh() {
        val a = host as FineAppealCarouselActivity
        a.actionUrl.value = AppUtils.getConfigString("fine_appeal_whatsapp")
        val json = AppUtils.getConfigString("fine_appeal_carousel")
        // A missing config value leaves carousels unchanged. Malformed JSON is only printed, so
        // the previous carousel list stays in place.
        if (json != null) {
            val gson = Gson()
            try {
                a.carousels.value = gson.fromJson(json.toString(), FineAppealCarouselType().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }
        // Loading is cleared on every path, whether the parse succeeded, failed or was skipped, so
        // the spinner never stays up.
        a.loading.value = false
    }

    /**
     * The splash screen library checks this condition before each frame, so the splash stays up
     * exactly as long as the host's keepSplashScreen value is true.
     */
    override fun shouldKeepOnScreen(): Boolean {
        val a = host as SplashActivity
        return a.keepSplashScreen.value as Boolean
    }

    /**
     * Mode 2 is the recharging-point details screen, where the chosen option picks a navigation
     * app. Any other mode is the fine-appeal vehicle picker, where the chosen vehicle is stored.
     */
    override fun onItemSelected(view: View?, obj: Comparable?) {
        when (mode) {
            2 -> {
                val a = host as ElectricRechargingPointsDetailsActivity
                // A null selection gives a null type, which falls to the Google Maps branch below,
                // just like any type other than "WAZE".
                val navigationType = if (obj == null) null else (obj as BasicOption).type
                val businessCard = a.businessCard.value as BusinessCard?
                if (businessCard != null) {
                    val address = businessCard.address
                    // Nothing happens without a non-empty business-card address. The address is
                    // URI-encoded, so "Av 1" becomes "Av%201" inside the query.
                    if (address != null && address.isNotEmpty()) {
                        var uri: String?
                        var packagename: String?
                        var action: String?
                        if (navigationType == "WAZE") {
                            uri = "https://waze.com/ul?q=${Uri.encode(address)}"
                            action = "navigation_waze"
                            packagename = "com.waze"
                        } else {
                            uri = "google.navigation:q=${Uri.encode(address)}"
                            action = "navigation_google_maps"
                            packagename = "com.google.android.apps.maps"
                        }
                        val qui = Uri.parse(uri)
                        val iqui = Intent(Intent.ACTION_VIEW, qui)
                        // Pinning the package sends the intent only to that app. If
                        // resolveActivity finds no handler, nothing opens, but the analytics
                        // action below is still logged.
                        iqui.setPackage(packagename)
                        if (iqui.resolveActivity(a.packageManager) != null) {
                            a.startActivity(iqui)
                        }
                        AnalyticsTracker.from(a)
                            .logAction(action)
                    }
                }
            }
            else -> {
                val a = host as FineAppealVehicleActivity
                val vehicle = obj as Vehicle?
                a.vehicle = vehicle
                a.binding.setVehicle(vehicle)
                if (vehicle == null) return
                AppUtils.putLongPref(a, "VEHICLE_SELECTED_ID", vehicle.id)
            }
        }
    }

    /**
     * Fires for each zip-code validation result. Invalid input does nothing, and the started flag
     * lets only the first valid result open the address screen, so repeated callbacks cannot stack
     * duplicate screens.
     */
    override fun onValue(zipCode: String?, position: Int, message: String?, valid: Boolean) {
        val a = host as MicroInsuranceZipCodeActivity
        if (valid) {
            if (a.started) return
            val intent = Intent(a, MicroInsuranceAddressActivity::class.java)
            intent.putExtra("zipCode", zipCode)
            intent.putExtra("microInsurance", a.insurance)
            intent.putExtra("activationId", a.activationId)
            a.startActivity(intent)
            a.transitionFromRight()
            a.started = true
        }
    }

    /**
     * Shows the submit button only while the keyboard is up and pins it just above the keyboard.
     * Example: IME bottom inset 840 gives bottomMargin 840. With the keyboard hidden, the button
     * is GONE and the margin falls back to the navigation-bar inset, for example 48.
     */
    override fun onApplyWindowInsets(v: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val a = host as ValidatePaymentSecurityCodeActivity
        val isImeVisible = compat.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = compat.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val nav = compat.getInsets(WindowInsetsCompat.Type.navigationBars())
        a.binding.submit.visibility = if (isImeVisible) View.VISIBLE else View.GONE
        val lp = (a.binding.submit.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = if (isImeVisible) imeHeight else nav.bottom
        }
        // Layout params must be reassigned after the margin change so the view is laid out again
        // with the new margin.
        a.binding.submit.layoutParams = lp
        // The insets are returned unconsumed, so child views still receive them.
        return compat
    }

    /**
     * The mode picks which screen's list was tapped. Each branch casts the item to the model that
     * screen's adapter holds, so a mode paired with the wrong adapter fails at that cast.
     */
    override fun onItemClick(v: View, obj: Any?, position: Int) {
        when (mode) {
            0 -> {
                val a = host as ActivationBalanceCheckActivity
                val item = obj as OrderFunds?
                if (a.ready) {
                    a.ready = false
                    if (!AppUtils.isPendingActivation(a.vehicle)) {
                        val ai = Intent(a, ActivationActivity::class.java)
                        ai.putExtra("reparking", a.reparking)
                        if (a.vehicle != null) {
                            ai.putExtra("VEHICLE_EXTRA", a.vehicle)
                            ai.putExtra("ACTIVATION_TYPE_EXTRA", item?.type)
                            // The "should buy" extra is only added when a quantity is known. It is
                            // true only for zero: a quantity of 0 gives true and 3 gives false.
                            if (item?.quantity != null) {
                                val quantity = item.quantity
                                ai.putExtra(
                                    "ACTIVATION_SHOULD_BUY_EXTRA",
                                    quantity != null && quantity == 0L
                                )
                            }
                        }
                        // The activation result comes back to the host's onActivityResult under
                        // request code 346.
                        a.startActivityForResult(ai, 346)
                        a.transitionFromRight()
                    }
                }
            }
            3 -> {
                val a = host as EstaparDashboardActivity
                val dashboard = obj as SubmenuDashboard
                // Each special card id runs its own flow and returns. Any other id falls through
                // to the generic URL handling below.
                when (dashboard.id) {
                    "ESTAPAR_MONTHLY_PARKING" -> {
                        a.openMonthlyOnboarding(null)
                        // The user is loaded from the session on first need and kept on the host,
                        // so later taps reuse it.
                        if (a.user == null) {
                            a.user = SessionStore.currentUser()
                        }
                        AnalyticsLogger.logEvent("MONTHLY_PARKING", a.user)
                        AnalyticsTracker.from(a).logAction("click_mensalista")
                        AnalyticsTracker.from(a).logAction("start_monthly_parking_flow")
                        return
                    }
                    "FIND_ELECTRIC_RECHARGING" -> {
                        AnalyticsTracker.from(a).logAction("zletric_interaction")
                        val extras = Bundle()
                        // The tracking screen name comes from filling a string resource with a
                        // fixed argument before the flow is launched.
                        extras.putString(
                            "trackingScreenName",
                            String.format(a.getString(R.string.screen_zletric), "estapar")
                        )
                        val launcher = FlowLauncher(a, "FIND_ELECTRIC_RECHARGING")
                        launcher.extras = extras
                        launcher.launch(0)
                        return
                    }
                    "FIND_PARKING" -> {
                        FlowLauncher(a, "FIND_PARKING").launch(0)
                        AnalyticsTracker.from(a).logAction("find_parking_interaction")
                        return
                    }
                    "ESTAPAR_UNIVATES" -> {
                        FlowLauncher(a, "ESTAPAR_UNIVATES").launch(0)
                        AnalyticsTracker.from(a).logAction("buy_access_interaction")
                        return
                    }
                    "ESTAPAR_PAY" -> {
                        a.startActivity(Intent(a, EstaparPayScanTicketActivity::class.java))
                        a.transitionFromRight()
                        AnalyticsTracker.from(a).logAction("start_pay_flow")
                        return
                    }
                    "ESTAPAR_BOOKING" -> {
                        // Users with the prebooking role get the full booking flow. Everyone else
                        // gets the reduced MVP flow.
                        if (AppUtils.hasRole(a, "ROLE_PREBOOKING")) {
                            FlowLauncher(a, "ESTAPAR_BOOKING").launch(0)
                        } else {
                            FlowLauncher(a, "ESTAPAR_BOOKING_MVP").launch(0)
                        }
                        AnalyticsTracker.from(a).logAction("reserva_interaction")
                        return
                    }
                }
                // The vehicle is loaded lazily from the session, so the template below can use it
                // even on the first tap.
                if (a.vehicle == null) {
                    a.vehicle = SessionStore.selectedVehicle(a)
                }
                var resolvedUrl: String? = null
                val url = dashboard.url
                // A card without a URL does nothing at all, not even analytics. The template is
                // filled with the vehicle and the user id, and the id may be null.
                if (url != null) {
                    resolvedUrl = TemplateFiller.fill(url, a.vehicle, a.user?.id)
                }
                if (resolvedUrl != null) {
                    // An unknown type opens nothing, but because resolvedUrl is non-null the card
                    // id is still logged below.
                    when (dashboard.type) {
                        "WEBVIEW" -> a.openWebView(null, resolvedUrl, a.tag, null, false)
                        "IN_APP_BROWSER" -> CustomTabsIntent.Builder().build()
                            .launchUrl(a, Uri.parse(resolvedUrl))
                        "EXTERNAL" -> if (resolvedUrl.contains("zul-digital")) {
                            // External URLs that contain the app's deep-link marker are routed
                            // inside the app, with the logged-in flag taken from whether a user is
                            // present. All other external URLs go to whatever app handles
                            // ACTION_VIEW.
                            DeepLinkRouter.handleDeepLink(
                                a,
                                Uri.parse(resolvedUrl),
                                false,
                                a.user != null,
                                false
                            )
                        } else {
                            a.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resolvedUrl)))
                        }
                    }
                    val id = dashboard.id
                    if (id != null) {
                        // The card id is logged in lowercase under Locale.ROOT, so "SOME_CARD"
                        // logs as "some_card" on any device locale.
                        AnalyticsTracker.from(a).logAction(id.lowercase(Locale.ROOT))
                    }
                }
            }
            5 -> {
                val a = host as FineAppealDashboardActivity
                val item = obj as FineAppealItem
                // Items that are AVAILABLE or PROCESSING open the resume screen. Every other
                // status, null included, opens the document screen, which also receives the
                // dashboard.
                if (item.status == "AVAILABLE" || item.status == "PROCESSING") {
                    val launch = Intent(a, FineAppealResumeActivity::class.java)
                    launch.putExtra("fineAppealItem", item)
                    launch.putExtra("VEHICLE_EXTRA", a.vehicle)
                    a.startActivity(launch)
                    a.transitionFromRight()
                } else {
                    val launch = Intent(a, FineAppealDocumentActivity::class.java)
                    launch.putExtra("fineAppealItem", item)
                    launch.putExtra("fineAppealDashboard", a.dashboard)
                    launch.putExtra("VEHICLE_EXTRA", a.vehicle)
                    a.startActivity(launch)
                    a.transitionFromRight()
                }
            }
            7 -> {
                val a = host as MainPlusActivity
                val dashboard = obj as Dashboard
                if (dashboard.id != null) {
                    var action = ""
                    // Four ids map to fixed analytics labels. Any other id is lowercased and its
                    // underscores become hyphens, so "FUEL_STATION" becomes "fuel-station".
                    action = when (dashboard.id) {
                        "TAG" -> "toll-tag"
                        "DEALERSHIPS" -> "dealership"
                        "TRAFFIC_RESTRICTION" -> "trafficRestriction"
                        "TAXES" -> "vehicle_taxes"
                        else -> if (dashboard.id != null) {
                            dashboard.id!!.lowercase(Locale.ROOT).replace("_", "-")
                        } else {
                            ""
                        }
                    }
                    // The home-button event is sent before the card is handled, so it is recorded
                    // even if handling leaves the screen.
                    AnalyticsTracker.from(a)
                        .sendEvent(
                            AnalyticsTracker.screenName(null, R.string.screen_home, a),
                            "home-buttons",
                            "click",
                            action,
                            null,
                            false
                        )
                }
                // The card is handled for every id, including a null id, which only skips the
                // tracking above.
                a.handleDashboardCard(dashboard)
                // This one banner id also logs a bundle whose second parameter is the vehicle
                // plate, or null when no vehicle is selected.
                if (dashboard.id == "ZONA_AZUL_GPAY") {
                    val plate = if (a.vehicle != null) a.vehicle!!.registrationPlate else null
                    val extras = Bundle().apply {
                        putString("event_parameter_1", "")
                        putString("event_parameter_2", plate)
                        putString("event_parameter_3", "")
                    }
                    AnalyticsTracker.from(a).logBundle(extras, "click_banner_hero_home")
                }
            }
            10 -> {
                val a = host as SelectBankActivity
                val item = obj as BankIssuer?
                if ("debit" == a.issuersType && item!!.enabled && item.viewType == "PINLESS") {
                    val pintInt = Intent(a, CreatePaymentMethodActivity::class.java)
                    pintInt.putExtra("product", a.product)
                    pintInt.putExtra("productOrder", a.productOrder)
                    pintInt.putExtra("productBuyRequest", a.buyRequest)
                    pintInt.putExtra("redeem", a.redeem)
                    pintInt.putExtra("issuer", item)
                    pintInt.putExtra("TYPE_EXTRA", "DEBIT")
                    // The new debit method, with the product, order, buy request and redeem data,
                    // reports back under request code 323.
                    a.startActivityForResult(pintInt, 323)
                    a.transitionFromRight()
                }
            }
            11 -> {
                val a = host as SelectTypeReceiptActivity
                // A full notifyDataSetChanged rebinds every row, so the previously marked type is
                // unmarked and the new one is marked.
                a.selectedType = obj as History.Type?
                a.receiptAdapter.notifyDataSetChanged()
            }
            14 -> {
                val a = host as SubMenuProductActivity
                val product = obj as DashboardProduct
                // Fuel and balance open the same BALANCE list, titled with the product's title.
                // The tag product opens its dashboard and finishes this screen. Ids not listed
                // here do nothing.
                when (product.id) {
                    "ZONA_AZUL" -> {
                        a.openProductListWithTitle(null, "ORDER", null)
                    }
                    "FUEL", "BALANCE" -> {
                        a.openProductListWithTitle(null, "BALANCE", product.title)
                    }
                    "TAG" -> {
                        val extras = Bundle()
                        extras.putString("host", "tag")
                        extras.putString("path", "credit")
                        a.openTagDashboard(extras)
                        a.finishAfterTransition()
                    }
                }
            }
            15 -> {
                val a = host as SupportCenterActivity
                val item = obj as SupportCenterItem
                // startsWith("http") matches both http and https links, which open in the web view
                // with user data after the selected vehicle is refreshed. Any other URL, or none,
                // does nothing.
                if (item.url != null && item.url.startsWith("http")) {
                    a.vehicle = SessionStore.selectedVehicle(a)
                    a.openWebViewWithUserData(item.url, null, a.vehicle, false)
                } else if (item.url != null && item.url.startsWith("zul-digital")) {
                    // The history flag tells the router whether this screen was relaunched from
                    // recents. routeForwarded is set only on the deep-link path.
                    val fromHistory = (a.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) > 0
                    DeepLinkRouter.handleDeepLink(a, Uri.parse(item.url), fromHistory, true, true)
                    a.routeForwarded = true
                }
            }
            16 -> {
                val a = host as TrafficRestrictionActivity
                // The tapped week day becomes the selected one; the rows rebind to mark it.
                a.selectedWeekDay = obj as br.com.dormerix.zonaazul.model.TrafficRestrictionWeekDay?
                a.weekDayAdapter.notifyDataSetChanged()
            }
            17 -> {
                val a = host as TrafficRestrictionSearchActivity
                val adapter = obj as AddressSearchResult
                // The chosen result closes the suggestion UI: the progress bar and panel are
                // hidden, the listener is detached, the street is written into the input and the
                // keyboard is dismissed.
                a.binding.searchBar.hideProgress()
                a.binding.resultsPanel.visibility = View.GONE
                a.binding.searchInput.listener = null
                a.binding.searchInput.inputText.setText(adapter.addressStreet.toString())
                (a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                    a.binding.root.windowToken, 0
                )
                // Geocoding tries the full address first. If that fails, it tries the location
                // text, or the street if there is no location. Only one fallback runs, and
                // location wins whenever it is non-null.
                var address =
                    a.locationHelper.geocodeAddress(adapter.fullAddress.toString())
                if (address == null) {
                    if (adapter.addressLocation != null) {
                        address = a.locationHelper.geocodeAddress(adapter.addressLocation.toString())
                    } else if (adapter.addressStreet != null) {
                        address = a.locationHelper.geocodeAddress(adapter.addressStreet.toString())
                    }
                }
                // If no attempt resolves, the current location is left unchanged and no task runs.
                if (address != null) {
                    val location = Location("")
                    location.latitude = address.latitude
                    location.longitude = address.longitude
                    a.currentLocation = location
                    // Task code 1 runs on the UI thread at once, and task code 2 is posted to run
                    // 300 ms later, so they always run in that order.
                    val delay: Long = 300
                    a.runOnUiThread(TrafficRestrictionTask(a, 1))
                    DelayUtils.postDelayed(
                        a,
                        TrafficRestrictionTask(a, 2),
                        delay,
                        false
                    )
                }
            }
            18 -> {
                val a = host as UploadGalleryActivity
                val poolingRunnable = a.poolingRunnable
                val handler = a.handler
                val item = obj as UploadMask?
                if (item?.status != "PROCESSING") {
                    // A trash tap on an uploaded photo asks for confirmation. The positive button
                    // gets the item and code 1, and the neutral button gets code 5.
                    if (v!!.id == R.id.trash && item?.url != null) {
                        val dialog = AppUtils.createCancelableDialog(a)
                            .setTitle(a.getString(R.string.global_confirmation))
                            .setMessage("Deseja mesmo excluir a foto?")
                            .setPositiveButton(R.string.global_yes, DialogClickListener(a, item, 1))
                            .setNeutralButton(R.string.global_no, DialogClickWrapper(a, 5))
                            .create()
                        // Polling stops only when the dialog can actually be shown. The double
                        // vibration happens either way.
                        if (!a.isFinishing) {
                            handler.removeCallbacks(poolingRunnable)
                            dialog.show()
                        }
                        LocationUtils.vibrate(a, LocationUtils.vibrationPatternDouble)
                    } else {
                        // Any other tap, including a trash tap on an item with no URL, makes the
                        // item the current mask. Polling stops, the bottom sheet opens for the
                        // item, and the row at this position is removed from the adapter.
                        a.uploadMask = item
                        handler.removeCallbacks(poolingRunnable)
                        a.uploadGalleryChooseBottomSheet.setUploadMask(item)
                        a.uploadGalleryChooseBottomSheet.open()
                        a.adapter.removeItem(position)
                    }
                }
            }
            21 -> {
                val a = host as VehicleFinesDetailActivity
                val item = obj as TaxDebitInfo?
                if (v != null && v.id == R.id.copy_button && item?.referenceCode != null) {
                    val dados = item.referenceCode
                    val clipboard = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val cliped = ClipData.newPlainText("", dados)
                    try {
                        // Any failure while writing the clipboard is recorded. The toast below
                        // still shows after a failure.
                        clipboard.setPrimaryClip(cliped)
                    } catch (e2: Exception) {
                        crash.CrashReporter.getInstance().recordException(e2)
                    }
                    Toast.makeText(a, R.string.global_copy_past_tense, Toast.LENGTH_LONG)
                        .show()
                }
            }
            22 -> {
                val a = host as VehicleModelVersionActivity
                val version = obj as VehicleVersion?
                if (version != null) {
                    if (version.version != null) {
                        AnalyticsTracker.from(a)
                            .sendEvent(
                                a.tag,
                                "car-valuation",
                                "click",
                                version.version, null, false)
                    }
                    // When vehicle info is pending, the vehicle is updated in place with the year
                    // and version and an update event is posted. Otherwise the value screen opens.
                    if (a.pendingVehicleInfo && a.vehicle != null) {
                        a.adapter.clear()
                        a.vehicle.year = a.year
                        a.vehicle.version = version.version
                        a.vehicle.versionId = version.id
                        val vehicleBody = VehicleBody(
                            a.vehicle.year, a.vehicle.brand,
                            a.vehicle.brandId, a.vehicle.model,
                            a.vehicle.modelId, a.vehicle.version, a.vehicle.versionId
                        )
                        // The vehicle's own id wins. If it is missing, the session's selected
                        // vehicle supplies it, and only when neither has one is the exception
                        // recorded instead of posting.
                        val vehicleId = if (a.vehicle.id != null) a.vehicle.id
                        else SessionStore.selectedVehicle(a)?.id
                        if (vehicleId != null) {
                            a.vehicleRequest = VehicleUpdateHolder(vehicleId, vehicleBody)
                            org.greenrobot.eventbus.EventBus.getDefault().post(a.vehicleRequest)
                        } else {
                            crash.CrashReporter.getInstance()
                                .recordException(
                                    RuntimeException("VehicleModelVersionActivity getId: $vehicleId")
                                )
                        }
                    } else {
                        val intent = Intent(a, VehicleModelValueActivity::class.java)
                        intent.putExtra("USER_VEHICLE_BRAND_EXTRA", a.userVehicleBrand)
                        if (a.vehicle != null) intent.putExtra("vehicle", a.vehicle)
                        intent.putExtra("year", a.year)
                        intent.putExtra("vehicleVersion", version)
                        a.startActivity(intent)
                        a.transitionFromRight()
                    }
                }
            }
            23 -> {
                val a = host as VehicleModelYearActivity
                val year = obj as VehiclePriceYear?
                if (year != null) {
                    // With generated years the exact version cannot be chosen, so versionId is set
                    // to "unknown" before the full vehicle body is built.
                    if (a.yearsGenerated) {
                        a.vehicle.year = year.year
                        a.vehicle.versionId = "unknown"
                        val vehicleBody = VehicleBody(
                            a.vehicle.renavam, a.vehicle.state,
                            a.vehicle.ownersDocument, a.vehicle.year,
                            a.vehicle.brand, a.vehicle.brandId, a.vehicle.model,
                            a.vehicle.modelId, a.vehicle.version,
                            a.vehicle.versionId, a.vehicle.type, a.vehicle.registrationPlate
                        )
                        if (a.vehicle.fuelTypes != null) {
                            // Each fuel type is reduced to its type string for the request body.
                            // Without fuel types the body keeps its default.
                            val fuelTypes: MutableList<String?> = ArrayList()
                            for (fuelType in a.vehicle.fuelTypes) {
                                fuelTypes.add(fuelType!!.type)
                            }
                            vehicleBody.fuelTypes = fuelTypes
                        }
                        a.adapter.clear()
                        a.vehicleRequest = VehicleUpdateHolder(a.vehicle.id, vehicleBody)
                        org.greenrobot.eventbus.EventBus.getDefault().post(a.vehicleRequest)
                    } else {
                        // The analytics label is read from the year list at the tapped position
                        // rather than from the tapped item, and is sent only when every step of
                        // that lookup is non-null.
                        if (a.brandModelYears != null && a.brandModelYears.years != null &&
                            a.brandModelYears.years[position] != null &&
                            (a.brandModelYears.years[position] as VehiclePriceYear).year != null) {
                            AnalyticsTracker.from(a)
                                .sendEvent(
                                    a.tag,
                                    "car-valuation",
                                    "click",
                                    (a.brandModelYears.years[position] as VehiclePriceYear).year.toString(),
                                    null, false)
                        }
                        val intent = Intent(a, VehicleModelVersionActivity::class.java)
                        intent.putExtra("position", position)
                        intent.putExtra("year", year.year)
                        intent.putExtra("vehicleBrandModelYears", a.brandModelYears)
                        intent.putExtra("PENDING_VEHICLE_INFO", a.pendingVehicleInfo)
                        intent.putExtra("VEHICLE_EXTRA", a.vehicle)
                        intent.putExtra("USER_VEHICLE_BRAND_EXTRA", a.brandModel)
                        // In the pending-info flow the version screen reports back under request
                        // code 938. Otherwise it is started without expecting a result.
                        if (a.pendingVehicleInfo) {
                            a.startActivityForResult(intent, 938)
                        } else a.startActivity(intent)
                        a.transitionFromRight()
                    }
                }
            }
            24 -> {
                val a = host as VehicleSearchBrandActivity
                val brand = obj as VehicleBrand?
                if (brand != null) {
                    val intent = Intent(a, RegisterUnknownModelActivity::class.java)
                    // The brand is copied onto the host's vehicle only when one exists. The brand
                    // is passed separately as well, and the result comes back under request code
                    // 0.
                    a.vehicle?.brand = brand.brand
                    a.vehicle?.brandId = brand.brandId
                    intent.putExtra("VEHICLE_EXTRA", a.vehicle)
                    intent.putExtra("VEHICLE_BRAND_EXTRA", brand)
                    intent.putExtra("VEHICLE_UNKNOWN", a.unknownVehicle)
                    intent.putExtra("ADD_VEHICLE_EXTRA", a.addVehicle)
                    a.startActivityForResult(intent, 0)
                    a.transitionFromRight()
                }
            }
            else -> {
                val a = host as VehicleSelectYearActivity
                val year = obj as Int?
                if (year != null) {
                    // Adding a vehicle opens the register screen, and editing opens the edit
                    // screen.
                    val intent = if (a.addVehicle) {
                        Intent(a, VehicleRegisterActivity::class.java)
                    } else {
                        Intent(a, VehicleEditRegisterActivity::class.java)
                    }
                    val vehicle = a.vehicle
                    val vehicleBrand = a.vehicleBrand
                    if (vehicle != null) {
                        // A typed unknown model wins over the brand's model. Example: with
                        // unknownVehicle "X", versionId becomes "unknown" and model becomes "X".
                        // Without it, versionId is null and the brand's model is used, or null if
                        // there is no brand.
                        vehicle.versionId =
                            if (a.unknownVehicle == null) null else "unknown"
                        vehicle.model =
                            if (a.unknownVehicle != null) a.unknownVehicle
                            else if (vehicleBrand != null) vehicleBrand.model
                            else null
                        vehicle.modelId = null
                        vehicle.imageUrl = null
                        // The brand image is picked from the brand's image map with the current
                        // density suffix as the key.
                        vehicle.brandImageUrl = if (vehicleBrand == null) null
                        else if (vehicleBrand.image == null) null
                        else vehicleBrand.image[AppUtils.getDensitySuffix()]
                        vehicle.year = year
                    }
                    intent.putExtra("VEHICLE_EXTRA", a.vehicle)
                    intent.putExtra("VEHICLE_YEAR_EXTRA", year)
                    // CLEAR_TOP removes any screens above an existing instance of the target, so
                    // the register flow does not stack a second copy. This picker then finishes
                    // with a left transition.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    a.startActivity(intent)
                    a.finishAfterTransition()
                    a.transitionFromLeft()
                }
            }
        }
    }

    // (then() and a() were Play-services Tasks / media3 DefaultTrackSelector internals; the libraries have their own)

    override fun onIndexSelected(i: Int) {
        // Mode 9 is the rating screen. Any other mode is the web view's star form.
        when (mode) {
            9 -> {
                val a = host as NpsActivity
                // A chosen rating reveals the send button, hidden until then.
                a.binding.submit.visibility = View.VISIBLE
                org.greenrobot.eventbus.EventBus.getDefault().post(StatusCode(i))
            }
            else -> {
                val a = host as WebViewActivity
                // Re-selecting the star count already shown posts nothing and logs nothing. A new
                // value, for example 4, posts StatusCode(4) and logs "4-estrelas". The bottom
                // layout is shown in both cases.
                if (a.binding.formBinding.ratingView.stars != i) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(StatusCode(i))
                    AnalyticsTracker.from(a)
                        .sendEvent(a.tag, "alerta", "click", "$i-estrelas", null, false)
                }
                a.binding.bottomLayout.visibility = View.VISIBLE
            }
        }
    }
}
