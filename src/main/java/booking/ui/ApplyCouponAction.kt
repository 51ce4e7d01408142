/*
 * Runs the coupon step of the checkout screen when invoked. It reads the typed coupon from the
 * activity's input state, hides the keyboard, launches a coroutine that builds a bottom sheet
 * wrapper, asks the activity to apply the discount, and logs an "apply_coupon" analytics event.
 */
package booking.ui

import app.analytics.AnalyticsTracker
import android.os.Bundle
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import kotlinx.coroutines.launch

class ApplyCouponAction(
    private val activity: BookingCheckoutActivity,
    private val discount: BookingDiscount?,
    private val couponType: ComposableFunctionAdapter,
    private val mode: Int): () -> Unit {
    override fun invoke() {
        // The code is read through this state at both uses below, so the discount request and the
        // event carry the same text.
        val couponCode = activity.inputTypeState
        activity.keyboardController?.hide()
        activity.scope.launch {
            ModalBottomSheetWrapper(activity)
        }
        // The discount id is null when no discount was passed in.
        activity.applyDiscount(
            discount?.discountId,
            couponType.value(),
            couponCode.value
        )
        val bundle = Bundle().apply {
            // mode 0 reports the chosen discount's title, other modes a fixed label
            putString("event_parameter_1", if (mode == 0) discount?.title ?: "" else "coupon")
            putString("event_parameter_2", couponCode.value)
        }
        AnalyticsTracker.getInstance(activity).logEvent(
            bundle,
            "apply_coupon"
        )
    }

}
