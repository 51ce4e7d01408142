/*
 * Serves the licensing screen's three-argument callbacks, chosen by an integer code. Code 0 takes
 * the CRLV choice, stores it in the activity's state, hides the keyboard, navigates to the payment
 * option route and logs start_payment_flow. Codes 1, 2 and any other value pass Compose content
 * arguments to the activity's taxes checkout, service fee or licensing content functions.
 * Arguments arrive untyped and each branch casts them, so wrong types throw ClassCastException.
 */
package app.checkprice

import android.os.Bundle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.analytics.AnalyticsTracker
import app.booking.calendar.ActionLambda
import br.com.dormerix.zonaazul.activity.debits.VehicleLicensingActivity

/**
 * 4 three-arg content handlers.
 */
class VehicleLicensingContentHandler(
    val activity: VehicleLicensingActivity,
    val action: Int,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (action) {
            0 -> {
                // p1 must be a non-null Boolean, while p2 and p3 may be null. All three values are
                // stored before navigation and before the log reads crlvIncluded back.
                activity.crlvIncluded.value = p1 as Boolean
                activity.crlvValue.value = p2 as Float?
                activity.crlvDocument.value = p3 as String?
                activity.keyboardController?.hide()
                activity.navController.d(BookingScreenUpdateScope.PaymentOption.route, ActionLambda(22))
                val bundle = Bundle()
                bundle.putString("event_parameter_1", "total_debits: " + activity.totalDebtsMode)
                bundle.putString("event_parameter_2", "LICENSING")
                // crlvIncluded is read after the write above, so the logged flag equals p1.
                bundle.putString("event_parameter_3", "crlv checked: " + activity.crlvIncluded.value)
                AnalyticsTracker.getInstance(activity).logEvent(bundle, "start_payment_flow")
                return Unit
            }
            1 -> {
                // The padding, Composer and Int are passed on unchanged, and the content
                // function's result is returned.
                return VehicleLicensingActivity.taxesCheckoutContent(
                    activity, p1 as PaddingValues, p2 as Composer, p3 as Int,
                )
            }
            2 -> {
                return VehicleLicensingActivity.serviceFeeContent(
                    activity, p1 as PaddingValues, p2 as Composer, p3 as Int,
                )
            }
            else -> {
                return VehicleLicensingActivity.licensingContent(
                    activity, p1 as PaddingValues, p2 as Composer, p3 as Int,
                )
            }
        }
    }
}
