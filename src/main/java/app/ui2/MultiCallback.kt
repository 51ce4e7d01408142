/*
 * Routes callbacks from sheets, search views, vehicle selectors, image loads and payment flows to
 * the screen that owns them, picking the action by the kind number given at construction. Each
 * callback casts target to the activity, or to the lead API in sendLead, that its kind serves and
 * then calls into that object. Several callbacks forward to others: the payment sheet's next,
 * option change and select reach onPaymentOptionsClicked, onPay and onPaymentOptionSelected, and
 * the vehicle sheet's add, edit and cancel reach the selector callbacks. Kind 9 stands for the
 * address search, while other kinds in the search callbacks assume the booking search.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.jalravo.bhz.R
import app.analytics.AnalyticsTracker
import app.sheets.PaymentOptionsListener
import app.util.messages.DismissCallback
import adapters.ItemClickListener
import api.ApiError
import api.ApiSuccess
import api.LeadApi as ClubeApi
import failure.BaseFailure
import org.greenrobot.eventbus.EventBus
import callbacks.ErrorViewListener
import callbacks.PaymentCancelListener
import app.util.messages.ChooserCallback
import callbacks.VehicleDocumentListener
import callbacks.VehicleSelectorListener
import app.events.VehicleUpdateHolder as UpdateVehicleRequest
import widgets.PaymentInfoListener
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

/**
 * A target that does not match the kind shows up only when a callback runs, as a
 * ClassCastException from its first cast; kind and target never change after construction.
 */
class MultiCallback : VehicleSelectorListener, ErrorViewListener, ChooserCallback, PaymentCancelListener,
    PaymentOptionsListener, com.squareup.picasso.Callback, DismissCallback,
    VehicleDocumentListener,
    ItemClickListener,
    PaymentInfoListener, app.sheets.PaymentOptionListener, app.util.messages.SelectVehicleListener, widgets.FocusCallback {
    // (the Glide cache-key, Firebase measurement/messaging, concurrent-futures, component Provider and
    // fragment supertypes were library internals; the libraries have their own)

    override fun onSelectorShown() {
        // Kind 2 and the default report a screen view under the activity's tag, while kinds 4 and
        // 6 report nothing. Kind 12 takes the default branch, so a kind 12 cancel needs a
        // VehicleMarketValueActivity target.
        when (kind) {
            2 -> {
                val activity = target as VehicleDebitsActivity
                AnalyticsTracker.getInstance(activity)
                    .trackScreen(activity, activity.tag)
            }
            4, 6 -> { /* noop */ }
            else -> {
                val activity = target as VehicleMarketValueActivity
                AnalyticsTracker.getInstance(activity)
                    .trackScreen(activity, activity.tag)
            }
        }
    }

    override fun submitQuery(query: String?) {
        when (kind) {
            9 -> { /* noop */ }
            else -> { /* noop */ }
        }
    }

    private fun onShow()  { /* noop */ }
    private fun onHide()  { /* noop */ }
    private fun onReset()  { /* noop */ }

    /**
     * The Runnable reads confirmDialog when it runs, so the dialog present after the 300 ms delay
     * gets the selection, and a null dialog at that moment drops it.
     */
    override fun onPaymentOptionSelected(item: PaymentOption?) {
        val activity = target as FineAppealDocumentActivity
        // An option with price details: the sheet shows them 300 ms later, with its pay button and info icon.
        DelayUtils.postDelayed(activity, Runnable { activity.confirmDialog?.selectOption(activity, item) }, 300L, false)
    }

    override fun onPay(paymentOption: PaymentOption?) {
        val fineListItemActivity = target as FineAppealDocumentActivity
        // A null option or a null type yields an empty string, which takes the product buy branch
        // below.
        val paymentType = if (paymentOption?.paymentType != null) paymentOption.paymentType else ""
        // Example: BANKSLIP opens BankSlipActivity and PIX opens PixPaymentActivity, each for
        // result 321; every other type goes through startProductBuy with result code 235.
        if (paymentType == "BANKSLIP" || paymentType == "PIX") {
            if (paymentOption?.paymentType != null) {
                val intent = if (paymentOption.paymentType == "BANKSLIP") Intent(fineListItemActivity, BankSlipActivity::class.java)
                else if (paymentOption.paymentType == "PIX") Intent(fineListItemActivity, PixPaymentActivity::class.java)
                else null
                if (intent != null) {
                    // The order body carries the appeal item id, the option total, its type and
                    // the redeem code when a redeem is attached; the next screen gets it with the
                    // vehicle, the FINE_APPEAL payment type and autoAsyncPayment set to true.
                    val body = FineAppealOrderBody()
                    body.setItemId(fineListItemActivity.item?.id)
                    body.setTotal(paymentOption.total)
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
            // A null option still starts the buy, with method, value and message left null and
            // only the item id and the FINE_APPEAL type set.
            val productBuyRequest = ProductBuyRequest()
            productBuyRequest.paymentMethod = paymentOption?.preferredPaymentMethod
            productBuyRequest.marketPlaceId = fineListItemActivity.item?.id
            productBuyRequest.marketPlaceValue = paymentOption?.total
            productBuyRequest.message = paymentOption?.preferredPaymentMethod?.getMessage()
            productBuyRequest.paymentType = "FINE_APPEAL"
            fineListItemActivity.startProductBuy(productBuyRequest, 235)
        }
    }

    // PaymentOptionsSheet callbacks (kind 5, FineAppealDocumentActivity.confirmDialog): the same
    // actions as the payment info callbacks below.
    override fun onDismiss2() = onInfoClicked()
    override fun onNext() = onPaymentOptionsClicked()
    override fun onOptionChanged(paymentOption: PaymentOption?) = onPay(paymentOption)
    override fun onSelect(paymentOption: PaymentOption?) = onPaymentOptionSelected(paymentOption)
    // The sheet never calls onRetry.
    override fun onRetry() { /* noop */ }

    /**
     * Nothing happens unless both quoteSheet and loadingDialog exist; onDismiss2 reaches this too.
     */
    override fun onInfoClicked() {
        val activity = target as FineAppealDocumentActivity
        activity.quoteSheet?.let { activity.loadingDialog?.bindQuote(it) }
    }

    /**
     * The sheet opens only when the appeal and its options are present; Locale.ROOT keeps the
     * lowercase "fines" the same under every device locale.
     */
    override fun onPaymentOptionsClicked() {
        val activity = target as FineAppealDocumentActivity
        if (activity.appeal?.paymentOptions != null) {
            activity.confirmDialog?.open(
                activity,
                activity.appeal!!.paymentOptions!!,
                "FINES".lowercase(Locale.ROOT)
            )
        }
    }

    /**
     * For every other kind the target must be the fine appeal screen, whose pending payment and
     * option are cleared before isCanceled is set.
     */
    override fun onCancel() {
        // The vehicle selection sheet's cancel (kinds 6 and 12) goes to the selector callback.
        if (kind == 6 || kind == 12) return onSelectorShown()
        val activity = target as FineAppealDocumentActivity
        activity.pendingPayment = null
        activity.pendingPaymentOption = null
        activity.isCanceled = true
    }

    /**
     * Kind 9 does nothing; the booking search loses focus first and then the soft keyboard is
     * hidden through the root view's window token with no flags.
     */
    override fun hideKeyboard() {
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

    /**
     * Kind 9 hands the text to the presenter's scheduleSearch, while the booking search stores it
     * as its query and searches at once; a null text reaches both unchanged.
     */
    override fun onQueryChanged(s: String?) {
        when (kind) {
            9 -> {
                val activity = target as SearchAddressActivity
                // The progress shows only while no results are on screen yet.
                if (!activity.hasResults) {
                    activity.binding.progressBar.showProgress()
                }
                activity.presenter.scheduleSearch(s, true)
            }
            else -> {
                val activity = target as BookingSearchLocalActivity
                activity.query = s
                activity.search(s)
            }
        }
    }

    override fun focusInput() {
        when (kind) {
            9 -> {
                val activity = target as SearchAddressActivity
                // The results are cleared and, with default results on, the header row (the
                // current location) comes back.
                activity.adapter.setItems(null)
                if (activity.showDefaultResults && activity.adapter.items.isEmpty()) {
                    activity.adapter.addItem(activity.headerItem)
                }
            }
            else -> {
                // The booking search first runs with null, then takes focus on its input only if
                // the search view lacks it, and finally shows the keyboard for that input.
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

    /**
     * Kinds 2 and 6 let their screen pick by id itself; every other kind, 4 and 12 included, goes
     * through the SessionStore lookup below.
     */
    override fun onVehicleIdSelected(vehicleId: Long?) {
        when (kind) {
            2 -> (target as VehicleDebitsActivity).selectVehicleById(vehicleId)
            6 -> (target as MaintenanceDashboardActivity).selectVehicleById(vehicleId)
            // The stored vehicle with that id is selected as if picked in the sheet; an unknown id
            // keeps the current vehicle.
            else -> session.SessionStore.findVehicle(vehicleId, "id")?.let { onVehicleSelected(it) }
        }
    }

    /**
     * Kinds 2 and 6 reload their screen's vehicles, while kind 4 and the default only refill the
     * selector sheet, the default doing nothing when no sheet is set.
     */
    override fun onSelectorRefresh() {
        when (kind) {
            2 -> (target as VehicleDebitsActivity).refreshVehicles()
            // The vehicle list changed: the selector reads it again.
            4 -> (target as EstaparDashboardActivity).selectVehicleBottomSheet.showVehicles()
            6 -> (target as MaintenanceDashboardActivity).refreshVehicles()
            else -> (target as VehicleMarketValueActivity).vehicleSheet?.showVehicles()
        }
    }

    // SelectVehicleBottomSheet callbacks (kinds 6 and 12): the sheet's add footer, the row's edit
    // button (with the vehicle id) and cancel reach the selector callbacks above.
    override fun onAdd() = onSelectorRefresh()
    override fun onDelete(id: Long?) = onVehicleIdSelected(id)

    /**
     * Kind 2 clears its selection before changing vehicle, kind 4 stores the vehicle and reloads
     * with true, and kind 6 loads the timeline for whatever vehicle arrives, null included.
     */
    override fun onVehicleSelected(m: Vehicle?) {
        when (kind) {
            2 -> { val activity = target as VehicleDebitsActivity; activity.selection = null; activity.changeVehicle(m) }
            4 -> { val activity = target as EstaparDashboardActivity; activity.vehicle = m; activity.loadData(true) }
            6 -> { val activity = target as MaintenanceDashboardActivity; activity.loadVehicleTimeline(m) }
            else -> {
                val activity = target as VehicleMarketValueActivity
                activity.selectedVehicle = m
                activity.binding.setVehicle(m)
                // Sólo carga cuando el vehículo tiene modelo, año y versión.
                if (m != null &&
                    m.modelId != null &&
                    m.year != null &&
                    m.versionId != null
                ) {
                    // Example: a vehicle with modelId, year and versionId set reaches
                    // onConnectivityChanged(true); one without a year, or a null vehicle, only
                    // clears the brand, though selectedVehicle and the binding were already set
                    // above.
                    activity.onConnectivityChanged(true)
                } else {
                    activity.binding.setVehicleBrand(null)
                }
            }
        }
    }

    // (get() was a library component Provider; the library has its own)

    override fun onDocumentSubmitted(renavam: String?, ownersDocument: String?, state: String?) {
        // A screen with no vehicle yet takes the session's stored vehicle and publishes it through
        // vehicleLiveData before the id check below.
        val activity = target as VehicleNewIpvaActivity
        if (activity.vehicle == null) {
            activity.vehicle = session.SessionStore.getVehicle(activity)
            activity.vehicleLiveData.value = activity.vehicle
        }
        // Without a vehicle id no update is posted and no loading is shown.
        if (activity.vehicle?.id != null) {
            activity.showLoading()
            // The local vehicle takes the new values before posting, and updateRequest keeps the
            // very object posted on the EventBus.
            activity.vehicle?.renavam = renavam
            activity.vehicle?.state = state
            activity.vehicle?.ownersDocument = ownersDocument
            activity.updateRequest = UpdateVehicleRequest(activity.vehicle?.id, VehicleBody(renavam, state, ownersDocument))
            EventBus.getDefault().post(activity.updateRequest)
        }
    }

    /**
     * A null item passes the cast and travels as a null extra, while any other non-TollPlanner
     * item throws. The analytics label is one-based: position 0 is tracked as "1".
     */
    override fun onItemClick(view: View, item: Any?, position: Int) {
        val tollPlannerRoute = item as TollPlanner?
        val activity = target as TollPlannerRouteActivity
        AnalyticsTracker.getInstance(activity).trackEvent(
            AnalyticsTracker.buildScreenName(null, R.string.screen_toll_routes, activity),
            "toll", "click", (position + 1).toString(), null, false
        )
        val intent = Intent(activity, TollPlannerRouteDetailActivity::class.java)
        intent.putExtra("tollPlanner", tollPlannerRoute)
        intent.putExtra("addressList", activity.addressList)
        // The dashboard parcelable travels inside a nested bundle under bundleExtra, not as a
        // direct extra of the intent.
        val bundle = Bundle()
        bundle.putParcelable("zalreLorDashboard", activity.zalreLorDashboard)
        intent.putExtra("bundleExtra", bundle)
        activity.startActivityForResult(intent, 101)
        activity.applyOpenTransition()
    }

    // (onApplyWindowInsets kinds 15 and default were Material snackbar / CoordinatorLayout internals; onUpdate was Firebase messaging; the libraries have their own)

    override fun dismiss() {
        (target as BaseActivity).dismissError()
    }

    /**
     * Both dismiss above and retry here work on any BaseActivity target whatever the kind; retry
     * reloads with true.
     */
    override fun retry() {
        (target as BaseActivity).loadData(true)
    }

    /**
     * For other kinds the activation detail shows at most one follow-up: an auto-opening micro
     * insurance banner after 1.5 s, else the banner inline, else, with no banner at all, the NPS
     * survey check.
     */
    override fun onDismiss() {
        // The fine appeal's payment sheet (kind 5) closed: its button opens it again, nothing else to do.
        if (kind == 5) return
        val activity = target as ActivationDetailActivity
        val completeActivation: CompleteActivation? = activity.activation
        var banner: MicroInsuranceBanner? = null
        val microInsurance: MicroInsurance? = completeActivation?.getMicroInsurance()
        if (microInsurance != null) {
            banner = microInsurance.banner
        }
        if (banner != null) {
            if (banner.autoOpen) {
                // The return skips both the inline banner and the NPS check while the launch waits
                // its 1500 ms.
                DelayUtils.postDelayed(activity, MicroInsuranceLaunchRunnable(activity, microInsurance, 2), 1500L, false)
                return
            }
            activity.microInsuranceBanner?.banner = banner
            activity.microInsuranceBanner?.show()
        } else {
            val activation = activity.activation
            if (activation != null) {
                // Both flags are nullable Booleans in CompleteActivation; an absent one counts as false.
                activity.checkNpsSurvey(
                    activation.getShowBrandAmbassador() == true,
                    activity.activation!!.getNpsReview() == true
                )
            }
        }
    }

    /**
     * Picasso reports a finished or failed image load on the PDF screen; both paths only hide the
     * loading view, and the exception is not read.
     */
    override fun onError(e: Exception?) {
        val activity = target as PDFRendererActivity
        activity.binding.loadingView.hide()
    }

    override fun onSuccess() {
        val activity = target as PDFRendererActivity
        activity.binding.loadingView.hide()
    }

    private fun onTextChanged(s: String?) { /* noop */ }

    private fun onTextSubmitted(s: String?) { /* noop */ }

    // (attachCompleter, the fragment toString, registerEncoder, isPlayStoreCompatible and updateDiskCacheKey were
    // concurrent-futures / fragment / Firebase encoders / measurement / Glide internals; the libraries have their own)

    override fun onSearchPrefix(prefix: String?) {
        when (kind) {
            9 -> { /* noop */ }
            else -> { /* noop */ }
        }
    }

    /**
     * The target is read as the lead API here, and a null one returns null with no request made. A
     * 200 response wraps its body in ApiSuccess, any other code wraps the response in ApiError,
     * and a thrown error other than cancellation becomes ApiError with that exception.
     */
    suspend fun sendLead(value: String): Any? {
        val api = target as ClubeApi?
        val source = ClubeLeadRequest::class.java
        if (api == null) {
            return null
        }
        return try {
            val request = ClubeLeadRequest(value)
            val response = api.createLead(request)
            // Only exactly 200 counts, so a 201 or 204 reply also becomes ApiError.
            if (response.raw().code == 200) {
                ApiSuccess(response.body())
            } else {
                ApiError(BaseFailure(source, response, null))
            }
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets the calling coroutine stop instead of receiving an
            // ApiError.
            throw e
        } catch (e: Throwable) {
            ApiError(BaseFailure(source, null, e))
        }
    }

    // (interceptEvent was a Firebase measurement internal; the library has its own)

    val kind: Int
    /**
     * The object each callback casts: for example FineAppealDocumentActivity for kind 5,
     * SearchAddressActivity for kind 9 and the lead API for sendLead.
     */
    val target: Any?

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    // (kinds 16, 19 and 22 and their constructors were Firebase encoders / measurement / Glide internals; the libraries have their own)
}
