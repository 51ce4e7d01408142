/*
 * Wraps a deferred action as a no-argument function: the constructor captures a variant code, a
 * target and an argument, and invoke later dispatches on that code and casts both values to the
 * types the chosen branch expects. Most branches forward the argument, or one field of it, to a
 * callback held in target. Other branches toggle entries in a state list, start a screen from an
 * activity, or read a calendar view model, and several log analytics events. A caller must pair
 * each variant with a matching target and argument, because a mismatch fails only when invoke
 * runs: at the cast itself, or, for erased generic types, where the value is first used.
 */
package app.vehicle.selection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.compose.runtime.snapshots.SnapshotStateList

import actions.ActionItem
import app.analytics.AnalyticsTracker
import app.booking.calendar.CalendarViewModel
import app.ui2.ActivationActivityBase
import app.ui2.BaseActivity

import br.com.dormerix.zonaazul.activity.ActivationDetailActivity
import br.com.dormerix.zonaazul.activity.FineAppealCarouselActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingDateActivity
import br.com.dormerix.zonaazul.model.FuelType
import br.com.dormerix.zonaazul.model.InsurerDashboard
import br.com.dormerix.zonaazul.model.MagazineFeed
import br.com.dormerix.zonaazul.model.Month
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.VehicleType
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem
import br.com.dormerix.zonaazul.model.booking.BookingOrder
import br.com.dormerix.zonaazul.model.form.InsuranceQuote
import br.com.dormerix.zonaazul.model.form.InsurerDetailSection
import br.com.dormerix.zonaazul.model.insurance.assistance.HiredAssistanceButton

import picker.PickerOption
import vehicles.VehicleListItem

/**
 * Runs one of several deferred actions, chosen by [variant], on [target] with [argument].
 */
@Suppress("UNCHECKED_CAST")
class ActivationRetryListener(
    val variant: Int,
    val target: Any?,
    val argument: Any?
) : Function0<Any?> {

    /**
     * Most branches return Unit. Branches 8 and 22 return the callback's own result instead, which
     * is null when target is null.
     */
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                // A null target turns the call into a no-op, and a null option passes null to the
                // callback.
                val function = target as ((Any?) -> Any?)?
                val option = argument as PickerOption?
                function?.invoke(option?.value)
                Unit
            }
            1 -> {
                val list = target as SnapshotStateList<FuelType>
                val fuelType = argument as FuelType
                // Toggles the fuel type: removes it when already selected, adds it otherwise.
                if (list.any { it.type == fuelType.type }) {
                    // Matching is by the type field, not by object identity, so every entry that
                    // shares the type is removed, not just the first one.
                    list.removeAll { it.type == fuelType.type }
                } else {
                    list.add(fuelType)
                }
                Unit
            }
            2 -> {
                val function = target as ((VehicleType?) -> Any?)?
                val vehicleType = argument as VehicleType?
                function?.invoke(vehicleType)
                Unit
            }
            3 -> {
                (target as (ActionItem?) -> Any?).invoke(argument as ActionItem?)
                Unit
            }
            // (kind 4 was a job-queue library's completion callback; the library has its own)
            5 -> {
                // When target is null, the safe call skips evaluating its argument, so button is
                // dereferenced only when there is a callback to receive its url.
                val function = target as ((Any?) -> Any?)?
                val button = argument as HiredAssistanceButton?
                function?.invoke(button!!.url)
                Unit
            }
            6 -> {
                // A null month passes a null id.
                val function = target as ((Any?) -> Unit)?
                val month = argument as Month?
                function?.invoke(month?.id)
                Unit
            }
            7 -> {
                // Falls back to an empty string when the dashboard, its vehicle or the model is
                // null, so the callback always receives a non-null String.
                val function = target as ((String) -> Unit)?
                val dashboard = argument as InsurerDashboard?
                function?.invoke(dashboard?.vehicle?.model ?: "")
                Unit
            }
            8 -> {
                // item is dereferenced only when a callback exists. A null vehicle inside it
                // passes a null plate.
                val function = target as ((String?) -> Unit)?
                val item = argument as VehicleListItem?
                function?.invoke(item!!.vehicle?.registrationPlate)
            }
            // (kind 9 was WorkManager's work-update transaction and kinds 10-20 were Intercom SDK internals;
            // the libraries have their own)
            21 -> {
                val function = target as ((InsurerDetailSection?) -> Any?)?
                val section = argument as InsurerDetailSection?
                function?.invoke(section)
                Unit
            }
            22 -> {
                val function = target as ((InsuranceQuote?) -> Unit)?
                val quote = argument as InsuranceQuote?
                function?.invoke(quote)
            }
            // (kind 23 was an image decoder's decode step, like kind 18; the library has its own)
            24 -> {
                val activity = target as ActivationActivityBase
                val activationValue = argument as Double?
                val intent = Intent(activity, ActivationDetailActivity::class.java)
                // CLEAR_TOP clears any activities above an existing detail screen in the task
                // instead of stacking another one on top.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // toLong truncates toward zero, so 42.9 becomes 42. A null value gives a null
                // extra.
                val activationId: Long? = activationValue?.toLong()
                intent.putExtra("activationId", activationId)
                activity.startActivityForResult(intent, 0)
                // Closes the current screen right after the launch, leaving the detail screen in
                // its place.
                activity.finish()
                Unit
            }
            25 -> {
                // The cast checks for the carousel activity, but afterwards only members reachable
                // through BaseActivity are used.
                val activity: BaseActivity = target as FineAppealCarouselActivity
                val link = argument as String?
                activity.openWhatsApp(link, null)
                // The event is logged after the open call whether or not link is null.
                AnalyticsTracker.from(activity).logEvent("whatsapp_interaction")
                Unit
            }
            26 -> {
                // order must be non-null whenever a callback is present, or the !! below throws.
                val function = target as ((Order) -> Any?)?
                val order = argument as BookingOrder?
                if (function != null) {
                    // Copies id, QR code, status, category, payment type and remaining time. Any
                    // other Order field keeps whatever Order() sets.
                    val order1 = Order()
                    order1.id = order!!.id
                    order1.qrCode = order.qrCode
                    order1.status = order.status
                    order1.category = order.category
                    order1.paymentType = order.paymentType
                    order1.remainingTime = order.remainingTime
                    function.invoke(order1)
                }
                Unit
            }
            27 -> {
                // In this branch target holds the calendar state and argument holds the activity.
                val dateState = target as CalendarViewModel
                val activity = argument as BookingDateActivity
                val checkInDate = dateState.checkInDate()
                val checkInTime = dateState.checkInTime
                // Default range: each end is built from the view model's date and time state. Both
                // time states must hold Strings.
                var initialDateTime: String? =
                    BookingDateActivity.buildBookingDate(checkInDate, checkInTime.value as String, false)
                val checkOutDate = dateState.checkOutDate()
                val checkOutTime = dateState.checkOutTime
                var finishDateTime: String? =
                    BookingDateActivity.buildBookingDate(checkOutDate, checkOutTime.value as String, false)
                val bundle = Bundle()
                // The analytics values join date and time with a hyphen, so date D and time 10:00
                // give D-10:00. The branches below may overwrite them.
                bundle.putString("check_in", dateState.checkInDate() + "-" + (checkInTime.value as String))
                bundle.putString("check_out", dateState.checkOutDate() + "-" + (checkOutTime.value as String))
                val feature = activity.selectedItem
                bundle.putString("place_category", (feature.value as BookingAvailabilityItem?)?.type)
                bundle.putString("prebooking_event_name", (feature.value as BookingAvailabilityItem?)?.title)
                val bookingType = activity.calendarType
                // DATE bookings ignore the chosen times and span the check-in date from 03:00 to
                // 02:59:59. The finish end is built from the check-in date with the last flag
                // true, while the logged check_out still uses the check-out date.
                if (bookingType == "DATE") {
                    initialDateTime = BookingDateActivity.buildBookingDate(dateState.checkInDate(), "03:00", false)
                    finishDateTime = BookingDateActivity.buildBookingDate(dateState.checkInDate(), "02:59:59", true)
                    bundle.putString("check_in", dateState.checkInDate() + "-03:00")
                    bundle.putString("check_out", dateState.checkOutDate() + "-02:59:59")
                } else if (bookingType == "FIXED") {
                    // For FIXED bookings with a chosen day, both ends come from the first
                    // availability date whose day matches. If none matches, both ends and both
                    // analytics values become null. With no chosen day, the defaults stay.
                    val selectedDay = dateState.selectedDay.value as Int?
                    if (selectedDay != null) {
                        val date = (feature.value as BookingAvailabilityItem?)
                            ?.dates
                            ?.firstOrNull { it.day == selectedDay }
                        initialDateTime = date?.initialDateTime
                        finishDateTime = date?.finishDateTime
                        bundle.putString("check_in", date?.initialDateTime)
                        bundle.putString("check_out", date?.finishDateTime)
                    }
                }
                // Logged after the branches, so the event carries any override they made.
                AnalyticsTracker.from(activity).logEventWithParams(bundle, "choose_reservation_time")
                val timeZone = (feature.value as BookingAvailabilityItem?)?.timeZone
                Log.i(
                    "BOOKING>>",
                    "initialDateTime:$initialDateTime\nfinishDateTime:$finishDateTime\ntimeZone:$timeZone"
                )
                // The feature value must be Parcelable or null. The screen receives it along with
                // the final start and end strings.
                val intent = Intent(activity, BookingAvailabilityActivity::class.java)
                intent.putExtra("FEATURE", feature.value as Parcelable?)
                intent.putExtra("INITIAL_DATE_TIME", initialDateTime)
                intent.putExtra("FINISH_DATE_TIME", finishDateTime)
                activity.startActivity(intent)
                activity.transitionFromRight()
                Unit
            }
            28 -> {
                val onBack = target as Function0<*>?
                val context = argument as Context
                // Both the back action and the go_back_to_home event are skipped when no callback
                // is given.
                if (onBack != null) {
                    onBack.invoke()
                    AnalyticsTracker.from(context).logEvent("go_back_to_home")
                }
                Unit
            }
            else -> {
                (target as (MagazineFeed?) -> Any?).invoke(argument as MagazineFeed?)
                // Every variant not matched above, for example 4 or 29, ends here, with target
                // treated as a feed callback.
                Unit
            }
        }
    }
}
