/*
 * Reacts to one value from the checkout screen, with the integer kind fixed at construction
 * choosing how. The reactions are launching a ModalSheetCoroutine, passing an order to the
 * activity, picking a sheet for a chosen discount entry, or storing coupon text. It works on state
 * held by the activity: its coroutine scope, sheetType and couponText. For a discount entry,
 * sheetType is written before the coroutine is launched.
 */
package booking.ui

import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.model.Order
import br.com.dormerix.zonaazul.model.SubMenu
import br.com.jalravo.bhz.R
import kotlinx.coroutines.launch

class BookingCheckoutCallback(
    private val activity: BookingCheckoutActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the value's type and throws ClassCastException for anything
                // other than a Boolean; the Boolean itself is not used.
                value as Boolean
                activity.scope.launch { ModalSheetCoroutine(activity, 5)() }
            }
            1 -> {
                val order = value as Order
                activity.handleOrder(order)
            }
            2 -> {
                val submenu = value as SubMenu
                val firebaseBundle = Bundle()
                val titleString: String? = submenu.titleString
                if (titleString != null) {
                    firebaseBundle.putString("event_parameter_1", titleString)
                }
                AnalyticsTracker.getInstance(activity).logEvent(firebaseBundle, "select_affiliation")
                val discountId = submenu.id
                // The coupon entry skips the discount lookup: it sets COUPON and starts coroutine
                // kind 0 instead of kind 1.
                if (discountId == R.id.menu_secondary_discount) {
                    activity.sheetType.value = BookingSheetType.COUPON
                    activity.scope.launch { ModalSheetCoroutine(activity, 0)() }
                } else {
                    val discounts = activity.discounts
                    val discount = if (discounts != null) {
                        // The menu id is widened to Long to match discountId; if discounts is null
                        // or no entry matches, nothing is opened.
                        discounts.firstOrNull { it.discountId == submenu.id.toLong() }
                    } else {
                        null
                    }
                    if (discount != null) {
                        val discountType = discount.documentDiscountType
                        if (discountType != null) {
                            // Matches the discount's documentDiscountType against each sheet's
                            // value, so a type equal to BookingSheetType.WARNING.value selects
                            // WARNING; a type matching none leaves sheetType null, and kind 1 is
                            // still launched.
                            val sheetType = when {
                                discountType == BookingSheetType.PICKER.value -> BookingSheetType.PICKER
                                discountType == BookingSheetType.WARNING.value -> BookingSheetType.WARNING
                                discountType == BookingSheetType.OPTIONS.value -> BookingSheetType.OPTIONS
                                discountType == BookingSheetType.DOCUMENT.value -> BookingSheetType.DOCUMENT
                                discountType == BookingSheetType.REGISTRATION_PLATE.value -> BookingSheetType.REGISTRATION_PLATE
                                discountType == BookingSheetType.GENERIC.value -> BookingSheetType.GENERIC
                                else -> null
                            }
                            activity.sheetType.value = sheetType
                            activity.scope.launch { ModalSheetCoroutine(activity, 1)() }
                        }
                    }
                }
                // Runs for every kind 2 call, whichever branch was taken.
                Log.i("BOOKING>>", "onCreate: " + submenu.id)
            }
            3 -> {
                val txt = value as String
                // Kinds 3 and 4 both replace couponText with the received string.
                activity.couponText.value = txt
            }
            4 -> {
                val couponCode = value as String
                activity.couponText.value = couponCode
            }
            else -> {
                value as Boolean
                activity.scope.launch { ModalSheetCoroutine(activity, 4)() }
            }
        }
    }
}
