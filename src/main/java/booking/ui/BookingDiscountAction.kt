/*
 * Applies a discount or coupon when invoked, for the sheet section given by `section`. Both
 * branches launch an `ErrorScreenUpdater` coroutine on the activity scope and call `applyDiscount`
 * with the discount id, the section's string value and the current coupon text. They then log an
 * `apply_coupon` event carrying those same three values. The two branches differ only in the
 * number passed to `ErrorScreenUpdater`: 5 for kind 0 and 3 for any other kind.
 */
package booking.ui

import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.booking.BookingAvailabilityActivity
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import kotlinx.coroutines.launch

class BookingDiscountAction(val activity: BookingAvailabilityActivity, val discount: BookingDiscount?, val section: BookingSheetType, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Inside `with`, `this` is the activity, so `scope` and `applyDiscount` resolve to
                // its members.
                with(activity) {
                    scope.launch(block = ErrorScreenUpdater(this, null, 5))
                    // A null discount passes a null id; the coupon text is read at the moment of
                    // the call.
                    applyDiscount(discount?.getDiscountId(), section.value, activity.couponText.value)
                    val paramsBundleTrace = Bundle().apply {
                        putString("event_parameter_1", activity.couponText.value)
                        putString("event_parameter_2", section.value)
                        putString(
                            "event_parameter_3",
                            discount?.getDiscountId().toString()
                        )
                    }
                    AnalyticsTracker.getInstance(this)
                        .logEvent(paramsBundleTrace, "apply_coupon")
                }
            }
            else -> {
                with(activity) {
                    // This branch matches kind 0 step for step, apart from the 3 passed to
                    // `ErrorScreenUpdater`.
                    scope.launch(block = ErrorScreenUpdater(this, null, 3))
                    applyDiscount(discount?.getDiscountId(),section.value,activity.couponText.value)
                    val paramsBundleTrace = Bundle().apply {
                        putString("event_parameter_1", activity.couponText.value)
                        putString("event_parameter_2", section.value)
                        putString("event_parameter_3",discount?.getDiscountId().toString())
                    }
                    AnalyticsTracker.getInstance(this).logEvent(paramsBundleTrace,"apply_coupon")
                }
            }

        }
    }
}
