@file:Suppress("UNCHECKED_CAST")

package app.ui2

import adapters.ItemClickListener
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.DealershipsBrandActivity
import br.com.dormerix.zonaazul.activity.FineAppealDocumentActivity
import br.com.dormerix.zonaazul.activity.FineAppealResumeActivity
import br.com.dormerix.zonaazul.activity.PDFRendererActivity
import br.com.dormerix.zonaazul.activity.PaymentMethodsEditActivity
import br.com.dormerix.zonaazul.activity.ProfileDataRequirementActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentMethodActivity
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity
import br.com.dormerix.zonaazul.activity.VehicleCRLVActivity
import br.com.dormerix.zonaazul.activity.VehicleSearchModelActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDashboardActivity
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity
import br.com.dormerix.zonaazul.model.PaymentType
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.model.VehicleDebitRequest
import br.com.dormerix.zonaazul.utils.DelayUtils
import br.com.dormerix.zonaazul.utils.ErrorHandler
import br.com.dormerix.zonaazul.utils.AppUtils
import app.analytics2.DialogFactory
import br.com.jalravo.bhz.R
import com.google.common.util.concurrent.ListenableFuture
import dialogs.DismissListener
import forms.InputChangeListener
import java.lang.ref.WeakReference
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import listeners.ConfirmListener
import listeners.LicensingFormListener
import listeners.RetryListener
import listeners.SearchBarListener
import listeners.UploadListener
import listeners.VehicleSelectionListener
import okhttp3.ResponseBody
import net.progress.ProgressListener
import api.ApiClient
import requests.PaymentMethodsRequest
import requests.RequestErrorEvent
import requests.RequestSuccessEvent
import app.events.VehicleUpdateHolder as UpdateVehicleRequest
import requests.VehicleDebitsRequest
import sheets.SheetListener
import session.SessionManager2 as VehicleStorage

/**
 * Callback shared by several screens and helpers: [kind] selects the behaviour and
 * [target] is the object it acts on.
 */
class ActivityDispatcher(target: Any, kind: Int) :
    SearchBarListener,
    VehicleSelectionListener,
    ConfirmListener,
    DismissListener,
    InputChangeListener,
    ProgressListener,
    UploadListener,
    ItemClickListener,
    SheetListener,
    me.j_2,
    uj.g_2<Any?>,
    uj.f_2,
    uj.d_2,
    LicensingFormListener,
    nj.s2_2,
    nj.p4_2,
    o0.a_2<Any?, Any?>,
    oz.f_2<Any?>,
    oz.k_2<ResponseBody, Any?>,
    so.b_2<Any?>,
    RetryListener
{

    // Selects which callback behaviour applies and what type target is cast to; a call that does
    // not match the kind fails with ClassCastException.
    @JvmField
    val kind: Int = kind

    @JvmField
    val target: Any = target

    // Copies the given map into a fresh typed EnumMap, so later puts never touch the caller's map,
    // and uses kind 15, which toString renders as a consent string.
    constructor(map: EnumMap<*, *>) : this(
        EnumMap<nj.a2_2, nj.h_2>(nj.a2_2::class.java).also { it.putAll(map as Map<nj.a2_2, nj.h_2>) },
        15
    )

    // The target is built from the kind alone: a CountDownLatch(1) unless the kind is 15, 23, 25
    // or 28.
    constructor(kind: Int) : this(createTarget(kind), kind)

    // u() and k() read single bytes, and k() places the first byte high, so the order set here
    // matches how k() combines the two bytes.
    constructor(buffer: ByteBuffer) : this(buffer, 11) {
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    private fun ignoreQuery(query: String) {}

    private fun ignoreSubmittedQuery(query: String) {}

    private fun ignoreConfirmedQuery(query: String) {}

    private fun ignoreReset() {}

    private fun ignoreSuggestion(query: String) {}

    private fun ignoreFilter(query: String?) {}

    override fun onSheetClosed() {}

    // Unlisted codes map to UNSET; both -20 and 0 map to API.
    fun putConsentSource(purpose: nj.a2_2, code: Int) {
        val source: nj.h_2
        when (code) {
            -30 -> source = nj.h_2.TCF
            -20 -> source = nj.h_2.API
            -10 -> source = nj.h_2.MANIFEST
            0 -> source = nj.h_2.API
            30 -> source = nj.h_2.INITIALIZATION
            else -> source = nj.h_2.UNSET
        }
        (target as EnumMap<nj.a2_2, nj.h_2>).put(purpose, source)
    }

    override fun onQueryConfirmed(query: String) {}

    fun putConsent(purpose: nj.a2_2, status: nj.h_2) {
        (target as EnumMap<nj.a2_2, nj.h_2>).put(purpose, status)
    }

    // With no app id the event is dropped after a log line, if a logger is present, and is never
    // queued.
    override fun a(bundle: Bundle?, appId: String?, eventName: String?) {
        val service = target as nj.l4_2
        if (TextUtils.isEmpty(appId)) {
            val registry = service.l
            if (registry != null) {
                val logger = registry.f
                nj.p1_2.i(logger)
                logger.g.b(eventName, "AppId not known when logging event")
            }
            return
        }
        service.m().g1(androidx.core.view.l1_2(11, this, appId, eventName, bundle, false))
    }

    override fun apply(input: Any?): ListenableFuture<Any?> {
        return o0.h_2.c((target as t.a_2<Any?, Any?>).apply_2(input))
    }

    override fun b(appId: String?, status: Int, error: Throwable?, response: ByteArray?, headers: MutableMap<String, List<String>>?) {
        (target as nj.p1_2).d(status, error, response)
    }

    override fun onConfirm() {
        val activity = target as PaymentMethodsEditActivity
        activity.paymentMethodsRequest = PaymentMethodsRequest()
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.paymentMethodsRequest)
    }

    override fun onVehicleIdSelected(id: Long?) {
        if (kind == 6) {
            (target as ProfileDataRequirementActivity).loadVehicle(id)
        } else {
            (target as BookingDashboardActivity).loadVehicle(id)
        }
    }

    override fun onVehicleNotSelected() {
        if (kind == 6) {
            (target as ProfileDataRequirementActivity).onVehicleMissing()
        } else {
            (target as BookingDashboardActivity).onVehicleMissing()
        }
    }

    override fun onVehicleSelected(vehicle: Vehicle?) {
        if (kind == 6) {
            val activity = target as ProfileDataRequirementActivity
            activity.vehicle = vehicle
            activity.binding.setVehicle(vehicle)
            activity.updateForm(true)
        } else {
            // The dashboard reloads the stored vehicle instead of using the one passed in.
            val activity = target as BookingDashboardActivity
            activity.vehicle = VehicleStorage.getSelectedVehicle(activity)
        }
    }

    override fun g(value: ResponseBody): Any? {
        // A null from the wrapped converter becomes an empty Optional rather than a null result.
        return Optional.ofNullable((target as oz.k_2<ResponseBody, *>).g(value))
    }

    override fun get(): Any? {
        val firebaseApp = (target as so.c_2).b as jm.g_2
        return qo.m0_2.a(firebaseApp)
    }

    override fun onRetry() {}

    // Each field is null when the activity has no vehicle, so the request can still be built and
    // sent without one.
    override fun onUploadReady() {
        val activity = target as VehicleCRLVActivity
        activity.requireBinding().loadingView.show()
        val plateVehicle = activity.vehicle
        val plate: String?
        if (plateVehicle == null) {
            plate = null
        } else {
            plate = plateVehicle.registrationPlate
        }
        val renavamVehicle = activity.vehicle
        val renavam: String?
        if (renavamVehicle == null) {
            renavam = null
        } else {
            renavam = renavamVehicle.renavam
        }
        val documentVehicle = activity.vehicle
        val ownersDocument: String?
        if (documentVehicle == null) {
            ownersDocument = null
        } else {
            ownersDocument = documentVehicle.ownersDocument
        }
        val stateVehicle = activity.vehicle
        val state: String?
        if (stateVehicle == null) {
            state = null
        } else {
            state = stateVehicle.state
        }
        val request = VehicleDebitRequest(plate, renavam, ownersDocument, state)
        request.image = activity.documentImage
        activity.debitsRequest = VehicleDebitsRequest(request)
        org.greenrobot.eventbus.EventBus.getDefault().post(activity.debitsRequest)
    }

    // Two unsigned bytes as a 16-bit value: bytes 0x12 then 0x34 give 0x1234 = 4660.
    override fun k(): Int {
        return this.u().toInt() shl 8 or this.u().toInt()
    }

    override fun onQuerySubmitted(query: String) {
        when (kind) {
            1 -> {}
            // Kind 1 ignores submission; kind 8 only makes the results visible.
            8 -> (target as TrafficRestrictionSearchActivity).binding.resultsLayout.setVisibility(View.VISIBLE)
            else -> {}
        }
    }

    override fun onUploadError(throwable: Throwable) {
        val activity = target as VehicleCRLVActivity
        activity.requireBinding().loadingView.hide()
        ErrorHandler.showError(activity, null)
    }

    override fun onInputChanged(value: String?, fieldId: Int, formattedValue: String?, valid: Boolean) {
        val activity = target as CreatePaymentMethodActivity
        when (fieldId) {
            R.id.input_card_number -> activity.paymentInfo.setCardNumber(value)
            R.id.input_document -> activity.paymentInfo.setCpf(value)
            R.id.input_name -> activity.paymentInfo.setName(value)
            R.id.input_security_code -> activity.paymentInfo.setCode(value)
            // "08/27" gives "08/2027"; an empty value or one without exactly one slash stores
            // null.
            R.id.input_valid_thru -> {
                val paymentInfo = activity.paymentInfo
                // "MM/YY" becomes "MM/20YY"
                var expire: String? = null
                if (!TextUtils.isEmpty(formattedValue)) {
                    val parts = formattedValue!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (parts.size == 2) {
                        expire = parts[0] + "/20" + parts[1]
                    }
                }
                paymentInfo.setExpire(expire)
            }
        }
        // Runs after every field change, whichever field it was.
        activity.validateForm(false)
    }

    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onDismiss() {
        val activity = target as FineAppealDocumentActivity
        val intent = Intent(activity, FineAppealResumeActivity::class.java)
        intent.putExtra("VEHICLE_EXTRA", activity.vehicle)
        intent.putExtra("typeform_response", activity.typeformResponse)
        intent.putExtra("fineAppealItem", activity.fineAppealItem)
        intent.putExtra("order", activity.order)
        activity.startActivity(intent)
        activity.closeScreen()
    }

    // Kind 19 reports the failure on the event bus; any other kind completes the future
    // exceptionally.
    override fun onFailure(call: oz.c_2<Any?>, error: Throwable) {
        if (kind == 19) {
            (target as ApiClient).eventBus.post(RequestErrorEvent(null, null, error))
        } else {
            (target as oz.g_2<*>).completeExceptionally(error)
        }
    }

    override fun onResponse(call: oz.c_2<Any?>, response: oz.q0_2<Any?>) {
        if (kind == 19) {
            val eventBus = (target as ApiClient).eventBus
            // Only status 200 counts as success here; any other code, including other 2xx codes,
            // posts an error event.
            if (response.a.code() != 200) {
                eventBus.post(RequestErrorEvent(null, response, null))
            } else {
                eventBus.post(RequestSuccessEvent(null, 6))
            }
        } else {
            (target as oz.g_2<Any?>).complete(response)
        }
    }

    override fun onSuccess(result: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun onLicensingDataEntered(renavam: String?, ownersDocument: String?, state: String?) {
        val activity = target as VehicleLicensingActivity
        activity._isLoading.setValue(true)
        val vehicleState = activity.vehicleState
        // Falls back to the stored selected vehicle when no vehicle is set yet.
        if (vehicleState.getValue() == null) {
            vehicleState.setValue(VehicleStorage.getSelectedVehicle(activity))
        }

        val vehicle = vehicleState.getValue() as Vehicle?
        val missingId: Long? = null
        val vehicleId: Long?
        if (vehicle == null) {
            vehicleId = null
        } else {
            vehicleId = vehicle.id
        }
        // Nothing is sent, and the loading flag stays true, when there is no vehicle or it has no
        // id.
        if (vehicleId != null) {
            val renavamVehicle = vehicleState.getValue() as Vehicle?
            if (renavamVehicle != null) {
                renavamVehicle.setRenavam(renavam)
            }

            val stateVehicle = vehicleState.getValue() as Vehicle?
            if (stateVehicle != null) {
                stateVehicle.setState(state)
            }

            val documentVehicle = vehicleState.getValue() as Vehicle?
            if (documentVehicle != null) {
                documentVehicle.setOwnersDocument(ownersDocument)
            }

            val body = VehicleBody(renavam, state, ownersDocument)
            val current = vehicleState.getValue() as Vehicle?
            val currentId: Long?
            if (current == null) {
                currentId = missingId
            } else {
                currentId = current.id
            }
            // A null id is possible only if the vehicle value changed to null during the updates
            // above.
            activity.updateVehicleRequest = UpdateVehicleRequest(currentId, body)
            org.greenrobot.eventbus.EventBus.getDefault().post(activity.updateVehicleRequest)
        }
    }

    override fun onItemClick(view: View?, item: Any?, position: Int) {
        val type = item as PaymentType?
        val activity = target as SelectPaymentMethodActivity
        activity.selectPaymentType(type)
    }

    override fun onQueryCleared() {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.searchBrands(null)
                if (!activity.binding.searchInput.hasFocus()) {
                    activity.binding.searchInput.getInputText().requestFocus()
                }

                activity.showKeyboard(activity.binding.searchInput.getInputText())
            }
            8 -> (target as TrafficRestrictionSearchActivity).adapter.setItems(null)
            else -> {
                val activity = target as VehicleSearchModelActivity
                activity.adapter.setItems(null)
                if (!activity.binding.searchInput.hasFocus()) {
                    activity.binding.searchInput.getInputText().requestFocus()
                }

                activity.showKeyboard(activity.binding.searchInput.getInputText())
            }
        }
    }

    // Skips at most the bytes remaining: 10 remaining and count 25 moves by 10 and returns 10. The
    // cast to Buffer calls the Buffer.position overload.
    override fun skip(count: Long): Long {
        val buffer = target as ByteBuffer
        val skipped = Math.min(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    override fun onProgressUpdate(vararg values: Int?) {}

    override fun toString(): String {
        // Emits "1" followed by one character per purpose, in enum order; purposes with no entry
        // are written as UNSET.
        if (kind == 15) {
            val builder = StringBuilder("1")
            val purposes = nj.a2_2.values()
            val count = purposes.size
            var index = 0

            while (index < count) {
                var status: nj.h_2? = (target as EnumMap<nj.a2_2, nj.h_2>).get(purposes[index])
                if (status == null) {
                    status = nj.h_2.UNSET
                }

                builder.append(status.b())
                ++index
            }

            return builder.toString()
        } else {
            return super.toString()
        }
    }

    override fun u(): Short {
        val buffer = target as ByteBuffer
        // Throws instead of reading past the end, so k() needs two remaining bytes.
        if (buffer.remaining() < 1) {
            throw me.i_2()
        } else {
            return (buffer.get().toInt() and 255).toShort()
        }
    }

    // Synchronized because several threads may return parsers to the shared pool; the fields are
    // cleared first so a pooled parser holds no references.
    @Synchronized
    fun release(parser: be.c_2) {
        parser.b = null
        parser.c = null
        (target as ArrayDeque<be.c_2>).offer(parser)
    }

    fun remove(activity: Activity) {
        val aggregator = target as rh.m
        val activities = aggregator.d as ArrayList<Any?>
        val size = activities.size
        var index = 0

        // Removes only the first reference to this activity, then stops, so removing it while
        // iterating never moves past the shifted list.
        while (index < size) {
            val item = activities.get(index)
            index++
            val reference = item as WeakReference<*>
            if (reference.get() === activity) {
                activities.remove(reference)
                break
            }
        }

        // Runs even when no reference for the activity was found in the list.
        activity.window.removeOnFrameMetricsAvailableListener(aggregator.e as r2.h_2)
    }

    override fun onQueryChanged(query: String) {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.searchBrands(query)
            }
            8 -> {
                val activity = target as TrafficRestrictionSearchActivity
                if (!activity.hasSearched) {
                    activity.binding.emptyState.hide()
                }

                activity.binding.resultsLayout.setVisibility(View.VISIBLE)
                activity.viewModel.search(query, true)
            }
            else -> {
                val activity = target as VehicleSearchModelActivity
                // Fewer than two characters before any search hides the results; once a search has
                // run, every query searches.
                if (!activity.hasSearched && query.length < 2) {
                    activity.adapter.setItems(null)
                    activity.binding.resultsLayout.setVisibility(View.GONE)
                } else {
                    activity.searchModels(query)
                }

            }
        }
    }

    override fun onSearchAction() {
        when (kind) {
            1 -> {
                val activity = target as DealershipsBrandActivity
                activity.binding.searchInput.clearFocus()
                (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(activity.binding.root.getWindowToken(), 0)
            }
            8 -> {}
            else -> {
                val activity = target as VehicleSearchModelActivity
                activity.binding.searchInput.clearFocus()
                (activity.getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(activity.binding.root.getWindowToken(), 0)
            }
        }
    }

    fun onPasswordEntered(password: String?) {
        val activity = target as PDFRendererActivity
        // A null or empty password goes straight to the error message.
        if (password != null && password.length > 0) {
            val uri = activity.imageUri
            val path: String = uri?.getPath() ?: ""

            if (AppUtils.unlockPdf(path, password)) {
                // The follow-up task runs 300 ms later instead of straight away.
                DelayUtils.postDelayed(activity, PdfTask(activity, 1), 300L, false)
                return
            }
        }

        DialogFactory.createOverlayView(activity, null).showError(100L, activity.getString(R.string.global_form_password_error_message))
    }

    companion object {
        private fun createTarget(kind: Int): Any {
            when (kind) {
                // The initial capacity of 0 only sizes the deque; it still grows on offer.
                15 -> return EnumMap<nj.a2_2, nj.h_2>(nj.a2_2::class.java)
                23 -> return ArrayDeque<be.c_2>(0)
                25 -> return rh.m(6, 0.toByte())
                28 -> return ConcurrentHashMap<Any, Any>()
                else -> return CountDownLatch(1)
            }
        }
    }
}
