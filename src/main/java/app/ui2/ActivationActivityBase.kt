/*
 * Runs the parking activation screen. It sends location-based option requests and activation
 * requests on the EventBus, then turns the subscribed reply events into zone-type, quantity and
 * schedule choices bound to the ActivationBinding layout. onCreate reads the configured activation
 * mode into four flags that steer most visibility and selection branches.
 * onEvent(ActivationOptionsEvent) builds the schedule list and calls bindZoneTypes, which calls
 * selectZoneType, and both end in updateConfirmButton. Confirming runs tryActivate and
 * continueActivation, which either buy with funds or go through payment, ending in trackSlideToPay
 * posting an ActivationCallback. Reply events are matched to the stored request object by
 * identity, and subclasses supply view refresh, location updates, the unavailable state and
 * zone-type updates.
 */
package app.ui2

import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.vehicle.selection.ActivationRetryListener
import app.analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import config.AppConfig
import config.AppConfig2
import session.SessionStore
import crash.CrashReporter
import app.databinding.ActivationBinding
import app.location.DialogClickWrapper
import app.dialog.listener.DismissListener
import app.dispatch.TaggedDelegate
import app.events.ActivationCallback
import app.events.ActivationErrorEvent
import app.events.ActivationOptionsCallback
import app.events.ActivationOptionsErrorEvent
import app.events.ActivationOptionsEvent
import app.events.ActivationLoadFailedEvent
import app.events.ActivationLoadedEvent
import app.events.ActivationLoadHolder
import app.events.ActivationCreatedEvent
import app.events.PauseEvent
import app.events.UserFetchRequest
import app.insurer.ui.ChoiceOptionsAdapter
import mode.ActivationMode
import app.network.EndpointException
import app.sheet.ConfirmSheet
import app.sheet.HelpSheet
import app.util.messages.ItemSheet
import decoration.SpacingItemDecoration
import br.com.dormerix.zonaazul.App
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.model.ActivationOptions
import br.com.dormerix.zonaazul.model.ActivationParams
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.Extend
import br.com.dormerix.zonaazul.model.OrderPaymentRequest
import br.com.dormerix.zonaazul.model.PaymentFingerprintBody
import br.com.dormerix.zonaazul.model.PaymentMethod
import br.com.dormerix.zonaazul.model.PrepareLocation
import br.com.dormerix.zonaazul.model.Product
import br.com.dormerix.zonaazul.model.ProductOrder
import br.com.dormerix.zonaazul.model.ScheduleDate
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.ZoneType
import br.com.dormerix.zonaazul.model.promotion.BottomSheet
import br.com.dormerix.zonaazul.utils.AppUtils
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.DeviceUtils
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.dormerix.zonaazul.utils.LocationUtils
import br.com.dormerix.zonaazul.utils.MetricsUtils
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet
import br.com.jalravo.bhz.R
import java.net.ConnectException
import java.net.UnknownHostException
import java.util.Date
import java.util.Locale

abstract class ActivationActivityBase : BasePaymentActivity() {

    /**
     * Purchase option for the current attempt, picked from options by zone type and index. It is
     * saved and restored under "cad" and cleared when an endpoint timeout is reported.
     */
    var selectedExtend: Extend? = null
    /**
     * Sent in the ActivationLoadHolder posted on connectivity changes and passed to purchase
     * tracking after a completed activation.
     */
    var orderId: Long = 0
    var reparking = false
    /**
     * Gate for tryActivate. It is cleared when an attempt starts and set again by an activation
     * error, a finished survey or a granted phone permission, so only one attempt runs at a time.
     */
    var canActivate = true
    var locationRequested = false
    var currentLocation: Location? = null
    /**
     * Set by a status 431 options error and cleared when options arrive. While set, checkLocation
     * treats the device as if it were outside the city.
     */
    var activationFailed = false
    var balanceLoaded = false
    var shouldRefresh = false
    /**
     * Set when an activation attempt starts and on a 431 options error outside ZoneTypeOption
     * mode; cleared by any matching activation error.
     */
    var pendingRetry = false
    var errorMessage: String? = null
    var dialogPending = false
    var showFirstTimeTip = false
    var showTutorial = false
    var isZoneTypeOnly = false
    var isOptionZoneType = false
    var isAddressRequired = false
    var isZoneTypeOption = false
    /**
     * Option count from the previous options event, or -1 when it had none. onEvent updates it
     * only after bindZoneTypes has run, so bindZoneTypes compares the new count against the
     * previous one.
     */
    var optionCount = 0
    val baseOffset = 115.0f
    var analyticsParams: HashMap<String, String>? = null
    var confirmSheet: ConfirmSheet? = null
    var promotionSheet: BottomSheet? = null

    lateinit var binding: ActivationBinding

    var vehicleSheet: SelectVehicleBottomSheet? = null
    var infoSheet: HelpSheet? = null
    var factorsSheet: ItemSheet? = null
    var factorAdapter: ChoiceOptionsAdapter? = null
    var scheduleSheet: ItemSheet? = null
    /**
     * Vehicle being activated, resolved once in onCreate from intent extras or the session.
     */
    var vehicle2: Vehicle? = null
    var zoneTypes: List<ZoneType>? = null
    /**
     * Default zone type: the last one the server marks selected, or else the first list entry.
     */
    var suggestedZoneType: ZoneType? = null
    var selectedZoneType: ZoneType? = null
    /**
     * The user's own zone-type choice. bindZoneTypes keeps it across option reloads only while it
     * is still offered and the option count has not changed.
     */
    var userSelectedZoneType: ZoneType? = null
    /**
     * Quantity/price choice. In ZoneTypeOption mode it is rebuilt from the options that match the
     * selected zone type; it is cleared when fewer than two options exist.
     */
    var selectedOption: ZoneType? = null
    /**
     * Chosen start time; the entry with index -1 and a null date stands for "now".
     */
    var selectedSchedule : ScheduleDate ? = null
    /** Set once the user has picked a schedule in the schedule sheet. */
    var scheduleSelected = false
    var prepareLocations: List<PrepareLocation>? = null
    var selectedLocation: PrepareLocation? = null
    /**
     * Last options request posted, kept so its reply can be recognised.
     */
    var locationEvent: ActivationOptionsCallback? = null
    /**
     * Load request posted on connectivity changes; the load events are ignored unless they carry
     * this exact instance.
     */
    var purchaseEvent: ActivationLoadHolder? = null
    /**
     * Activation request posted by trackSlideToPay. Created and error events are handled only when
     * their request is this same instance.
     */
    var activationRequest: ActivationCallback? = null
    // The insurance product picked on the payment sheet (its selectedMicroInsuranceProductId), sent with the
    // activation; zero or below means none.
    var parkingId: Long? by this::selectedMicroInsuranceProductId
    var options: ActivationOptions? = null
    /**
     * Starts as "REGULAR" but onCreate overwrites it with the intent extra, which is null when the
     * extra is absent.
     */
    var activationType: String? = "REGULAR"


    /**
     * Handles failures of the options request. A connection or DNS failure ends the screen through
     * returnPlateResult. Status 431 marks the failure, hides the summary and disables confirming:
     * in ZoneTypeOption mode it shows the legal layout, clears the bound options, keeps the server
     * message and shows the unavailable state, while other modes flag a retry and show the error.
     * Any other failure only shows the error.
     */
    @Subscribe
    fun onEvent(event: ActivationOptionsErrorEvent) {
        onRequestFinished()
        val t = event.throwable
        if (t is ConnectException || t is UnknownHostException) {
            returnPlateResult()
        } else {
            val result = event.response
            if (result != null && result.raw().code == 431) {
                activationFailed = true
                binding.summaryLayout.visibility = View.GONE
                BaseActivity.setViewHidden(binding.bottomContainer, false)
                updateConfirmEnabled(false)
                if (isZoneTypeOption) {
                    binding.legalLayout.visibility = View.VISIBLE
                    binding.setActivationOptions(null)
                    binding.optionsLayout.visibility = View.VISIBLE
                    if (event.message != null) {
                        errorMessage = event.message
                    }
                    showUnavailable()
                } else {
                    pendingRetry = true
                    ValidationUtils.showResultError(this, event, 1, tag)
                }
            } else {
                ValidationUtils.showResultError(this, event, 1, tag)
            }
        }
    }

    @Subscribe
    fun onEvent(event: ActivationLoadedEvent) {
        // Identity check, so replies to load requests from other screens or earlier posts are
        // ignored.
        if (event.request !== purchaseEvent) return
        // Not fresh: the detail screen opens in a new cleared task with the full activation
        // attached.
        openActivationDetail(event.activation, false)
    }

    @Subscribe
    fun onEvent(event: ActivationLoadFailedEvent) {
        if (event.request !== purchaseEvent) return
        onRequestFinished()
        handleRequestError(event)
    }

    /**
     * Sticky, so a completed activation posted while this screen was not subscribed is still
     * delivered later. The event is removed once matched so it is not delivered again. The bundle
     * built here uses the keys that completeActivation reads back.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ActivationCreatedEvent) {
        val eventBus = EventBus.getDefault()
        when {
            // Events for other requests are left sticky for their own subscribers.
            event.request !== activationRequest -> return
            else -> eventBus.removeStickyEvent(event)
        }
        // Payment type fallback: the request's paymentMethodType, then the method's type, then
        // "CREDIT".
        val method = paymentRequest?.paymentMethodType ?: run {
            paymentRequest?.paymentMethod?.type ?: "CREDIT"
        }
        val params = BaseActivity.buildProductOrder(activationRequest?.product, null, null, null, null)
        val bundle = Bundle()
        // Quantity becomes 0.0 when no request is stored.
        bundle.putDouble("quantity", activationRequest?.quantity?.toDouble() ?: 0.0)
        bundle.putString("paymentMethodType", method)
        bundle.putParcelable("productOrder", params)
        val request: OrderPaymentRequest? = paymentRequest
        val wallet: String? = request?.paymentMethod?.wallet
        bundle.putString("wallet", wallet)
        bundle.putString("redeemCode", activationRequest?.redeemCode)
        completeActivation(event.activation, bundle)
    }

    /**
     * Handles failed activations for the stored request only. It re-enables activation, removes
     * the sticky event and then branches. The outer else runs only when the selected Extend exists
     * with hasFunds false and the failure is an EndpointException: the endpoint is returned with
     * result code 3 and the screen finishes. Otherwise network and endpoint failures return the
     * plate, 422 shows a card dialog, 409 with an activationId offers a retry, and anything else
     * shows the error. Analytics are logged on every path, including after finish.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: ActivationErrorEvent) {
        val e = event.extras
        val error = event.message
        val result = event.response
        val t = event.throwable
        if (event.request !== activationRequest) return
        pendingRetry = false
        canActivate = true
        EventBus.getDefault().removeStickyEvent(event)
        onRequestFinished()
        when {
            // A null selectedExtend makes hasFunds != false true, so only an Extend that
            // explicitly lacks funds reaches the endpoint branch.
            selectedExtend?.hasFunds != false || t !is EndpointException -> {
                when {
                    t is ConnectException || t is UnknownHostException || t is EndpointException -> {
                        binding.optionsLayout.visibility = View.VISIBLE
                        BaseActivity.setViewHidden(binding.bottomContainer, true)
                        returnPlateResult()
                    }
                    result != null && result.raw().code == 422 -> {
                        binding.optionsLayout.visibility = View.VISIBLE
                        BaseActivity.setViewHidden(binding.bottomContainer, true)
                        // Uses the server message when present, otherwise a fixed Portuguese
                        // message asking the user to pick another payment method.
                        showConfirmDialog(null, if (error != null) {
                            error
                        } else {
                            "O cartão de crédito escolhido parece estar indisponível ou inválido. Por favor selecione outro meio de pagamento."
                        }, getString(R.string.global_ok), ConfirmClickListener(this, 0))
                    }
                    // Needs the 409 status and an "activationId" entry in the extras; the value is
                    // cast to Double? for the retry listener.
                    result != null && result.raw().code == 409 && e != null && e["activationId"] != null -> {
                        val activationId = e["activationId"]
                        showConfirmDialog(null, error, getString(R.string.global_ok), ActivationRetryListener(24, this, activationId as Double?))
                    }
                    else -> {
                        binding.optionsLayout.visibility = View.VISIBLE
                        ValidationUtils.showResultError(this, event, 1, tag)
                        // Runs ActionRunnable 3 after a 3-second delay.
                        DelayUtils.postDelayed(this, ActionRunnable(this, 3), 3000L, false)
                    }
                }
            }
            else -> {
                val endpoint = (t as EndpointException).endpoint
                intent.putExtra("endpoint", endpoint)
                setResult(3, intent)
                finish()
            }
        }

        val bundle = Bundle()
        // A local value distinct from the errorMessage field, which stays unchanged. It falls back
        // from the HTTP reason to the throwable text and then to an empty string.
        val errorMessage = result?.raw()?.message ?: t?.toString() ?: ""
        bundle.putString("event_parameter_1", errorMessage)
        AnalyticsTracker.getInstance(this).logEvent(bundle, "add_extra_hour_error")
    }

    @Subscribe
    fun onEvent(event: PauseEvent) {
        // On pause it requests a user refresh and cancels the alarm scheduled through
        // MetricsUtils.
        EventBus.getDefault().post(UserFetchRequest())
        MetricsUtils.cancelAlarm()
    }

    /**
     * Checks the sheets in a fixed order, and each press handles only the first one that matches.
     * The activity finishes, with a left transition, only when none match.
     */
    override fun onBackPressed() {
        when {
            factorsSheet?.isOpen == true -> factorsSheet?.dismiss(true)
            scheduleSheet?.isOpen == true -> scheduleSheet?.dismiss(true)
            vehicleSheet?.isHiddenOrCollapsed() == true -> {
                vehicleSheet?.collapse()
            }
            infoSheet?.isOpen() == true -> {
                infoSheet?.hide()
            }
            else -> {
                super.onBackPressed()
                finish()
                transitionFromLeft()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The binding must exist before anything below touches views; every other method assumes
        // it is initialised.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_activation)

        // Kept invisible until options arrive; bindZoneTypes and the error handlers make it
        // visible.
        binding.optionsLayout.visibility = View.INVISIBLE
        // Pads the scroll view and bottom container by the navigation bar height and the vehicle
        // section by the status bar height.
        val i = AppUtils.getNavigationBarHeight(this)
        binding.vehicleSection.setPadding(0, AppUtils.getStatusBarHeight(), 0, 0)
        binding.scrollView.setPadding(0, 0, 0, i)
        binding.bottomContainer.setPadding(0, 0, 0, i)
        // Each flag compares the configured mode with one mode value. A null mode leaves all four
        // flags false.
        isZoneTypeOnly = AppConfig2.activationMode()?.equals(ActivationMode.ZoneTypeOnly) ?: false
        isOptionZoneType = AppConfig2.activationMode()?.equals(ActivationMode.OptionZoneType) ?: false
        isAddressRequired = AppConfig2.activationMode()?.equals(ActivationMode.AddressRequired) ?: false
        isZoneTypeOption = AppConfig2.activationMode()?.equals(ActivationMode.ZoneTypeOption) ?: false
        setSupportActionBar(binding.toolbar.toolbarView)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        tag = AnalyticsTracker.create(null, R.string.screen_activation, this)

        // Restores selections after recreation. On a first launch the bundle is null and every
        // field stays null.
        selectedExtend = bundle?.getParcelable("cad")
        suggestedZoneType = bundle?.getParcelable("suggestedZoneType")
        selectedZoneType = bundle?.getParcelable("selectedZoneType")
        selectedOption = bundle?.getParcelable("selectedOption")
        userSelectedZoneType = bundle?.getParcelable("userSelectedZoneType")
        selectedLocation = bundle?.getParcelable("SELECTED_PREPARE_LOCATION_EXTRA")
        selectedSchedule = bundle?.getParcelable(SELECT_SCHEDULE_DATE)
        activationType = intent.getStringExtra(ACTIVATION_TYPE_EXTRA)

        // The header visibility set here is overwritten further down by the
        // AddressRequired/ZoneTypeOption rule.
        binding.dialogLayout.visibility = if (isZoneTypeOnly) View.GONE else View.VISIBLE
        binding.headerLayout.visibility = if (isZoneTypeOnly) View.VISIBLE else View.GONE
        binding.contentLayout.visibility = if (isZoneTypeOnly) View.GONE else View.VISIBLE

        // Outside ZoneTypeOption mode the summary starts as the city location warning, with the
        // city name formatted into an HTML string.
        if (!isZoneTypeOption) {
            val format = String.format(Locale.getDefault(), getString(R.string.public_parking_credits_location_warning_text), AppConfig2.cityName())
            val fromHtml = Html.fromHtml(format)
            binding.setSummary(fromHtml)
            refreshViewState()
        }

        var vehicle: Vehicle? = null

        intent.getBundleExtra("BUNDLE_VEHICLE_EXTRA")?.also {
            // The bundle's class loader must be able to load Vehicle before the Parcelable is
            // read. API 33 and later use the typed getParcelable overload.
            it.classLoader = Vehicle::class.java.classLoader
            vehicle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("VEHICLE_EXTRA", Vehicle::class.java)
            } else {
                it.getParcelable("VEHICLE_EXTRA")
            }
        }

        // An explicit vehicle from the intent (in the bundle or as VEHICLE_EXTRA) takes precedence
        // over the session's selected vehicle.
        vehicle2 = vehicle ?: intent.getParcelableExtra<Vehicle>("VEHICLE_EXTRA") ?: SessionStore.getSelectedVehicle(this)
        binding.setVehicle(vehicle2)
        binding.vehicleSelector.content.visibility = if (isAddressRequired) View.GONE else View.VISIBLE

        // Terms and header are hidden in both AddressRequired and ZoneTypeOption modes.
        val visibility = if (isAddressRequired || isZoneTypeOption) View.GONE else View.VISIBLE
        binding.termsContainer.visibility = visibility
        binding.headerLayout.visibility = visibility
        reparking = intent.getBooleanExtra("reparking", false)

        // Factor list setup for the two list-based modes. ZoneTypeOnly uses a vertical list with
        // dimension-based spacing, and ZoneTypeOption uses a horizontal list with 10dp spacing.
        // The orientation argument 1 is vertical and 0 is horizontal.
        if (isZoneTypeOption || isZoneTypeOnly) {
            val spacingItemDecoration: SpacingItemDecoration
            if (isZoneTypeOnly) {
                val dimenId = AppUtils.resolveResourceId("dimen", R.dimen.item_factor_spacing, this)
                val margin = resources.getDimension(dimenId).toInt()
                spacingItemDecoration = SpacingItemDecoration(0, 0, 0, margin, true)
            } else {
                val i4 = AppUtils.dpToPx(10f).toInt()
                spacingItemDecoration = SpacingItemDecoration(i4, AppUtils.dpToPx(10f).toInt(), 0, 0, false)
            }
            binding.footerLayout.visibility = View.VISIBLE
            val layoutId = if (isZoneTypeOnly) R.layout.item_factors_list else R.layout.item_factors_time
            factorAdapter = ChoiceOptionsAdapter(this, layoutId)
            factorAdapter?.itemClickListener = ActivityCallback(this, 3)
            val recyclerView = if (isZoneTypeOnly) { binding.contentSummary.factorsList } else { binding.contentSummary.factorsTimeList }
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = factorAdapter
            recyclerView.addItemDecoration(spacingItemDecoration)
            recyclerView.layoutManager = LinearLayoutManager(this, if (isZoneTypeOnly) 1 else 0, false)
        }

        // Shows the restored schedule, or whatever PriceFormatter shows for a null date.
        binding.zoneText.text = PriceFormatter.describeSchedule(this, selectedSchedule?.date)
        // A pending order on the vehicle also disables confirming in updateConfirmEnabled.
        val hasPendingOrder = vehicle2?.activation?.pendingOrder != null
        binding.setHasPendingOrder(hasPendingOrder)
        binding.actionsLayout.setOnClickListener(ParkingClickListener(this, 0))

        factorsSheet = ItemSheet(this)
        factorsSheet!!.configure(null, R.layout.item_factors_bottom_sheet, 267, null)
        factorsSheet?.setItemEventListener(ActivityCallback(this, 1))

        scheduleSheet = ItemSheet(this)
        scheduleSheet!!.configure(null, R.layout.item_schedule, 190, null)
        scheduleSheet?.setItemEventListener(ActivityCallback(this, 2))

        binding.optionsLayout.setOnTouchListener(TouchListener(this, 0))
        binding.toolbar.balanceButton.setOnClickListener(ParkingClickListener(this, 2))
        binding.toolbar.balanceText.setOnClickListener(ParkingClickListener(this, 3))
        binding.mainLayout.setOnClickListener(ParkingClickListener(this, 4))
        binding.buttonLayout.setOnClickListener(ParkingClickListener(this, 5))
        binding.contentLayout.setOnClickListener(ParkingClickListener(this, 6))
        binding.separator.setOnClickListener(ParkingClickListener(this, 7))
        binding.plateText.setOnClickListener(ParkingClickListener(this, 8))
        vehicleSheet = binding.vehicleSheet
        vehicleSheet?.activity = this
        binding.rootLayout.setOnClickListener(ParkingClickListener(this, 1))
        infoSheet = HelpSheet(this)

        AnalyticsTracker.getInstance(this).trackEvent("Activate")

        // When exact alarms cannot be scheduled, ActionRunnable 0 runs after 600 ms.
        if (!LocationUtils.canScheduleExactAlarms(this)) {
            DelayUtils.postDelayed(this, ActionRunnable(this, 0), 600L, false)
        }

        confirmSheet = ConfirmSheet(this)
        confirmSheet!!.eventListener = TaggedDelegate(this as Any, 28)

        AppUtils.fetchRemoteConfig(false, ActivityCallback(this, 0))
    }

    /**
     * Applies newly loaded options. It clears the failure flag, rechecks the location, logs which
     * of warning and schedule are present, and takes zone types from the server-selected location
     * when locations exist, or from the options otherwise. It builds the schedule list with "now"
     * first, picks a schedule, binds the zone types and records the option count last.
     */
    @Subscribe
    fun onEvent(event: ActivationOptionsEvent) {
        activationFailed = false
        options = event.options
        checkLocation(currentLocation)
        when {
             options?.warning != null && options?.schedule == null -> {
                AnalyticsTracker.getInstance(this).trackEvent("Activate - Warning")
            }
            options?.warning == null && options?.schedule != null -> {
                AnalyticsTracker.getInstance(this).trackEvent("Activate - Schedule")
            }
            options?.warning != null && options?.schedule != null -> {
                AnalyticsTracker.getInstance(this).trackEvent("Activate - Warning & Schedule")
            }
        }

        // Clears the adapter's items before rebinding, so entries from the old options are not
        // shown.
        factorAdapter?.items?.clear()
        binding.setActivationOptions(options)

        if (zoneTypes != null) {
            zoneTypes = null
        }

        if ((options?.locations?.size ?: 0) > 0) {

            prepareLocations = options?.locations
            // The last location marked selected wins. If none is marked, selectedLocation keeps
            // its earlier or restored value.
            prepareLocations?.forEach {
                if (it.selected) {
                    selectedLocation = it
                }
            }

            zoneTypes = selectedLocation?.zoneTypes

        } else {
            zoneTypes = options?.zoneTypes
        }

        var sizeSchedule = 0

        val schedule = options?.schedule

        // Counts the choices offered: one for "now" plus one per time. For example, includeNow
        // true with two times gives 3, so the schedule button is shown. A single time with no
        // "now" gives 1, so the button stays hidden and that time is selected.
        if ( schedule != null ) {
            sizeSchedule += if (schedule.includeNow != null && schedule.includeNow!!) 1 else 0
            if (schedule.times != null) {
                sizeSchedule += schedule.times!!.size
            }
        }

        var count = 0
        val scheduleDateList = mutableListOf<ScheduleDate>()
        if (schedule != null) {
            if (schedule.includeNow == true) {
                binding.scheduleWarningText.setText(R.string.public_parking_activation_option_zone_type_template_schedule_warning1_message)
                // "Now" is stored with index -1 and a null date; real times are numbered from 0 in
                // list order.
                scheduleDateList.add(ScheduleDate(-1, null))
            }
            options?.schedule?.times?.forEach { date ->
                scheduleDateList.add(ScheduleDate(count++, date))
            }
            // With no restored schedule, the first entry becomes the default.
            if (selectedSchedule == null) {
                if (scheduleDateList.isNotEmpty()) {
                    selectedSchedule = scheduleDateList[0]
                }
            }
            scheduleSheet?.items = scheduleDateList
        }

        // The schedule picker is only offered when there is more than one choice.
        binding.buttonLayout.visibility = if (sizeSchedule > 1) View.VISIBLE else View.GONE
        binding.confirmText.visibility = if (sizeSchedule > 1) View.VISIBLE else View.GONE

        bindZoneTypes(selectedLocation, zoneTypes)

        // When "now" is offered it is always selected, even over a restored time. With several
        // choices a restored schedule is kept if it is in the list (by ==), otherwise the first
        // entry is used.
        if (schedule?.includeNow == true) {
            selectSchedule(ScheduleDate(-1, null))
        } else if (sizeSchedule > 1) {
            val selected = scheduleDateList.any { it == selectedSchedule }
            if (selected) {
                selectSchedule(selectedSchedule)
            } else if (scheduleDateList.size > 0){
                selectSchedule(scheduleDateList[0])
            }
        } else if (sizeSchedule == 1) {
            selectSchedule(scheduleDateList[0])
        }

        updateConfirmButton()

        // Runs ActionRunnable 6 after one second.
        DelayUtils.postDelayed(this, ActionRunnable(this, 6), 1000L, false)

        // Set after bindZoneTypes so the next options event can tell whether the option count
        // changed.
        optionCount = options?.options?.size ?: -1
    }

    /**
     * Posts a new load holder with orderId on every change, connected or not, and keeps it so only
     * that reply is handled. It also runs onBeforeLogin when connected.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        if (isConnected) onBeforeLogin()
        purchaseEvent = ActivationLoadHolder(orderId)
        EventBus.getDefault().post(purchaseEvent)
    }

    /**
     * Hops to the UI thread because callers may run on EventBus delivery threads.
     */
    public override fun onRequestFinished() = runOnUiThread(ActionRunnable(this, 7))

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(this).trackScreen(this, tag, analyticsParams)
    }

    /**
     * Saves only the seven selection values that onCreate restores; vehicle and options are not
     * saved.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        bundle.putParcelable("cad", selectedExtend)
        bundle.putParcelable("suggestedZoneType", suggestedZoneType)
        bundle.putParcelable("selectedZoneType", selectedZoneType)
        bundle.putParcelable("selectedOption", selectedOption)
        bundle.putParcelable("userSelectedZoneType", userSelectedZoneType)
        bundle.putParcelable("SELECTED_PREPARE_LOCATION_EXTRA", selectedLocation)
        bundle.putParcelable(SELECT_SCHEDULE_DATE, selectedSchedule)
        super.onSaveInstanceState(bundle)
    }

    /**
     * Refreshes the toolbar balance from the session user and resets the load flags. Location is
     * re-requested only when permission exists and the error hint is visible, or without
     * permission in AddressRequired mode with a chosen location. Otherwise the unavailable state
     * is shown. Analytics parameters are rebuilt on each start for onResume to report.
     */
    override fun onStart() {
        super.onStart()

        user = SessionStore.getUser()
        val funds = user?.funds
        val balance = String.format(Locale.getDefault(), getString(R.string.home_public_parking_balance_subtitle), PriceFormatter.formatFunds(this, funds, false))
        binding.toolbar.balanceText.text = balance
        binding.toolbar.setUser(user)

        balanceLoaded = false
        shouldRefresh = false

        if (LocationUtils.hasLocationPermission(this)) {
            if (binding.errorText.visibility == View.VISIBLE) {
                requestLocationUpdate()
            }
        } else if (isAddressRequired && selectedLocation != null) {
            requestLocationUpdate()
        } else {
            showUnavailable()
        }

        analyticsParams = HashMap()
        analyticsParams!!["carModel"] = PriceFormatter.describeVehicle(vehicle2)
        analyticsParams!!["carType"] = vehicle2?.type ?: ""

        // The activation site is added only once a location is known.
        if (currentLocation != null) {
            analyticsParams!!["activationSite"] = "${currentLocation?.latitude}, ${currentLocation?.longitude}"
        }
    }

    /**
     * Starts a paid activation. The payment message comes from the method, or else from the
     * Extend. The quantity is the zero-based zone index plus one, so index 2 sends 3, unless the
     * selected option has a price table, in which case its own quantity is used. A non-positive or
     * missing parkingId is sent as null.
     */
    fun activateWithPayment(extend: Extend?, paymentMethod: PaymentMethod?) {
        var payment = paymentMethod?.message ?: extend?.message

        var quantity = binding.zoneIndex + 1
        if (selectedOption?.priceTable != null) {
            quantity = selectedOption?.quantity?.toInt() ?: quantity
        }

        val prepareLocationId = selectedLocation?.id ?: null
        val parkingId = this.parkingId.let { if (it == null || it <= 0L) null else it }
        val ap = ActivationParams(scheduledAt = selectedSchedule?.date, activationId = parkingId,
            locationId = prepareLocationId,
            location = currentLocation,
            activationType = activationType,
            quantity = quantity,
            selectedZoneTypeId = selectedZoneType?.id,
            udid = DeviceUtils.getDeviceId(this),
            product = extend?.product,
            vehicleId = vehicle2?.id,
            reparking = reparking)
        Log.i("HERE>>", "extraParams: $ap")
        buyProduct(extend?.product, paymentMethod, payment, "ACTIVATION", null, extend?.paymentProfiles, options?.microInsurance, ap)
    }

    /**
     * Does nothing for a null activation. A fresh activation (just completed) opens with CLEAR_TOP
     * and only its id. Otherwise the detail opens in a new, cleared task with the whole activation
     * attached. The result is requested with code 345.
     */
    fun openActivationDetail(activation: CompleteActivation?, fresh: Boolean) {
        if (activation != null) {
            val detailIntent = Intent(this, ActivationDetailActivity::class.java)
            if (fresh) {
                detailIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            } else {
                detailIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            detailIntent.putExtra("activationId", activation.id)
            if (!fresh) {
                detailIntent.putExtra("activation", activation)
            }
            detailIntent.putExtra("activationFresh", fresh)
            startActivityForResult(detailIntent, 345)
        }
    }

    /**
     * Cancels the alarm and tracks the purchase using the keys written by the
     * ActivationCreatedEvent handler; getDouble yields 0.0 when quantity is missing. It then opens
     * the detail as fresh.
     */
    fun completeActivation(activation: CompleteActivation?, bundle: Bundle?) {
        MetricsUtils.cancelAlarm()
        bundle?.also {
            val quantity = it.getDouble("quantity")
            val productOrder: ProductOrder? = it.getParcelable("productOrder")
            val paymentMethodType = it.getString("paymentMethodType") ?: "CREDIT"
            val redeemCode = it.getString("redeemCode")
            val wallet = it.getString("wallet")
            AnalyticsTracker.getInstance(this).trackPurchase(productOrder, orderId, "ATIVACAO+COMPRA", paymentMethodType, vehicle2?.registrationPlate, redeemCode, wallet)
            AnalyticsTracker.getInstance(this).trackValue(quantity)
        }
        openActivationDetail(activation, true)
    }

    /**
     * Picks the Extend for the selected zone type, falling back to the option at the current
     * index. With funds it buys directly, including micro-insurance. Without funds it shows the
     * confirm sheet when a promotion sheet exists, or else pays with the Extend's preferred
     * method. A null Extend ends here with no action.
     */
    fun continueActivation() {
        if (isFinishing) return
        selectedExtend = AppUtils.findZoneExtend(selectedZoneType, options, binding.zoneIndex)
        if (selectedExtend == null && options?.options != null) {
            selectedExtend = options!!.options!![binding.zoneIndex]
        }
        if (selectedExtend != null) {
            if (selectedExtend!!.hasFunds == true) {
                val micro = options?.microInsurance
                buyExtend(selectedExtend, micro)
            } else if (promotionSheet != null) {
                confirmSheet?.show()
            } else {
                activateWithPayment(selectedExtend, selectedExtend?.preferredPaymentMethod)
            }
        }
    }

    /**
     * A null location is ignored. Being outside the city or after a failed options load shows the
     * city warning and the unavailable state; otherwise a fresh location update is requested. The
     * view is refreshed in both cases.
     */
    fun checkLocation(location: Location?) {
        if (location == null) {
            return
        }
        if (AppUtils.isOutsideCity(this, location) || activationFailed) {
            val warning = String.format(Locale.getDefault(), getString(R.string.public_parking_credits_location_warning_text), AppConfig2.cityName())
            binding.setSummary(Html.fromHtml(warning))
            showUnavailable()
        } else {
            requestLocationUpdate()
        }
        refreshViewState()
    }

    /**
     * Finishes with result code 7 and the vehicle plate, or an empty string when there is none.
     */
    fun returnPlateResult() {
        val plate = vehicle2?.registrationPlate ?: ""
        intent.putExtra("vehiclePlate", plate)
        setResult(7, intent)
        finish()
    }

    /**
     * Last step of payment. After the fingerprint check passes, it decides how the activation is
     * paid and posts an ActivationCallback. A profile of type BUSINESS (any case) pays with the
     * profile's method and product. useFunds == false pays with the request's method, token and
     * redeem code. Otherwise funds are used, so no product or token is sent. The request is stored
     * before posting so the result handlers can match it.
     */
    public override fun trackSlideToPay(r: OrderPaymentRequest?, f: PaymentFingerprintBody?) {
        super.trackSlideToPay(r, f)
        if (r == null) return
        paymentRequest = r
        val paymentMethod = r.paymentMethod
        onBeforeLogin()
        runOnUiThread(ActionRunnable(this, 4))
        // Stops here when handleFingerprint returns false.
        if (!handleFingerprint(paymentMethod, r, f)) return
        val deviceData = f?.deviceData
        val transactionID = f?.SDKTransactionID
        val sdkAppId = f?.SDKAppID
        val sdkRefId = f?.SDKReferenceNumber
        val ephemeralPublicKey = f?.SDKEphemeralPublicKey
        val messageVersion = f?.messageVersion
        val isBusinessCredit = paymentProfile?.type != null && paymentProfile!!.type!!.equals("BUSINESS", ignoreCase = true)
        val payWithMethod = isBusinessCredit || r.useFunds == false
        var methodId = if (isBusinessCredit) paymentProfile?.paymentMethodId else r.methodId
        val product: Product? = if (isBusinessCredit) paymentProfile?.product else selectedExtend?.product
        // The token is sent only for non-business method payments, and a token makes type 1.
        val token: String? = if (payWithMethod && !isBusinessCredit) r.token else null
        val tokenType: String? = if (payWithMethod) r.tokenType else null
        val cardProcessor: String? = r.walletCardProcessor
        val cardType: String? = r.walletCardType
        val tfa = r.tfa
        val type = if (token != null) 1 else 0
        val prepareLocationId = selectedLocation?.id ?: null
        // Without a chosen schedule, it defaults to the zone type's first time, with index 0, or
        // -1 when that time is null.
        if (selectedSchedule == null && selectedZoneType?.schedule?.times != null) {
            val time: Date? = selectedZoneType?.schedule?.times?.get(0)
            selectedSchedule = ScheduleDate((if (time == null) -1 else 0), time)
        }
        val redeemCode: String? = if (payWithMethod) r.redeemCode else null
        // A method id is kept only for tokenless method payments, falling back to the payment
        // method's id. Otherwise it is null and the method type is sent instead. For example,
        // useFunds true with a card method sends a null id and the card's type.
        if (payWithMethod && type == 0) {
            if (methodId == null) {
                methodId = paymentMethod?.id
            }
        } else methodId = null

        val parkingId = this.parkingId.let { if (it == null || it <= 0L) null else it }

        var quantity = binding.zoneIndex + 1
        if (selectedOption?.priceTable != null) {
            quantity = selectedOption?.quantity?.toInt() ?: quantity
        }

        val request = ActivationCallback(currentLocation?.latitude, currentLocation?.longitude,
            prepareLocationId, quantity, selectedZoneType?.id, selectedSchedule?.date,
            if (methodId == null && paymentMethod != null) paymentMethod.type else null,
            methodId, if (payWithMethod) product else null, currentLocation?.accuracy,
            vehicle2?.id, DeviceUtils.getDeviceName(this), DeviceUtils.getDeviceId(this), reparking, tfa,
            redeemCode, token, tokenType, activationType, cardProcessor, cardType, deviceData,
            transactionID, sdkAppId, sdkRefId, ephemeralPublicKey, messageVersion, parkingId)
        activationRequest = request
        val bundle = Bundle()
        bundle.putString("zonetype", selectedZoneType?.name)
        bundle.putString("option", selectedZoneType?.id?.toString())
        // has_funds is true only when useFunds is exactly true.
        val hasFunds = r.useFunds == true
        bundle.putBoolean("has_funds", hasFunds)
        AnalyticsTracker.getInstance(this).logEvent(bundle, "confirm_activation")
        EventBus.getDefault().post(request)
    }

    override fun onBeforeLogin() {
        runOnUiThread(ActionRunnable(this, 5))
    }

    public override fun onSurveyDone() {
        canActivate = true
    }

    override fun onEndpointReceived(endPoint: String) {
        selectedExtend = null
        ValidationUtils.showTimeoutError(this, endPoint, tag)
    }

    /**
     * Resumes the activation that tryActivate paused to ask for the permission.
     */
    public override fun onPhonePermissionGranted() {
        canActivate = true
        tryActivate()
    }

    /**
     * Subclass hook, called after options load and after location checks.
     */
    abstract fun refreshViewState()

    abstract fun requestLocationUpdate()

    abstract fun showUnavailable()

    /**
     * Runs only while canActivate is set. On Android 9 and below, when the config allows reading
     * the device id and READ_PHONE_STATE is not granted (0 means granted), it asks for it and
     * stops. onPhonePermissionGranted retries. Without options nothing happens and activation
     * stays enabled. Otherwise it blocks further attempts, picks the Extend, and either continues
     * directly or asks to confirm the server warning first.
     */
    fun tryActivate() {
        if (canActivate) {
            if (Build.VERSION.SDK_INT <= 28 && AppConfig.canReadDeviceId() &&
                ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") != 0) {
                ActivityCompat.requestPermissions(this, arrayOf("android.permission.READ_PHONE_STATE"), PERMISSION_REQUEST_READ_PHONE_STATE)
                return
            }
            if (options?.options != null) {
                pendingRetry = true
                canActivate = false
                selectedExtend = AppUtils.findZoneExtend(selectedZoneType, options, binding.zoneIndex)
                selectedExtend = selectedExtend ?: options?.options?.get(binding.zoneIndex)
                selectedExtend?.apply {
                    if (hasFunds == true) {
                        AnalyticsTracker.getInstance(this@ActivationActivityBase).trackEvent("Activate - Confirm - Has funds")
                    } else if (product != null) {
                        AnalyticsTracker.getInstance(this@ActivationActivityBase).trackActivate(product?.cads ?: 0, preferredPaymentMethod != null, product?.total?.toDouble() ?: 0.0)
                    }
                }
                if (options?.warning == null) {
                    continueActivation()
                } else {
                    showConfirmDialog(null, options?.warning, getString(R.string.global_yes), ConfirmClickListener(this, 1))
                    LocationUtils.vibrate(this, LocationUtils.vibrationPatternSingle)
                }
                // Logged for every attempt that gets past the options check, whether or not a
                // warning dialog is shown.
                val description = AppUtils.formatZoneDuration(this, selectedZoneType, options, binding.zoneIndex)
                val bundle = Bundle()
                bundle.putString("event_parameter_1", selectedZoneType?.name ?: "")
                bundle.putString("event_parameter_2", description.lowercase())
                AnalyticsTracker.getInstance(this@ActivationActivityBase)
                    .logEvent(bundle, "add_extra_hour")
            }
        }
    }

    /**
     * Builds a cancelable dialog with an HTML message and a default warning title. The positive
     * button runs the given function. It is not shown while finishing, and a BadTokenException
     * raised by show is recorded instead of crashing.
     */
    fun showConfirmDialog(title: String?, message: String?, text: String?, function: () -> Any?) {
        val builder = AppUtils.createCancelableDialog(this)
        val dialogTitle = title ?: getString(R.string.global_dialog_warning_title)
        val alert = builder
            .setTitle(dialogTitle)
            .setMessage(Html.fromHtml(message))
            .setPositiveButton(text, DialogClickWrapper(function, 1))
            .setNeutralButton(R.string.global_cancel, CancelClickListener(3))
            .setOnDismissListener(DismissListener(this, 1))
            .create()
        if (!isFinishing) {
            try {
                alert.show()
            } catch (e1: WindowManager.BadTokenException) {
                CrashReporter.getInstance().recordException(e1)
            }
        }
    }

    /**
     * Enables confirming only when a zone type exists in ZoneTypeOption mode, there is no pending
     * order, the caller has a selection, and location does not rule the user out. With services on
     * and permission granted, a missing location counts as outside, so confirming stays disabled
     * until a fix arrives. With services off the location clause does not apply. Disabled shows at
     * 0.4 alpha.
     */
    fun updateConfirmEnabled(hasSelection: Boolean) {
        val isReq = LocationUtils.isLocationEnabled(this)
        val isValid = LocationUtils.hasLocationPermission(this)
        val location = currentLocation
        val isOutside = if (location != null) AppUtils.isOutsideCity(this, location) else true
        val hasPendingOrder = vehicle2?.activation?.pendingOrder != null
        val enable = (!isZoneTypeOption || suggestedZoneType != null || selectedZoneType != null) &&
                !(hasPendingOrder || !hasSelection || (isReq && isValid && isOutside))
        val alpha = if (enable) 1.0f else 0.4f
        binding.mainLayout.alpha = alpha
        binding.mainLayout.isEnabled = enable
    }

    /**
     * Builds and posts the options request, marking "GOOGLEPAY" when the Google Pay service
     * reports a payment method. The request is kept so it can be identified later.
     */
    fun postLocationEvent(time: Long?, lat: Double?, lng: Double?, accuracy: String?,
                                  devideId: String?, accuracy2: Float?) {
        val googlePay: String? = if ((application as App).googlePayService.googlePayIsReadyEvent.hasPaymentMethod) {
            "GOOGLEPAY"
        } else {
            null
        }
        locationEvent = ActivationOptionsCallback(lat, lng, time, accuracy2,
            DeviceUtils.getDeviceName(this), accuracy, googlePay, devideId)
        EventBus.getDefault().post(locationEvent)
    }

    /**
     * Applies zone types to the screen. In AddressRequired mode it first resets the user's choice,
     * clears locations when there is none or no types, and shows the location and options only for
     * a non-null location. Then it either shows the empty confirm state or builds the selectable
     * list, picks the suggested and user types, and selects one.
     */
    fun bindZoneTypes(location: PrepareLocation?, zoneTypes: List<ZoneType>?) {
        if (isAddressRequired) {
            binding.zoneTypesEmptyLayout.visibility = if (zoneTypes == null) View.VISIBLE else View.GONE
            userSelectedZoneType = null
            if (selectedLocation == null || zoneTypes == null) {
                selectedLocation = null
                prepareLocations = null
                updateZoneTypes(null)
            }
            binding.locationLayout.visibility = if (location != null) View.VISIBLE else View.GONE
            binding.optionsLayout.visibility = if (location  != null) View.VISIBLE else View.GONE
            binding.setPrepareLocation(location)
        }
        // Without zone types outside AddressRequired mode, it shows a bare confirm label and keeps
        // confirming disabled.
        if (zoneTypes == null && !isAddressRequired) {
            binding.contentLayout.visibility = View.GONE
            binding.priceText.text = getString(R.string.global_confirm)
            binding.footerText.visibility = View.GONE
            updateConfirmEnabled(false)
            onRequestFinished()
        } else if (zoneTypes != null) {
            onRequestFinished()
            binding.summaryLayout.visibility = View.VISIBLE
            binding.legalLayout.visibility = View.GONE
            binding.optionsLayout.visibility = View.VISIBLE
            if (!isZoneTypeOnly) {
                binding.footerText.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
            }
            val list = mutableListOf<ZoneType>()
            // In ZoneTypeOnly mode an empty ZoneType is inserted as the first entry.
            if (AppConfig2.activationMode()?.equals(ActivationMode.ZoneTypeOnly) == true) {
                list.add(0, ZoneType())
            }

            // suggestedZoneType is not reset first, so an earlier suggestion stays when no zone is
            // marked selected.
            for (zone in zoneTypes) {
                if (zone.selected == true) {
                    suggestedZoneType = zone
                }
                list.add(zone)
            }
            // Falls back to the first entry, which in ZoneTypeOnly mode is the inserted empty
            // ZoneType; ZoneTypeOption mode gets no fallback.
            if (suggestedZoneType == null && list.size > 0 && !isZoneTypeOption) {
                suggestedZoneType = list[0]
            }
            val sameUserZoneType = mutableListOf<ZoneType>()
            for (zone in zoneTypes) {
                if (zone.id == userSelectedZoneType?.id) {
                    sameUserZoneType.add(zone)
                }
            }
            val optionsSize = options?.options?.size ?: 0
            // The user's earlier choice, or else the current selection, counts only if a zone with
            // that id is still offered.
            val checkRes = if (sameUserZoneType.isNotEmpty()) userSelectedZoneType ?: selectedZoneType else null
            if (!isZoneTypeOption) {
                // The earlier choice is kept only when the option count matches the previous
                // event. For example, 3 options before and 3 now keeps it; 4 now drops it.
                if (checkRes != null && optionCount == optionsSize) {
                    suggestedZoneType = checkRes
                } else userSelectedZoneType = null
            }
            // In ZoneTypeOption mode with no suggestion, the adapter gets null instead of a list.
            factorAdapter?.setItems(if (isZoneTypeOption && suggestedZoneType == null) null else list)
            binding.setHasMultipleZoneTypes(list.size > 1)
            factorsSheet?.items = list
            // The zone-type row is tappable only when there is more than one entry to choose from.
            binding.contentLayout.isEnabled = list.size > 1

            // A user choice that is still offered is kept as it is
            if (userSelectedZoneType != null && isAddressRequired && list.any { it.id == userSelectedZoneType?.id }) {
                return
            }
            if (suggestedZoneType != null) {
                // The current selection is kept when it equals the surviving choice; otherwise the
                // suggestion becomes the user's choice.
                if (checkRes != null && selectedZoneType != null && checkRes == selectedZoneType) {
                    userSelectedZoneType = selectedZoneType
                } else  userSelectedZoneType = suggestedZoneType

                selectZoneType(userSelectedZoneType)
            }
        }
    }

    /**
     * Selects a zone type and refreshes what depends on it. The info sheet is shown when factor
     * info is enabled and there is no suggestion or the chosen factor exceeds the suggested one,
     * with missing factors counted as 0. For example, suggested 1.0 and chosen 1.5 shows it, while
     * chosen 1.0 hides it.
     */
    fun selectZoneType(zoneType: ZoneType?) {
        val currentFactor = zoneType?.factor ?: 0f
        val fathestFactor = suggestedZoneType?.factor ?: 0f
        if (!AppConfig2.isFactorInfoDisabled() && (suggestedZoneType == null || currentFactor > fathestFactor)) {
            infoSheet?.show()
            LocationUtils.vibrate(this, LocationUtils.vibrationPatternSingle)
        } else {
            infoSheet?.apply {
                if (this.isOpen()) {
                    this.hide()
                }
            }
        }

        if (isOptionZoneType) {
            // In OptionZoneType mode a zone with maxCads below 2 forces index 0, and the quantity
            // control is dimmed and disabled.
            if ((zoneType?.maxCads ?: 0) < 2) {
                setSelectedIndex(0)
            }
            binding.plateText.alpha = if ((zoneType?.maxCads ?: 0) > 1) 1f else 0.3f
            binding.plateText.isEnabled = if ((zoneType?.maxCads ?: 0) > 1) true else false
        }

        binding.zoneTypeText.text = PriceFormatter.describeZoneTypeTime(this, zoneType, (binding.zoneIndex + 1))

        // A single option or no options leaves nothing to choose, so the option choice is cleared.
        if (options?.options == null || (options?.options?.size ?: 0) <= 1 || options?.options == null) {
            selectedOption = null
        }
        selectedZoneType = zoneType

        binding.setZoneType(selectedZoneType)
        factorAdapter?.notifyDataSetChanged()

        // The first-time tip runs once, posted to the main looper.
        if (infoSheet?.isOpen() == true && showFirstTimeTip) {
            showFirstTimeTip = false
            val handler = Handler(Looper.getMainLooper())
            Thread { handler.post(ActionRunnable(this, 2)) }.start()
        }

        // Runs ActionRunnable 1 after one second.
        DelayUtils.postDelayed(this, ActionRunnable(this, 1), 1000L, false)

        updateConfirmButton()
        // ZoneTypeOption mode: builds one entry per option whose zoneTypeMap has the selected id.
        // Each entry copies the zone's factor, price and price table and takes the option's
        // quantity.
        if (isZoneTypeOption && options != null && selectedZoneType != null) {
            val list = mutableListOf<ZoneType>()
            val extends = options?.options
            val id = selectedZoneType?.id ?: -1L
            extends?.forEach {
                if (it.zoneTypeMap?.containsKey(id) == true) {
                    val type = ZoneType(
                        factor = selectedZoneType?.factor,
                        price = selectedZoneType?.price,
                        quantity = it.quantity,
                        priceTable = selectedZoneType?.priceTable)
                    val cached = selectedZoneType?.maxCads ?: 1
                    val currQuant = selectedOption?.quantity ?: 0
                    // Replaces the choice when none exists or its quantity exceeds maxCads, which
                    // defaults to 1. For example, with maxCads 2 and a previous quantity of 3,
                    // matching quantities 1 and 2 give 1: the first entry replaces it, and 1 > 2
                    // then fails.
                    if ((selectedOption == null || currQuant > cached)) {
                        selectedOption = type
                    }
                    list.add(type)
                }
            }

            // Position of the first option with the selected quantity
            var index = 0
            val maxQuant = selectedOption?.quantity ?: 0
            // The index counts across the full options list, not the filtered one. Quantities 1,
            // 2, 3 with a chosen 2 give 1. If nothing matches, the index ends at the list size.
            if (extends != null && selectedOption != null && maxQuant > 0) {
                for (extend in extends) {
                    if (extend.quantity == selectedOption?.quantity) {
                        break
                    }
                    index++
                }
            }

            binding.setZoneIndex(index)
            updateConfirmButton()

            binding.footerLayout.visibility = View.VISIBLE
            binding.optionsContainer.visibility = View.VISIBLE

            // The adapter now shows only the quantity entries for the selected zone type.
            factorAdapter?.setItems(list)
        }
    }

    /**
     * Records the chosen schedule and sets the warning. The warning is hidden for the first time
     * when "now" is explicitly not offered, and for dates missing from the times list, such as
     * "now" with its null date. It is shown with a vibration otherwise. For example, with
     * includeNow true and times [t0, t1], t0 shows it. includeNow null also shows it for the first
     * time.
     */
    fun selectSchedule(date: ScheduleDate?) {
        if (options?.schedule?.times == null || options?.schedule?.times!!.contains(date?.date)) {
            if (options?.schedule?.times?.indexOf(date?.date) == 0 && options?.schedule?.includeNow == false) {
               binding.scheduleWarningLayout.visibility = View.GONE
            } else {
               binding.scheduleWarningLayout.visibility = View.VISIBLE
                if (showTutorial) {
                    showTutorial = false
                    val handler = Handler(Looper.getMainLooper())
                    Thread { handler.post(ActionRunnable(this, 2)) }.start()
                }
                LocationUtils.vibrate(this, LocationUtils.vibrationPatternSingle)
            }
        } else {
            binding.scheduleWarningLayout.visibility = View.GONE
        }

        selectedSchedule = date
        binding.zoneText.text = PriceFormatter.describeSchedule(this, selectedSchedule?.date)
        updateConfirmButton()
    }

    /**
     * The schedule is satisfied when one is chosen, none is offered, or "now" is allowed. A
     * selected zone type is also required.
     */
    fun updateConfirmButton() {
        val schedule = selectedSchedule != null || options?.schedule == null || options?.schedule?.includeNow == true
        val enabled = schedule && selectedZoneType != null
        updateConfirmEnabled(enabled)
    }
    /**
     * Sets the zone index and passes the one-based value to the factors sheet before re-evaluating
     * the confirm button.
     */
    fun setSelectedIndex(index: Int) {
        binding.setZoneIndex(index)
        factorAdapter?.notifyDataSetChanged()
        factorsSheet?.setVariable(29, index + 1)
        updateConfirmButton()
    }

    /**
     * The retry button listener exists only while the hint is visible; onStart checks this
     * visibility before re-requesting location.
     */
    fun setHintVisible(visible: Boolean) {
        binding.errorText.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            binding.errorButton.setOnClickListener(ParkingClickListener(this, 9))
        } else {
            binding.errorButton.setOnClickListener(null)
        }
    }

    /**
     * Subclass hook; bindZoneTypes passes null when the location and zone types are reset.
     */
    abstract fun updateZoneTypes(locations: List<PrepareLocation>?)

    companion object {
        // Request code used when asking for READ_PHONE_STATE in tryActivate.
        private const val PERMISSION_REQUEST_READ_PHONE_STATE = 0x7c
        private const val ACTIVATION_TYPE_EXTRA = "ACTIVATION_TYPE_EXTRA"
        // Bundle key for selectedSchedule in saved state.
        private const val SELECT_SCHEDULE_DATE = "selectedScheduleDate"
    }
}
