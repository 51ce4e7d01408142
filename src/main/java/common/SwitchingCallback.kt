/*
 * One adapter object stands in for many listener interfaces: it is built with a target screen and
 * an integer case, and each callback casts that target to a concrete activity and acts on it. Some
 * callbacks (onRefresh, onDelete, onCancel, onVehicleSelected, onItemRemoved) branch on the case
 * to pick the activity type, while the rest cast to a single activity without looking at it.
 * Selections are written into the activity's own fields and then reloaded or re-bound. Order
 * cancellations and vehicle updates leave as events posted on EventBus's default bus, and user
 * actions are logged through the analytics tracker.
 */
package common

import app.analytics.AnalyticsTracker as Analytics
import android.os.Bundle
import android.view.View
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
import app.util.messages.DismissCallback
import app.util.messages.ResultCallback
import callbacks.ThreeDsMethodListener
import app.util.messages.Validator
import app.util.messages.MaskedInputCallback
import app.events.IdRequest as CancelBalanceOrderEvent
import app.events.ChargebackOrderCancelHolder
import app.events.PaymentContext as CancelCorporateOrderEvent
import app.events.FineAppealOrderCancelHolder
import app.events.RenewalHolder as CancelFuelOrderEvent
import app.events.MicroInsuranceOrderCancelHolder
import app.events.DeleteMonthlyParkingOrderRequest
import app.events.OrderCancelHolder
import app.events.ParkingOrderCancelHolder
import app.events.PrebookingOrderCancelHolder
import app.events.RegularizationOrderCancelHolder
import app.events.StringLongPair as CancelTagOrderEvent
import events.CancelUnivatesOrderEvent
import app.events.CodeAndId as CancelVehicleDebitOrderEvent
import app.events.VehicleUpdateHolder as UpdateVehicleEvent
import java.util.Locale
import adapters.DateHeaderItem
import adapters.ItemRemovedListener
import app.sheet.ToggleListener
import app.util.messages.ItemClickListener
import app.util.messages.VehicleCallback
import listeners.BalanceHeaderListener
import listeners.PositionChangedListener
import app.sheet.TaggedMarkerU
import session.SessionStore
/**
 * Callback shared by several screens; [switchingCase] selects which behaviour runs for [target].
 */
class SwitchingCallback : ResultCallback, Validator, ThreeDsMethodListener, MaskedInputCallback, PositionChangedListener, ItemRemovedListener, BalanceHeaderListener, TaggedMarkerU, VehicleCallback, ToggleListener, ItemClickListener, DismissCallback, BalanceComponents, app.sheet.MaintenanceDetailListener, app.adapter.FilterSelectListener {
    // (the window-insets, menu-presenter, Glide, list-future and Retrofit callback supertypes were library
    // internals; the libraries have their own)

    val switchingCase: Int
    /**
     * Kept untyped and cast on each callback, so a target that does not match what a callback
     * expects throws ClassCastException only when that callback fires, not at construction.
     */
    val target: Any

    /**
     * The case and the target must agree; for example, case 16 expects a
     * VehicleTaxesDashboardActivity in onDelete, onCancel and onVehicleSelected, and any case
     * other than 7 or 16 expects an MVPBookingDashboardActivity there.
     */
    constructor(target: Any, switchingCase: Int) {
        this.switchingCase = switchingCase
        this.target = target
    }

    // (the constructors for cases 17, 20, 25 and the default were library internals: a Glide digest buffer and
    // obfuscated helper state; the libraries have their own)


    private fun noop() {}

    override fun onRefresh() {
        // Case 7 ignores the refresh; every other case treats the target as the taxes dashboard
        // and logs a screen view under its screenName, so case 16 logs while case 7 stays silent.
        when (this.switchingCase) {
            7 -> run{}
            else -> (this.target as VehicleTaxesDashboardActivity).apply {
                Analytics.tracker(this).logScreen(this, screenName)

            }
        }
    }

    override fun onSubmit() {
        // (fc.g_2.g() was the desugared default body of the interface's onSubmit, which does nothing)
    }

    override fun onPositionChanged(position: Int) {}

    // Case 4: the cluster map's "load more" row asks its screen for the next page of cards.
    override fun onLoadMore() {
        (this.target as app.ui2.ClusterMapActivity).setupLayout()
    }

    // (b(menu, closeAll) and n(menu) were AppCompat's menu-presenter callbacks; the library has its own)

    // (c(invoice) and m(...) were a Glide resource decoder/encoder; the library has its own)

    override fun onDelete(id: Long?) {
        // Passes the chosen vehicle id through unchanged, null included, to the screen picked by
        // the case: 7 to the ticket-scan screen, 16 to the taxes dashboard, anything else to the
        // booking dashboard.
        return when (this.switchingCase) {
            7 -> (this.target as EstaparPayScanTicketActivity).onVehicleIdSelected(id)
            16 -> (this.target as VehicleTaxesDashboardActivity).onVehicleIdSelected(id)
            else -> (this.target as MVPBookingDashboardActivity).onVehicleIdSelected(id)
        }
    }

    override fun onCancel() {
        // Routed the same way as onDelete, but asks the selected screen to reload its vehicles
        // instead of handling an id.
        return when (this.switchingCase) {
            7 -> (this.target as EstaparPayScanTicketActivity).onRefreshVehicles()
            16 -> (this.target as VehicleTaxesDashboardActivity).onRefreshVehicles()
            else -> (this.target as MVPBookingDashboardActivity).onRefreshVehicles()
        }
    }

    override fun onVehicleSelected(vehicle: Vehicle) {
        return when (this.switchingCase) {
            // Case 7 stores the vehicle and pushes it into the data binding so the layout shows
            // the new choice without a reload.
            7 -> {
                val activity = (this.target as EstaparPayScanTicketActivity)
                activity.vehicle = vehicle
                activity.getBinding().setVehicle(activity.vehicle)
            }
            // Case 16 stores the vehicle and then reloads the dashboard data with loadData(true).
            16 -> {
                val activity = (this.target as VehicleTaxesDashboardActivity)
                activity.vehicle = vehicle
                activity.loadData(true)
            }
            else -> {

                // The stored vehicle is used here, not the one passed in.
                (this.target as MVPBookingDashboardActivity).apply {
                    this.vehicle = SessionStore.getSelectedVehicle(this)
                }

                // apply returns the activity itself, so this explicit Unit keeps all three
                // branches typed as Unit, which the function's `return when` requires.
                Unit
            }
        }
    }

    // (g(bytes, value, digest) was a Glide Option cache-key updater; the library has its own)

    // (h(view, insets, padding) was BottomAppBar's window-insets listener; the library has its own)

    override fun onItemRemoved(view: View, plusProducts: DateHeaderItem, index: Int) {
        // Both branches act only when the tapped view is the add button; a tap on any other view
        // does nothing.
        when (this.switchingCase) {
            10 -> {
                val activity = (this.target as PaymentMethodsEditActivity)
                if (view.id == R.id.add_button) {
                    activity.openAddPaymentMethod()
                }
            }
            else -> {

                // Besides opening the add-card flow, this screen also logs an "add_card" event
                // that carries its source and the vehicle plate.
                val activity = (this.target as SelectPaymentCardActivity)
                if (view.id == R.id.add_button) {
                    activity.openAddPaymentMethod()
                    // A vehicle that was never set is taken from the session first, so the plate
                    // can be logged; the safe call below turns a still-missing vehicle into a null
                    // plate parameter instead of a crash.
                    if (activity.vehicle == null) {
                        activity.vehicle = SessionStore.getSelectedVehicle(activity)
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

    /**
     * Checks the length of the security code entered in value against the brand detected from the
     * card-number field: American Express needs 4 digits, any other brand needs 3. A valid code
     * also moves focus to the document field; for example, "123" is accepted for a non-Amex number
     * but rejected for Amex.
     */
    override fun validate(text: String, value: String): Boolean {

        val target = this.target as CreatePaymentMethodActivity
        val card = CardBrand.fromNumber(target.cardNumberInput.text)
        return if (card === CardBrand.AMERICAN_EXPRESS) {
            val value2 = (value.length == 4)
            if (value2) {
                target.documentInput.requestFocus()
            }
            value2
        } else {
            val value2 = (value.length == 3)
            if (value2) {
                target.documentInput.requestFocus()
            }
            value2
        }
    }

    /**
     * The clicked item is cast to Vehicle, so a null or non-Vehicle item throws. The vehicle
     * becomes both the current and the selected one, the screen switches to tab index 1, and the
     * data reloads with a price body built from its version id and year.
     */
    override fun onItemClick(tileView: View?, vehicle: br.com.dormerix.zonaazul.model.Comparable?) {

        (target as VehicleModelValueActivity).apply {
            currentVehicle = vehicle as Vehicle
            this.vehicle = vehicle
            selectedTab = 1
            priceBody = VehiclePriceBody(vehicle.versionId, vehicle.year)
            loadData(true)

        }
    }

    /**
     * Handles the answer to the Pix cancel dialog, and dialogAnswered is set whichever button was
     * pressed. "Yes" shows loading, logs "sim" and posts one cancel event chosen by the order
     * category; "no" logs only "cancelar".
     */
    override fun onToggle(action: Boolean) {
        val target = this.target as PixPaymentActivity
        target.dialogAnswered = true
        val pos = Analytics.screenName(null , R.string.screen_pix_cancel,  target)

        if (action) {
            target.showLoading()
            // The origin goes in as internalSource only when it is non-null; otherwise the extras
            // map is null.
            Analytics.tracker(target).logAction(pos, "alerta", "click", "sim", target.origin?.let { mapOf("internalSource" to it) }, false)

            // If either the order's category or the screen's own category contains "TAG", the tag
            // branch at the end runs; `!= true` lets a null category count as not TAG.
            if (target.order?.category?.contains("TAG") != true && target.category?.contains("TAG") != true) {
                if (target.order?.category != null && target.order?.category == "BALANCE") {
                    target.cancelBalanceEvent = CancelBalanceOrderEvent(target.order?.id)
                    EventBus.getDefault().post(target.cancelBalanceEvent)
                } else if ((target.order?.category != null && target.order?.category == "CORPORATE") || (target.category != null && target.category == "CORPORATE")) {
                    // Corporate is the only case matched on the screen's category as well as the
                    // order's, and it sends externalReference, falling back to the order id when
                    // that is null.
                    target.cancelCorporateEvent = (CancelCorporateOrderEvent(target.order?.externalReference ?: target.order?.id))
                    EventBus.getDefault().post(target.cancelCorporateEvent)
                } else if (target.order?.category != null && target.order?.category in listOf("IPVA", "FINES", "LICENSING", "CRLV")) {
                    // The category becomes the event's path segment: "FINES" is sent as "tickets",
                    // and the others are lowercased, so "IPVA" becomes "ipva". Locale.ROOT keeps
                    // the result the same under any device locale, including ones with their own
                    // I/i case rules.
                    target.cancelVehicleDebitEvent = (CancelVehicleDebitOrderEvent((if (target.order?.category == "FINES") "tickets" else target.order?.category)?.lowercase(Locale.ROOT), target.order?.id))
                    EventBus.getDefault().post(target.cancelVehicleDebitEvent)
                } else if (target.order?.category == "FINE_APPEAL") {
                    target.cancelFineAppealEvent = (FineAppealOrderCancelHolder(target.order?.id))
                    EventBus.getDefault().post(target.cancelFineAppealEvent)
                } else if (target.order?.category == "CHARGEBACK") {
                    // The chargeback, micro-insurance and regularization branches use !!, so a
                    // null order or order id throws NullPointerException here, while the other
                    // branches pass a null id along.
                    target.cancelChargebackEvent = (ChargebackOrderCancelHolder(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelChargebackEvent)
                } else if (target.order?.category == "MICRO_INSURANCE") {
                    target.cancelMicroInsuranceEvent = (MicroInsuranceOrderCancelHolder(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelMicroInsuranceEvent)
                } else if (target.order?.category == "REGULARIZATION") {
                    target.cancelRegularizationEvent = (RegularizationOrderCancelHolder(target.order?.id!!))
                    EventBus.getDefault().post(target.cancelRegularizationEvent)
                } else if (target.order?.category == "PARKING") {
                    target.cancelParkingEvent = (ParkingOrderCancelHolder(target.order?.id))
                    EventBus.getDefault().post(target.cancelParkingEvent)
                } else if (target.order?.category == "PREBOOKING") {
                    target.cancelPrebookingEvent = (PrebookingOrderCancelHolder(target.order?.id))
                    EventBus.getDefault().post(target.cancelPrebookingEvent)
                } else if (target.order?.category == "UNIVATES") {
                    target.cancelUnivatesEvent = (CancelUnivatesOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelUnivatesEvent)
                } else if (target.order?.category == "MONTHLY_PARKING") {
                    target.cancelMonthlyParkingEvent = (DeleteMonthlyParkingOrderRequest(target.order?.id))
                    EventBus.getDefault().post(target.cancelMonthlyParkingEvent)
                } else if (target.order?.category == "FUEL") {
                    target.cancelFuelEvent = (CancelFuelOrderEvent(target.order?.id))
                    EventBus.getDefault().post(target.cancelFuelEvent)
                } else {
                    // Any category that matches none of the above, a null order among them, ends
                    // up in this generic cancel event.
                    target.cancelOrderEvent = (OrderCancelHolder(target.order?.id))
                    EventBus.getDefault().post(target.cancelOrderEvent)
                }
            } else {
                // The tag cancel event carries the order's category together with its id, so the
                // receiver knows which tag order kind is meant.
                target.cancelTagEvent = (CancelTagOrderEvent(target.order?.category, target.order?.id))
                EventBus.getDefault().post(target.cancelTagEvent)
            }
        } else {
            Analytics.tracker(target).logAction(pos, "alerta", "click", "cancelar", target.origin?.let { mapOf("internalSource" to it) }, false)
        }
    }



    override fun onValue(text: String, id: Int, value: String, result: Boolean) {
        // Eight digits makes a full zip code (plateInput holds the zip code on this screen), so
        // focus jumps to the next field, digitsInput; the submit button is enabled only while both
        // fields are valid.
        if (id == R.id.input_zip_code && text.length == 8) {
            (target as InsurerRequestQuoteActivity).apply {
                (target as InsurerRequestQuoteActivity).plateInput.clearFocus()
                (target as InsurerRequestQuoteActivity).digitsInput.requestFocus()
            }
        }
        (target as InsurerRequestQuoteActivity).apply {
            // Recomputed on every value change from either field, so the submit button follows
            // whatever the last edit did to either field's validity.
            var validFields = (target as InsurerRequestQuoteActivity).plateInput.valid && (target as InsurerRequestQuoteActivity).digitsInput.valid
            binding.submitButton.isEnabled = validFields
        }
    }

    override fun onDismiss() {
        (target as ParkingAccessCheckoutActivity).apply {
            // Dismissing the dialog goes through the back dispatcher, so any registered back
            // callbacks run before the checkout screen is left.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    // (onFailure/onResponse(call, ...), case 26 and the default, were Retrofit's suspend/future call adapters; the library has its own)


    // (onSuccess(list) and onFailure(throwable) were a library's list-future callbacks; the library has its own)


    override fun onResult(old: String, new: String?, result: String) {
        (target as VehicleDebitsActivity).apply {
            // Loading is shown and then set again after the session fallback below, before
            // anything is sent.
            showLoading()

            if (vehicle == null) {
                vehicle = SessionStore.getSelectedVehicle(this)
            }

            setLoading(true)
            // An update is sent only for a vehicle with an id; without one nothing is posted.
            if (vehicle?.id != null) {
                // The local vehicle gets the new values first (old as renavam, result as state,
                // new as owner's document), and the event body then carries them in the order
                // renavam, state, document.
                vehicle?.renavam = old
                vehicle?.state = result
                vehicle?.ownersDocument = new
                updateVehicleEvent = UpdateVehicleEvent(vehicle?.id, VehicleBody(old, result, new))
                EventBus.getDefault().post(updateVehicleEvent)
            }
        }
    }

    // (getComponent, hideView, runWithRetry, trackEvent, isSyncDue and hasLastSync were DI, Material, kotlinx
    // flow and Firebase measurement internals; the libraries have their own)






}
