package common

import app.util.r_2
import app.dispatch.q0_2
import app.dispatch.r0
import app.analytics.AnalyticsTracker as Analytics
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.a_2
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.h0_2
import org.greenrobot.eventbus.EventBus
import app.ui2.VehicleDebitsActivity
import br.com.dormerix.zonaazul.activity.CreatePaymentMethodActivity
import br.com.dormerix.zonaazul.activity.EstaparPayScanTicketActivity
import br.com.dormerix.zonaazul.activity.InsurerRequestQuoteActivity
import br.com.dormerix.zonaazul.activity.PaymentMethodsEditActivity
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.activity.SelectPaymentCardActivity
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity
import br.com.dormerix.zonaazul.activity.VehicleTaxesDashboardActivity
import br.com.dormerix.zonaazul.activity.booking.MVPBookingDashboardActivity
import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessCheckoutActivity
import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.VehicleBody
import br.com.dormerix.zonaazul.model.VehiclePriceBody
import br.com.dormerix.zonaazul.utils.CardBrand
import br.com.jalravo.bhz.R
import callbacks.BalanceComponents
import callbacks.CardListHolder
import callbacks.GenericStatusBottomSheets
import app.util.messages.ResultCallback
import callbacks.ThreeDsMethodListener
import app.util.messages.Validator
import app.util.messages.ValueCallback2
import com.google.android.material.bottomappbar.BottomAppBar
import events.CancelBalanceOrderEvent
import events.CancelChargebackOrderEvent
import events.CancelCorporateOrderEvent
import events.CancelFineAppealOrderEvent
import events.CancelFuelOrderEvent
import events.CancelMicroInsuranceOrderEvent
import events.CancelMonthlyParkingOrderEvent
import events.CancelOrderEvent
import events.CancelParkingOrderEvent
import events.CancelPrebookingOrderEvent
import events.CancelRegularizationOrderEvent
import events.CancelTagOrderEvent
import events.CancelUnivatesOrderEvent
import events.CancelVehicleDebitOrderEvent
import events.UpdateVehicleEvent
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.coroutineScope
import lc.i_2
import listeners.BalanceHeaderListener
import listeners.PreviewLambdas2
import app.sheet.TaggedMarkerU
import m5.d_2
import n7.n2_2
import n7.x1
import nj.j0_2
import nj.p1_2
import q.k_2
import q.v
import session.SessionManager2 as VehicleStorage
import y1.h_2
import zu.l_2

/**
 * Callback shared by several screens; [switchingCase] selects which behaviour runs for [target].
 */
class SwitchingCallback : q0_2, v, o0.c_2, d_2, ResultCallback, Validator, ThreeDsMethodListener, ValueCallback2, PreviewLambdas2, i_2, BalanceHeaderListener, TaggedMarkerU, CardListHolder, ce.g_2<Any?>, GenericStatusBottomSheets, oz.f_2<Any?>, BalanceComponents, qd.f_2 {

    val switchingCase: Int
    val target: Any

    constructor(target: Any, switchingCase: Int) {
        this.switchingCase = switchingCase
        this.target = target
    }

    constructor(enabled: Boolean) {
        // Case 20 builds its target around this instance, passing the enabled flag.
        switchingCase = 20
        target = ae.c_2(this, enabled)
    }

    // The target is created here for the cases that own their state.
    constructor(switchingCase: Int) {
        this.switchingCase = switchingCase
        target = when (switchingCase) {
            // Case 17 hashes one Int per call, so exactly 4 bytes are allocated; any other size
            // would put extra zero bytes into the digest.
            17 -> ByteBuffer.allocate(4)
            25 -> CopyOnWriteArrayList<Any?>()
            else -> nj.g0_2(3)
        }
    }

    private fun noop() {}

    override fun onRefresh() {
        when (this.switchingCase) {
            7 -> run{}
            else -> (this.target as VehicleTaxesDashboardActivity).apply {
                Analytics.tracker(this).logScreen(this, screenName)

            }
        }
    }

    override fun onSubmit() {
        fc.g_2.g()
    }

    override fun onPositionChanged(position: Int) {}

    override fun b(menuItem: k_2, closeAll: Boolean) {
        val delegate = this.target as a_2

        var menuItem = menuItem
        val v = menuItem.k()
        // If k() returns a different object, that object is treated as the real item and is used
        // for the lookup.
        val realItem = run { if (v !== menuItem) v else menuItem }

        // Searches a snapshot of M taken with take(); a null M or no matching entry returns
        // without closing anything.
        val itemType = delegate.M?.take(delegate.M?.size?:0)?.firstOrNull {
            it?.h === realItem
        } ?: return

        // When the item was resolved to another object, P runs first and the close is forced to
        // true; otherwise the caller's closeAll is passed through.
        if (v !== menuItem) {
            delegate.P(itemType.a, itemType, v)
            delegate.R(itemType, true)
        } else delegate.R(itemType, closeAll)
    }

    override fun c(invoice: qd.a_2?): qd.b_2? {
        return null
    }

    override fun onIdSelected(id: Long?) {
        return when (this.switchingCase) {
            7 -> (this.target as EstaparPayScanTicketActivity).onVehicleIdSelected(id)
            16 -> (this.target as VehicleTaxesDashboardActivity).onVehicleIdSelected(id)
            else -> (this.target as MVPBookingDashboardActivity).onVehicleIdSelected(id)
        }
    }

    override fun refresh() {
        return when (this.switchingCase) {
            7 -> (this.target as EstaparPayScanTicketActivity).onRefreshVehicles()
            16 -> (this.target as VehicleTaxesDashboardActivity).onRefreshVehicles()
            else -> (this.target as MVPBookingDashboardActivity).onRefreshVehicles()
        }
    }

    override fun onVehicleSelected(vehicle: Vehicle) {
        return when (this.switchingCase) {
            7 -> {
                val activity = (this.target as EstaparPayScanTicketActivity)
                activity.vehicle = vehicle
                activity.vehicleHeader().bind(activity.vehicle)
            }
            16 -> {
                val activity = (this.target as VehicleTaxesDashboardActivity)
                activity.selectedVehicle = vehicle
                activity.loadData(true)
            }
            else -> {

                // The stored vehicle is used here, not the one passed in.
                (this.target as MVPBookingDashboardActivity).apply {
                    this.vehicle = VehicleStorage.getSelectedVehicle(this)
                }

                Unit
            }
        }
    }

    /**
     * Hashes the raw bytes, then the Int from `that` as 4 bytes; a null or missing `that` returns
     * before anything is hashed, so the digest is left untouched.
     */
    override fun g(`object`: ByteArray?, that: Any?, messageDigest: MessageDigest) {
        val config = (that as Int?) ?: return
        messageDigest.update(`object`)
        // One 4-byte buffer is shared by every call on this instance, so writing the int and
        // reading the array happen under its lock; without it, two threads could mix their values
        // into one digest.
        synchronized(target as ByteBuffer) {
            (target as ByteBuffer).apply {
                // The buffer is rewound before each write; otherwise the previous putInt would
                // leave position at 4 and the next one would overflow the 4-byte buffer.
                position(0)
                messageDigest.update(putInt(config).array())
            }
        }
    }

    override fun h(
        v: View?,
        insets: WindowInsetsCompat?,
        initialPadding: r0?
    ): WindowInsetsCompat? {
        var paddingChanged: Boolean
        val target = this.target as BottomAppBar

        if (target.m) {
            target.t = insets!!.i()
        }
        // Each flag decides whether one inset side is tracked; a side counts as changed only when
        // its stored value differs from the new inset, and the stored value is updated either way.
        paddingChanged = if (target.n) {
            val changed = target.v != insets!!.j()
            target.v = insets.j()
            changed
        } else {
            false
        }

        var paddingChanged2: Boolean = if (target.o) {
            val changed2 = target.u != insets!!.k()
            target.u = insets.k()
            changed2
        } else {
            false
        }

        // Running work on d and c is cancelled before A() and z() rerun, so the old work does not
        // overlap the new layout; nothing reruns if neither tracked value changed.
        if (paddingChanged || paddingChanged2) {
            if (target.d != null) target.d!!.cancel()
            if (target.c != null) target.c!!.cancel()
            target.A()
            target.z()
        }

        // The insets are returned unchanged, so later listeners still receive them.
        return insets
    }

    override fun i(view: View, plusProducts: lc.g_2<*, *>, index: Int) {
        return when (this.switchingCase) {
            10 -> {
                val activity = (this.target as PaymentMethodsEditActivity)
                if (view.id == R.id.add_button) {
                    activity.openAddPaymentMethod()
                }
            }
            else -> {

                val activity = (this.target as SelectPaymentCardActivity)
                if (view.id == R.id.add_button) {
                    activity.openAddPaymentMethod()
                    if (activity.vehicle == null) {
                        activity.vehicle = VehicleStorage.getSelectedVehicle(activity)
                    }

                    val registrationPlate = activity.vehicle?.registrationPlate
                    val bundle = Bundle()
                    bundle.putString("event_parameter_1", activity.source)
                    bundle.putString("event_parameter_2", registrationPlate)
                    bundle.putString("event_parameter_3", "")
                    Analytics.tracker(activity).logEvent(bundle, "add_card")
                }
            }
        }
    }

    override fun validate(text: String, value: String): Boolean {

        val target = this.target as CreatePaymentMethodActivity
        val card = CardBrand.fromNumber(target.cardNumberInput.text)
        return if (card === CardBrand.AMERICAN_EXPRESS) {
            // American Express security codes are 4 digits and all other brands 3; focus moves on
            // only when the length is exact.
            val value2 = (value.length == 4)
            if (value2) {
                target.nextInput.requestFocus()
            }
            value2
        } else {
            val value2 = (value.length == 3)
            if (value2) {
                target.nextInput.requestFocus()
            }
            value2
        }
    }

    override fun onModelSelected(tileView: View?, vehicle: br.com.dormerix.zonaazul.model.Comparable) {

        (target as VehicleModelValueActivity).apply {
            selectedVehicle = vehicle as Vehicle
            selectedModel = vehicle
            page = 1
            priceBody = VehiclePriceBody(vehicle.versionId, vehicle.year)
            loadData(true)

        }
    }

    override fun onToggle(action: Boolean) {
        val target = this.target as PixPaymentActivity
        // Set before either button path, so the dialog counts as answered on both "sim" and
        // "cancelar".
        target.dialogAnswered = true
        val pos = Analytics.screenName(null , R.string.screen_pix_cancel,  target)

        if (action) {
            target.showLoading()
            Analytics.tracker(target).logAction(pos, "alerta", "click", "sim", target.origin, false)

            // A category containing "TAG" on either the order or the activity takes the tag cancel
            // branch and skips every other category check.
            if (target.order?.category?.contains("TAG") != true && target.category?.contains("TAG") != true) {
                if (target.order?.category != null && target.order?.category == "BALANCE") {
                    target.cancelBalanceEvent = CancelBalanceOrderEvent(target.order?.id)
                    EventBus.getDefault().post(target.cancelBalanceEvent)
                } else if ((target.order?.category != null && target.order?.category == "CORPORATE") || (target.category != null && target.category == "CORPORATE")) {
                    target.cancelCorporateEvent = (CancelCorporateOrderEvent(target.order?.externalReference ?: target.order?.id))
                    EventBus.getDefault().post(target.cancelCorporateEvent)
                } else if (target.order?.category != null && target.order?.category in listOf("IPVA", "FINES", "LICENSING", "CRLV")) {
                    // "FINES" is sent as "tickets"; the other debit categories are sent
                    // lowercased, for example "IPVA" becomes "ipva".
                    target.cancelVehicleDebitEvent = (CancelVehicleDebitOrderEvent((if (target.order?.category == "FINES") "tickets" else target.order?.category)?.lowercase(Locale.getDefault()), target.order?.id))
                    EventBus.getDefault().post(target.cancelVehicleDebitEvent)
                } else if (target.order?.category == "FINE_APPEAL") {
                    target.cancelFineAppealEvent = (CancelFineAppealOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelFineAppealEvent)
                } else if (target.order?.category == "CHARGEBACK") {
                    // CHARGEBACK, MICRO_INSURANCE and REGULARIZATION require a non-null order id
                    // and throw if it is missing; the other branches pass a null id through.
                    target.cancelChargebackEvent = (CancelChargebackOrderEvent(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelChargebackEvent)
                } else if (target.order?.category == "MICRO_INSURANCE") {
                    target.cancelMicroInsuranceEvent = (CancelMicroInsuranceOrderEvent(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelMicroInsuranceEvent)
                } else if (target.order?.category == "REGULARIZATION") {
                    target.cancelRegularizationEvent = (CancelRegularizationOrderEvent(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelRegularizationEvent)
                } else if (target.order?.category == "PARKING") {
                    target.cancelParkingEvent = (CancelParkingOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelParkingEvent)
                } else if (target.order?.category == "PREBOOKING") {
                    target.cancelPrebookingEvent = (CancelPrebookingOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelPrebookingEvent)
                } else if (target.order?.category == "UNIVATES") {
                    target.cancelUnivatesEvent = (CancelUnivatesOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelUnivatesEvent)
                } else if (target.order?.category == "MONTHLY_PARKING") {
                    target.cancelMonthlyParkingEvent = (CancelMonthlyParkingOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelMonthlyParkingEvent)
                } else if (target.order?.category == "FUEL") {
                    target.cancelFuelEvent = (CancelFuelOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelFuelEvent)
                } else {
                    target.cancelOrderEvent = (CancelOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelOrderEvent)
                }
            } else {
                target.cancelTagEvent = (CancelTagOrderEvent(target.order?.category, target.order?.id))
                EventBus.getDefault().post(target.cancelTagEvent)
            }
        } else {
            Analytics.tracker(target).logAction(pos, "alerta", "click", "cancelar", target.origin, false)
        }
    }

    override fun m(`object`: qd.a_2?, bitmap: Bitmap, quantity: MutableMap<*, *>?) {
        ((target as r_2).p(`object`, bitmap, quantity, fi.a_2.c(bitmap)))
    }

    override fun n(menu: k_2): Boolean {
        val delegate = target as a_2
        val realMenu = menu.k()

        // onMenuOpened is sent only for the menu that is its own k(), and only when G is set and R
        // is not; the method always returns true.
        if (menu === realMenu) {
            if (delegate.G) {
                val cb = delegate.l_3.callback
                if (cb != null && !delegate.R) {
                    cb.onMenuOpened(108, menu)
                }
            }
        }

        return true
    }

    override fun onValue(text: String, id: Int, value: String, result: Boolean) {
        // Eight digits makes a full zip code, so focus jumps to the number field; the submit
        // button is enabled only while both fields are valid.
        if (id == R.id.input_zip_code && text.length == 8) {
            (target as InsurerRequestQuoteActivity).apply {
                (target as InsurerRequestQuoteActivity).zipCodeInput.clearFocus()
                (target as InsurerRequestQuoteActivity).numberInput.requestFocus()
            }
        }
        (target as InsurerRequestQuoteActivity).apply {
            var validFields = (target as InsurerRequestQuoteActivity).zipCodeInput.valid && (target as InsurerRequestQuoteActivity).numberInput.valid
            binding.submitButton.isEnabled = validFields
        }
    }

    override fun onDismiss() {
        (target as ParkingAccessCheckoutActivity).apply {
            onBackPressedDispatcher.b()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: oz.c_2<Any?>, t: Throwable) {
        when (this.switchingCase) {
            26 -> {
                (target as oz.g_2<Any?>).apply {
                    completeExceptionally(t)

                }
            }
            else -> {

                val target = this.target as l_2<Any?>

                // Any case other than 26 resumes the suspended continuation with the failure, so
                // each call must run exactly once per continuation.
                target.resumeWith(Result.failure(t))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: oz.c_2<Any?>, response: oz.q0_2<Any?>) {
        when (this.switchingCase) {
            26 -> {
                (target as oz.g_2<Any?>).apply {
                    // A non-successful HTTP response is turned into an h0_2 error, so callers see
                    // a failure even when a body is present.
                    if (response.a.isSuccessful) {
                        complete(response.b)
                    } else {
                        completeExceptionally(h0_2(response))
                    }
                }
            }
            else -> {
                val target = this.target as l_2<Any?>

                    if (response.a.isSuccessful) {
                        target.resumeWith(Result.success(response.b))
                    } else {
                        target.resumeWith(Result.failure(h0_2(response)))
                    }
            }
        }

    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(col: Any?) {
        (target as h_2<Any?>).b(ArrayList(col as List<*>))
    }


    override fun onResult(old: String, new: String, result: String) {
        (target as VehicleDebitsActivity).apply {
            showLoading()

            if (vehicle == null) {
                vehicle = VehicleStorage.getSelectedVehicle(this)
            }

            // Fields are changed and the update event is posted only when the vehicle has an id;
            // the loading state is set even when it has none.
            setLoading(true)
            if (vehicle?.id != null) {
                vehicle?.renavam = old
                vehicle?.state = result
                vehicle?.ownersDocument = new
                updateVehicleEvent = UpdateVehicleEvent(vehicle?.id, VehicleBody(old, result, new))
                EventBus.getDefault().post(updateVehicleEvent)
            }
        }
    }

    fun getComponent(key: Class<*>?): mt.e_2? {
        return (target as Map<*, *>)[key] as mt.e_2?
    }

    fun hideView(view: View) {
        // The view is hidden only when it is attached; a(0) runs in either case.
        if (view.parent != null) view.visibility = View.GONE
        (target as ml.f_2).a(0)
    }

    // An abort thrown for this collector ends the run quietly; any other one is rethrown.
    suspend fun runWithRetry(x: x1) {
        try {
            coroutineScope {
                x.a(this@SwitchingCallback)
            }
        } catch (e: n2_2) {
            // An abort belongs to this run only when its owner is this instance; an abort from
            // another collector keeps propagating.
            if (e.a !== this) {
                throw e
            }
        }
    }

    fun trackEvent(params: Bundle, event: String) {
        val target = this.target as p1_2
        val worker = target.g
        val storage = target.e
        p1_2.i(worker)
        worker.W0()
        // Nothing is recorded while a() is true; an empty bundle yields a null uri, so nothing is
        // stored.
        if (!target.a()) {
            // An empty event name becomes the path "auto"; each bundle key becomes a query
            // parameter, for example path "auto" with key k=v gives "auto?k=v".
            val uri = if (params.isEmpty) null else { val fqdnBuilder = Uri.Builder().path(
                event.ifEmpty {
                    "auto"
            })

                for (key in params.keySet()) {
                    fqdnBuilder.appendQueryParameter(key, params.getString(key))
                }

                fqdnBuilder.build().toString()
            }

            if (!TextUtils.isEmpty(uri)) {
                p1_2.g(storage)
                storage.x.u(uri)
                // The timestamp stored here is the one isSyncDue and hasLastSync read back.
                storage.y.h(System.currentTimeMillis())
            }
        }
    }

    fun isSyncDue(): Boolean {
        if (hasLastSync()) {
            (this.target as p1_2).apply {
                val now = System.currentTimeMillis()
                val storage = e
                p1_2.g(storage)
                // A sync is due only when more time has passed since the stored timestamp than the
                // limit read from g1; a missing timestamp never counts as due.
                if (now - storage.y.g() > d.g1(null, j0_2.j0)) {
                    return true
                }
            }
        }
        return false
    }

    fun hasLastSync(): Boolean {
        (this.target as p1_2).apply {
            val storage = e
            p1_2.g(storage)
            // A stored time of 0 means no sync has been recorded yet.
            return storage.y.g() > 0L
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(th: Throwable) {
        (this.target as h_2<Any?>).apply {
            // Only a timeout is reported as an error; any other failure is delivered as an empty
            // list.
            if (th is TimeoutException) {
                d(th)
            } else {
                b(Collections.emptyList<Any?>())
            }
        }

    }
}
