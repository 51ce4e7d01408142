package booking.ui

import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import br.com.dormerix.zonaazul.model.booking.BookingDiscount
import coroutines.CoroutineLauncher

class ApplyCouponAction(
    private val activity: BookingCheckoutActivity,
    private val discount: BookingDiscount?,
    private val couponType: BookingSheetType,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The state holder is read, not its value, so the value read further down is
                // whatever it holds at that point.
                val couponCode = activity.couponText
                val controller = activity.keyboardController
                // The keyboard may be absent, so the hide call is skipped when there is no
                // controller.
                controller?.hide()
                CoroutineLauncher.launch(
                    activity.scope,
                    block = ModalSheetCoroutine(activity, null, 2)
                )
                // The sheet launch above starts before applyDiscount runs.
                activity.applyDiscount(discount?.discountId, couponType.value, couponCode.value)
                val firebaseBundle = Bundle()
                var title = discount?.title
                // Bundle values should not be null, so a missing title is logged as an empty
                // string.
                if (title == null) {
                    title = ""
                }
                firebaseBundle.putString("event_parameter_1", title)
                firebaseBundle.putString("event_parameter_2", couponCode.value)
                AnalyticsTracker.getInstance(activity).logEvent(firebaseBundle, "apply_coupon")
            }
            else -> {
                // Apart from the sheet mode, this path differs from kind 0 only in its analytics:
                // the first parameter is always "coupon" rather than the discount title.
                val couponCode = activity.couponText
                val controller = activity.keyboardController
                controller?.hide()
                CoroutineLauncher.launch(
                    activity.scope,
                    block = ModalSheetCoroutine(activity, null, 3)
                )
                activity.applyDiscount(discount?.discountId, couponType.value, couponCode.value)
                val firebaseBundle = Bundle()
                firebaseBundle.putString("event_parameter_1", "coupon")
                firebaseBundle.putString("event_parameter_2", couponCode.value)
                AnalyticsTracker.getInstance(activity).logEvent(firebaseBundle, "apply_coupon")
            }
        }
    }
}
