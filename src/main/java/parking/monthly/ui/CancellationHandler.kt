/*
 * Reacts to the two cancellation inputs: a picked reason or a typed description. Each path logs an
 * analytics event, stores the value in the activity's state, and moves the activity's bottom sheet
 * to the next step.
 */
package parking.monthly.ui

import android.os.Bundle
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity
import br.com.dormerix.zonaazul.model.parking.monthly.CancellationReason
import kotlinx.coroutines.launch

// mode 0 handles a picked cancellation reason, any other mode handles the typed description
class CancellationHandler(
    val activity: ParkingMonthlyCancellationActivity,
    val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // A null reason passes the cast and goes straight to confirmation, since
                // hasComplement is then not true.
                val reason = value as CancellationReason?
                val bundle = Bundle()
                bundle.putString("cancellation_reason", reason?.text)
                AnalyticsTracker.from(activity).logEvent(bundle, "choose_cancellation_reason")

                activity.pendingError.value = reason
                activity.currentSheet.value =
                    if (reason?.hasComplement == true) "ADD_COMPLEMENT" else "CONFIRM_CANCELLATION"
                // show() suspends, so it runs in the activity's scope.
                activity.scope.launch { activity.sheetState.show() }
            }
            else -> {
                // Any non-String value throws ClassCastException.
                val description = value as String
                val bundle = Bundle()
                bundle.putString("cancellation_description", description)
                AnalyticsTracker.from(activity).logEvent(bundle, "describe_cancellation_reason")

                activity.cancellationDescription.value = description
                // Hide and show run as two independent coroutines while the sheet content switches
                // to confirmation.
                activity.scope.launch { activity.sheetState.hide() }
                activity.currentSheet.value = "CONFIRM_CANCELLATION"
                activity.scope.launch { activity.sheetState.show() }
            }
        }
    }
}
