/*
 * Implements every callback of the booking availability screen as one function object, and `kind`
 * picks the branch that runs. Each branch casts `p1` to the type it expects and reads or writes
 * the activity's state holders (`couponText`, `selectedFare`, `confirmationInfo`, `sheetType`).
 * Branches that open a bottom sheet set `sheetType` first and then launch an `ErrorScreenUpdater`
 * coroutine on `activity.scope`. Branches 1 and 2 also log analytics events built from the current
 * availability item and fare. Passing an argument of the wrong type for the kind throws
 * ClassCastException.
 */
package booking.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.analytics.AnalyticsTracker
import app.insurance.form.InsuranceFormUpdater
import app.ui2.DeferredActionRunnable
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityDetailActivity
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.dormerix.zonaazul.model.booking.BookingFare
import br.com.dormerix.zonaazul.utils.PriceFormatter
import br.com.jalravo.bhz.R
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// `kind` selects which of the screen's callbacks this instance implements
class BookingAvailabilityCallback(val activity: BookingAvailabilityActivity, val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts `p1` to its own type, so the caller must pass what that kind expects; any
     * kind outside 0–7 falls to the else branch, which demands a Boolean.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0 and 6 behave the same: both store the typed coupon text in `couponText`.
                val txt = p1 as String
                activity.couponText.value = txt
                Unit
            }
            1 -> {
                // This value is nullable, so a null argument uses the garage-route fallback below.
                val marker = p1 as String?
                val stateBookingAvailability = activity.availability
                val stateBookingFare = activity.selectedFare
                // Falls back to the selected garage's route when no url is given
                val url = marker ?: stateBookingFare.value?.garage?.getUrlGarageRoute()
                val i = Intent(Intent.ACTION_VIEW, if (url != null) Uri.parse(url) else null)
                // The intent is limited to the Google Maps package. If that app is absent,
                // `startActivity` throws ActivityNotFoundException, and the catch sends the same
                // URI with no package so any viewer can take it.
                i.setPackage("com.google.android.apps.maps")
                try {
                    activity.startActivity(i)
                } catch (e: ActivityNotFoundException) {
                    // If no app handles this second intent either, its exception is not caught
                    // here.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, if (url != null) Uri.parse(url) else null))
                }
                // The values are read from the state holders after navigation starts; a missing
                // item or garage puts a null string into the bundle.
                val paramsBundleTrace = Bundle().apply {
                    putString("place_category", stateBookingAvailability.value?.item?.getType())
                    putString("prebooking_event_name", stateBookingAvailability.value?.item?.getTitle())
                    putString("garage_name", stateBookingFare.value?.garage?.getName())
                }
                AnalyticsTracker.getInstance(activity)
                    .logEvent(paramsBundleTrace, "trace_route_button")
                Unit
            }
            2 -> {
                val fare = p1 as BookingFare
                // If the garage has confirmation info, an information sheet is shown instead of
                // confirming at once, and the fare is stored so the sheet can read it. Otherwise
                // `confirmFare` runs at once with the availability item and the screen's start and
                // finish times.
                if (fare.garage?.confirmationInfo != null) {
                    activity.selectedFare.value = fare
                    // This is read back from the `selectedFare` just set, so it equals
                    // `fare.garage.confirmationInfo`.
                    activity.confirmationInfo.value = activity.selectedFare.value?.garage?.confirmationInfo
                    activity.sheetType.value = BookingSheetType.INFORMATION
                    activity.scope.launch(block = ErrorScreenUpdater(activity, null, 8))
                } else {
                    activity.confirmFare(fare, activity.availability.value?.item, activity.initialDateTime, activity.finishDateTime)
                }
                val paramsBundleTrace = Bundle().apply {
                    putString("place_category", activity.availability.value?.item?.getType())
                    putString("prebooking_event_name", activity.availability.value?.item?.getTitle())
                    putString("garage_name", fare.garage?.getName())
                    // The current device time is formatted as day, month, year, hour and minute
                    // joined by dashes, in the default locale.
                    putString("event_date", SimpleDateFormat("dd-MM-yyyy-HH-mm", Locale.getDefault()).format(Date()))
                    putString("event_parameter_1", PriceFormatter.formatSignedCurrency(fare.total, false))
                }
                AnalyticsTracker.getInstance(activity)
                    .logEvent(paramsBundleTrace, "confirm_reservation")
                Unit
            }
            3 -> {
                val fare = p1 as BookingFare
                // The detail screen receives the fare, the availability item, the fare's applied
                // discount and the time range as extras, and is started through `detailLauncher`.
                val intent = Intent(activity, BookingAvailabilityDetailActivity::class.java).apply {
                    putExtra("FARE_EXTRA", fare)
                    putExtra("FEATURE", activity.availability.value?.item)
                    putExtra("DISCOUNT_EXTRA", fare.appliedDiscount)
                    putExtra("INITIAL_DATE_TIME", activity.initialDateTime)
                    putExtra("FINISH_DATE_TIME", activity.finishDateTime)
                    putExtra("REQUEST_CODE", 901)
                }
                activity.detailLauncher.launch(intent)
                activity.afterStartActivity()
                Unit
            }
            4 -> {
                val fare = p1 as BookingFare
                // The result is Unit when the non-cancellable sheet was opened, and null when the
                // garage has no `nonCancelableInfo` and nothing changed.
                if (fare.garage?.nonCancelableInfo != null) {
                    activity.selectedFare.value = fare
                    activity.sheetType.value = BookingSheetType.NON_CANCELLABLE
                    activity.scope.launch(block = ErrorScreenUpdater(activity, null, 9))
                    Unit
                } else {
                    null
                }
            }
            5 -> {
                val menu = p1 as SubMenu
                // The secondary discount menu item opens no sheet; its action is posted to the
                // main looper and runs 600 ms later.
                if (menu.getId() == R.id.menu_secondary_discount) {
                    Handler(Looper.getMainLooper()).postDelayed(DeferredActionRunnable(activity, 11), 600L)
                } else {
                    // Opens the sheet matching the chosen discount's document type
                    activity.discounts?.find { it.getDiscountId() != null && it.getDiscountId() == menu.getId().toLong() }?.documentDiscountType?.let {
                        activity.sheetType.value =
                            when (it) {
                                BookingSheetType.PICKER.value -> BookingSheetType.PICKER
                                BookingSheetType.WARNING.value -> BookingSheetType.WARNING
                                BookingSheetType.OPTIONS.value -> BookingSheetType.OPTIONS
                                BookingSheetType.DOCUMENT.value -> BookingSheetType.DOCUMENT
                                BookingSheetType.REGISTRATION_PLATE.value -> BookingSheetType.REGISTRATION_PLATE
                                BookingSheetType.GENERIC.value -> BookingSheetType.GENERIC
                                else -> null
                            }
                        activity.scope.launch(block = ErrorScreenUpdater(activity, null, 1))
                    }
                }
                // This launch runs for every menu selection, whichever path ran above.
                activity.scope.launch(block = ErrorScreenUpdater(activity, null, 2))

                Log.i("BOOKING>>", "onCreate: ${(p1 as SubMenu).id}")
                Unit
            }
            6 -> {
                val txt = p1 as String
                activity.couponText.value = txt
                Unit
            }
            7 -> {
                p1 as Boolean
                // The Boolean argument is passed straight to `InsuranceFormUpdater`.
                activity.scope.launch(block = InsuranceFormUpdater(activity, p1, null, 1))
                Unit
            }
            else -> {
                p1 as Boolean
                activity.scope.launch(block = ErrorScreenUpdater(activity, null, 4))
                Unit
            }
        }
    }
}
