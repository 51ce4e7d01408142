package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.BankSlipActivity
import br.com.dormerix.zonaazul.activity.EstaparDashboardActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.MaintenanceDashboardActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.SearchAddressActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteActivity
import br.com.dormerix.zonaazul.activity.TollPlannerRouteDetailActivity
import br.com.dormerix.zonaazul.activity.VehicleMarketValueActivity
import br.com.dormerix.zonaazul.activity.booking.BookingSearchLocalActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleNewIpvaActivity
import br.com.dormerix.zonaazul.model.ClubeLeadRequest
import br.com.dormerix.zonaazul.model.CompleteActivation
import br.com.dormerix.zonaazul.model.FineAppealOrderBody
import br.com.dormerix.zonaazul.model.MicroInsurance
import br.com.dormerix.zonaazul.model.MicroInsuranceBanner
import br.com.dormerix.zonaazul.model.PaymentOption
import br.com.dormerix.zonaazul.model.ProductBuyRequest
import br.com.dormerix.zonaazul.model.TollPlanner
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.utils.UiUtils
import br.com.jalravo.bhz.R
import app.analytics.AnalyticsTracker
import app.sheets.PaymentOptionsListener
import api.LeadApi as ClubeApi
import org.greenrobot.eventbus.EventBus
import cache.CacheKeyUpdater
import callbacks.ErrorViewListener
import callbacks.PaymentCancelListener
import callbacks.SearchBarListener
import callbacks.SearchFocusListener
import callbacks.VehicleDocumentListener
import callbacks.VehicleSelectorListener
import checks.Preconditions
import checks.VehiclePreferences
import concurrent.ListFuture
import coordinator.ChildLayoutParams
import encoders.ObjectEncoder
import features.FeatureHandler
import flows.FlowController
import flows.FlowEvent
import flows.FlowListener
import flows.FlowResult
import fragments.FragmentCallback
import fragments.HostFragment
import futures.FutureCompleter
import futures.FutureResolver
import http.HttpClient
import inject.DelegateProvider
import inject.Provider
import listeners.ListenerAdapter
import lists.ItemClickListener
import measurement.CallInfo
import measurement.EventInterceptor
import measurement.EventLogger
import measurement.MeasurementComponent
import measurement.MeasurementService
import pdf.PdfLoadListener
import app.events.VehicleUpdateHolder as UpdateVehicleRequest
import results.ErrorInfo
import results.Failure
import results.Success
import services.ServiceClient
import services.ServiceConfig
import snackbar.TransientBar
import tasks.TaskCallback
import widgets.PaymentInfoListener
import widgets.SheetDismissListener
import wrappers.Wrappers
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.HashMap
import java.util.Locale

/**
 * Single class that implements many listener interfaces; each callback casts target to the type
 * its kind expects, so a MultiCallback built with the wrong kind or target fails with
 * ClassCastException on the first callback.
 */
class MultiCallback : VehicleSelectorListener, ErrorViewListener, SearchBarListener, PaymentCancelListener,
    PaymentOptionsListener, com.squareup.picasso.g_2, SheetDismissListener,
    VehicleDocumentListener,
    ItemClickListener,
    PaymentInfoListener, PdfLoadListener, CacheKeyUpdater, OnApplyWindowInsetsListener,
    FlowListener, EventInterceptor, FutureResolver, FeatureHandler, Provider, FragmentCallback, SearchFocusListener {

    override fun onSelectorShown() {
        when (kind) {
            2 -> {
                val activity = target as VehicleDebitsActivity
                AnalyticsTracker.getInstance(activity)
                    .trackScreen(activity, activity.screenName)
            }
            // Kinds 4 and 6 track no screen here; kind 2 and the default kind each track their own
            // activity's screen.
            4, 6 -> { /* noop */ }
            else -> {
                val activity = target as VehicleMarketValueActivity
                AnalyticsTracker.getInstance(activity)
                    .trackScreen(activity, activity.screenName)
            }
        }
    }

    override fun onQuerySubmit(query: String?) {
        when (kind) {
            9 -> { /* noop */ }
            else -> { /* noop */ }
        }
    }

    private fun onShow()  { /* noop */ }
    private fun onHide()  { /* noop */ }
    private fun onReset()  { /* noop */ }

    override fun onPaymentOptionSelected(item: PaymentOption?) {
        val activity = target as FineAppealDocumentActivity
        UiUtils.doDelayedAction(activity, io.intercom.android.sdk.overlay.b_2(24, activity, item), 300L, false)
    }

    override fun onPay(paymentOption: PaymentOption?) {
        val fineListItemActivity = target as FineAppealDocumentActivity
        // A null option or payment type becomes "", which falls into the direct-payment branch.
        val paymentType = if (paymentOption?.paymentType != null) paymentOption.paymentType else ""
        // BANKSLIP and PIX open a dedicated payment screen with the order body, and result code
        // 321 comes back to the activity; every other type is paid directly through startPayment
        // with request code 235.
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            if (paymentOption?.paymentType != null) {
                val intent = if (paymentOption.paymentType == "BANKSLIP") Intent(fineListItemActivity, BankSlipActivity::class.java)
                else if (paymentOption.paymentType == "PIX") Intent(fineListItemActivity, PixPaymentActivity::class.java)
                else null
                if (intent != null) {
                    val body = FineAppealOrderBody()
                    body.setItemId(fineListItemActivity.fineAppealItem?.getId())
                    // The external screens are sent the subtotal, while the direct purchase below
                    // uses the total.
                    body.setTotal(paymentOption.subtotal)
                    body.setPaymentType(paymentOption.paymentType)
                    body.setRedeemCode(paymentOption.redeem?.getCode())
                    intent.putExtra("autoAsyncPayment", true)
                    intent.putExtra("fineAppealOrderBody", body)
                    intent.putExtra("VEHICLE_EXTRA", fineListItemActivity.vehicle)
                    intent.putExtra("paymentType", "FINE_APPEAL")
                    fineListItemActivity.startActivityForResult(intent, 321)
                    fineListItemActivity.applyOpenTransition()
                }
            }
        } else {
            val productBuyRequest = ProductBuyRequest()
            productBuyRequest.paymentMethod = paymentOption?.preferredPaymentMethod
            productBuyRequest.marketPlaceId = fineListItemActivity.fineAppealItem?.getId()
            productBuyRequest.marketPlaceValue = paymentOption?.total
            productBuyRequest.message = paymentOption?.preferredPaymentMethod?.getMessage()
            productBuyRequest.paymentType = "FINE_APPEAL"
            fineListItemActivity.startPayment(productBuyRequest, 235)
        }
    }

    override fun onInfoClicked() {
        val activity = target as FineAppealDocumentActivity
        activity.quoteSheet?.let { activity.paymentOptionsInfoBottomSheet.show(it) }
    }

    override fun onPaymentOptionsClicked() {
        val activity = target as FineAppealDocumentActivity
        if (activity.fineAppeal?.getPaymentOptions() != null) {
            activity.paymentOptionsSheet?.show(
                activity,
                activity.fineAppeal!!.getPaymentOptions()!!,
                "FINES".lowercase(Locale.getDefault())
            )
        }
    }

    /**
     * Clears the pending payment state and flags the cancel, so later handling can tell a cancel
     * apart from a missing result.
     */
    override fun onCancel() {
        val activity = target as FineAppealDocumentActivity
        activity.pendingPayment = null
        activity.pendingPaymentOption = null
        activity.isCanceled = true
    }

    override fun onDone() {
        when (kind) {
            9 -> { /* noop */ }
            else -> {
                val activity = target as BookingSearchLocalActivity
                activity.binding.searchView.clearFocus()
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(activity.binding.root.windowToken, 0)
            }
        }
    }

    override fun onQueryTextChanged(s: String?) {
        when (kind) {
            9 -> {
                val activity = target as SearchAddressActivity
                if (!activity.isSearching) {
                    activity.binding.progress.show()
                }
                activity.viewModel.search(s, true)
            }
            else -> {
                val activity = target as BookingSearchLocalActivity
                activity.query = s
                activity.search(s)
            }
        }
    }

    override fun onClear() {
        when (kind) {
            9 -> {
                val activity = target as SearchAddressActivity
                activity.adapter.setQuery(null)
                if (activity.showHistory && activity.adapter.items.isEmpty()) {
                    activity.adapter.setItems(activity.history)
                }
            }
            else -> {
                val activity = target as BookingSearchLocalActivity
                activity.search(null)
                if (!activity.binding.searchView.hasFocus()) {
                    activity.binding.searchView.inputText.requestFocus()
                }
                val input = activity.binding.searchView.inputText
                activity.showKeyboard(input)
            }
        }
    }

    override fun onVehicleIdSelected(vehicleId: Long?) {
        when (kind) {
            2 -> (target as VehicleDebitsActivity).selectVehicleById(vehicleId)
            4 -> (target as EstaparDashboardActivity).selectVehicleById(vehicleId)
            6 -> (target as MaintenanceDashboardActivity).selectVehicleById(vehicleId)
            else -> (target as VehicleMarketValueActivity).selectVehicleById(vehicleId)
        }
    }

    override fun onSelectorRefresh() {
        when (kind) {
            2 -> (target as VehicleDebitsActivity).refreshVehicles()
            4 -> (target as EstaparDashboardActivity).refreshVehicles()
            6 -> (target as MaintenanceDashboardActivity).refreshVehicles()
            else -> (target as VehicleMarketValueActivity).refreshVehicles()
        }
    }

    override fun onVehicleSelected(m: Vehicle?) {
        when (kind) {
            // The previous selection is cleared before switching, so it does not carry over to the
            // new vehicle.
            2 -> { val activity = target as VehicleDebitsActivity; activity.selection = null; activity.changeVehicle(m) }
            4 -> { val activity = target as EstaparDashboardActivity; activity.vehicle = m; activity.load(true) }
            6 -> { val activity = target as MaintenanceDashboardActivity; activity.onVehicleChanged(m) }
            else -> {
                val activity = target as VehicleMarketValueActivity
                activity.selectedVehicle = m
                activity.vehicleCard.bind(m)
                // Sólo carga cuando el vehículo tiene modelo, año y versión.
                if (m != null &&
                    m.getModelId() != null &&
                    m.getYear() != null &&
                    m.getVersionId() != null
                ) {
                    activity.load(true)
                } else {
                    activity.vehicleCard.showValue(null)
                }
            }
        }
    }

    override fun get(): Any {
        val config = (target as DelegateProvider).get() as ServiceConfig?
        return ServiceClient(config)
    }

    override fun onDocumentSubmitted(renavam: String?, ownersDocument: String?, state: String?) {
        val activity = target as VehicleNewIpvaActivity
        activity.showLoading()
        // Falls back to the stored preference vehicle and publishes it to observers before the
        // update.
        if (activity.vehicle == null) {
            activity.vehicle = VehiclePreferences.getVehicle(activity)
            activity.vehicleLiveData.value = activity.vehicle
        }
        // Without a vehicle id no update is posted, but showLoading has already run.
        if (activity.vehicle?.getId() != null) {
            activity.vehicle?.setRenavam(renavam)
            activity.vehicle?.setState(state)
            activity.vehicle?.setOwnersDocument(ownersDocument)
            activity.updateRequest = UpdateVehicleRequest(activity.vehicle?.getId(), VehicleBody(renavam, state, ownersDocument))
            EventBus.getDefault().post(activity.updateRequest)
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        val tollPlannerRoute = item as TollPlanner?
        val activity = target as TollPlannerRouteActivity
        // The reported position is 1-based.
        AnalyticsTracker.getInstance(activity).trackEvent(
            AnalyticsTracker.buildScreenName(null, R.string.screen_toll_routes, activity),
            "toll", "click", (position + 1).toString(), null, false
        )
        val intent = Intent(activity, TollPlannerRouteDetailActivity::class.java)
        intent.putExtra("tollPlanner", tollPlannerRoute)
        intent.putExtra("addressList", activity.addresses)
        val bundle = Bundle()
        bundle.putParcelable("zalreLorDashboard", activity.zalreLorDashboard)
        intent.putExtra("bundleExtra", bundle)
        activity.startActivityForResult(intent, 101)
        activity.applyOpenTransition()
    }

    override fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            15 -> {
                val intro = target as TransientBar
                // The bar's margins follow the bottom, left and right system insets; the top inset
                // is not used, and the insets are returned unconsumed.
                intro.extraBottomInset = insets.systemWindowInsetBottom
                intro.extraLeftInset = insets.systemWindowInsetLeft
                intro.extraRightInset = insets.systemWindowInsetRight
                intro.updateMargins()
                return insets
            }
            else -> {
                val view = target as CoordinatorLayout
                // Insets equal to the stored ones are ignored, so a repeated dispatch does not
                // relayout.
                if (view.n != insets) {
                    view.n = insets
                    // Only a positive top inset turns on top-inset drawing; the view skips drawing
                    // only when there is no such inset and no background.
                    val drawTopInsets = insets != null && insets.systemWindowInsetTop > 0
                    view.o = drawTopInsets
                    view.setWillNotDraw(!drawTopInsets && view.background == null)
                    if (!insets.isConsumed) {
                        val childCount = view.childCount
                        for (i in 0 until childCount) {
                            val child = view.getChildAt(i)
                            if (ViewCompat.getFitsSystemWindows(child)) {
                                // The loop stops only once the insets are consumed, and only when
                                // it reaches a fits-system-windows child that has a behavior.
                                if ((child.layoutParams as ChildLayoutParams).behavior != null && insets.isConsumed) {
                                    break
                                }
                            }
                        }
                    }
                    // The layout is requested whenever the insets change, even when nothing inside
                    // the loop matches.
                    view.requestLayout()
                }
                return insets
            }
        }
    }

    override fun onUpdate(event: FlowEvent?) {
        val controller = target as FlowController
        val client = controller.client
        (client.delegate as com.google.firebase.messaging.s_2).v(event as? FlowResult, TaskCallback(event, 2))
    }

    override fun dismiss() {
        (target as AccountFragment).dismissError()
    }

    override fun retry() {
        (target as AccountFragment).load(true)
    }

    override fun onDismiss() {
        val activity = target as ActivationDetailActivity
        val completeActivation: CompleteActivation? = activity.activation
        var banner: MicroInsuranceBanner? = null
        val microInsurance: MicroInsurance? = completeActivation?.getMicroInsurance()
        if (microInsurance != null) {
            banner = microInsurance.getBanner()
        }
        // An auto-open banner is opened after 1.5 s and returns early; a banner that does not
        // auto-open is shown in place; with no banner the review prompts appear instead.
        if (banner != null) {
            if (banner.getAutoOpen()) {
                UiUtils.doDelayedAction(activity, DeferredAction(activity, microInsurance, 2), 1500L, false)
                return
            }
            activity.microInsuranceBanner?.setBanner(banner)
            activity.microInsuranceBanner?.show()
        } else {
            val activation = activity.activation
            if (activation != null) {
                activity.showReviewPrompts(
                    activation.getShowBrandAmbassador(),
                    activity.activation!!.getNpsReview()
                )
            }
        }
    }

    override fun h() {
        val activity = target as PDFRendererActivity
        activity.binding.loading.hide()
    }

    override fun onSuccess() {
        val activity = target as PDFRendererActivity
        activity.binding.loading.hide()
    }

    private fun onTextChanged(s: String?) { /* noop */ }

    private fun onTextSubmitted(s: String?) { /* noop */ }

    override fun attachCompleter(completer: FutureCompleter?): Any {
        val future = target as ListFuture
        // A completer can be attached only once; a second call fails the state check before it
        // overwrites the existing one.
        Preconditions.checkState("The result can only set once!", future.completer == null)
        future.completer = completer
        // The returned string is only a label; it embeds this object's toString.
        return "ListFuture[" + this + "]"
    }

    override fun toString(): String = when (kind) {
        27 -> super.toString() + "{fragment=" + (target as HostFragment) + "}"
        else -> super.toString()
    }

    @Suppress("UNCHECKED_CAST")
    fun registerEncoder(type: Class<*>?, encoder: ObjectEncoder<*>?) {
        (target as HashMap<Class<*>?, ObjectEncoder<*>?>)[type] = encoder
    }

    fun isPlayStoreCompatible(): Boolean {
        val service = target as MeasurementService
        try {
            val pm = Wrappers.packageManager(service.context)
                ?: run {
                    MeasurementService.checkInitialized(service.logger)
                    service.logger.warn.log("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                    return false
                }
            // Flag 128 is passed through to getPackageInfo; the check needs a Play Store
            // versionCode of at least 80837300, and any failure is logged and counted as
            // incompatible.
            return pm.getPackageInfo(128, "com.android.vending").versionCode >= 80837300
        } catch (e: Exception) {
            MeasurementService.checkInitialized(service.logger)
            service.logger.warn.logWithArg(e, "Failed to retrieve Play Store version for Install Referrer")
            return false
        }
    }

    /**
     * The long is written into the shared 8-byte buffer from position 0, so the digest sees
     * keyBytes followed by the value's 8 big-endian bytes, e.g. 1L gives seven zero bytes then
     * 0x01.
     */
    override fun updateDiskCacheKey(keyBytes: ByteArray?, value: Any?, messageDigest: MessageDigest?) {
        val l = value as Long
        messageDigest!!.update(keyBytes)
        // The buffer is shared across calls; the lock keeps one thread from resetting the position
        // while another is writing, which would overflow or mix the digested bytes.
        synchronized(target as ByteBuffer) {
            val buffer  = target as ByteBuffer
            // Resetting to 0 is required because putLong advances the position; without it the
            // second call would throw BufferOverflowException.
            buffer.position(0)
            messageDigest.update(buffer.putLong(l).array())
        }
    }

    override fun onPrefixChanged(prefix: String?) {
        when (kind) {
            9 -> { /* noop */ }
            else -> { /* noop */ }
        }
    }

    suspend fun sendLead(value: String?): Any? {
        val api = target as ClubeApi?
        val callInfo = CallInfo(4)
        // A null api gives null rather than a Failure, so callers must handle three outcomes.
        if (api == null) {
            return null
        }
        return try {
            val request = ClubeLeadRequest(value)
            val response = api.createLead(request)
            // Only an HTTP 200 counts as success; every other code, including other 2xx, becomes a
            // Failure carrying the response.
            if (response.raw().code == 200) {
                Success(null, response.raw().code)
            } else {
                Failure(ErrorInfo(callInfo, response, null))
            }
        } catch (e: Throwable) {
            Failure(ErrorInfo(callInfo, null, e))
        }
    }

    override fun interceptEvent(bundle: Bundle?, origin: String?, name: String?) {
        val logger = target as EventLogger
        // Only calls with an empty origin are accepted; a non-empty origin throws.
        if (!TextUtils.isEmpty(origin)) {
            throw IllegalStateException("Unexpected call on client side")
        }
        // The event is logged as "_err" under origin "auto", stamped with the current wall-clock
        // time.
        logger.logEvent("auto", "_err", bundle, true, true, System.currentTimeMillis())
    }

    val kind: Int
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(component: MeasurementComponent) {
        this.kind = 19
        this.target = component.service
    }

    /**
     * Registers a ListenerAdapter wrapping this object with the measurement while the object is
     * still being constructed.
     */
    constructor(holder: MeasurementHolder, client: HttpClient) {
        this.kind = 22
        this.target = client
        val callback = ListenerAdapter(this, 1)
        val measurement = holder.measurement as com.google.android.gms.internal.measurement.m1
        measurement.f(callback)
    }

    /**
     * Kind 16 gets an encoder registry (HashMap with initial capacity 3); every other kind gets an
     * 8-byte ByteBuffer sized for exactly one long.
     */
    constructor(kind: Int) {
        this.kind = kind
        // 16: registro de codificadores; el resto: buffer reutilizado para los 8 bytes del long.
        this.target = when (kind) {
            16 -> HashMap<Class<*>?, ObjectEncoder<*>?>(3)
            else -> ByteBuffer.allocate(8)
        }
    }
}
