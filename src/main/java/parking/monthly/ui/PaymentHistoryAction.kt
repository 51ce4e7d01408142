/*
 * Wraps one of the payment history activity's actions as a no-argument function object, with the
 * action picked by kind at construction. Both url-related kinds close the confirmation sheet by
 * emitting false on the activity's scope and clear the stored credential.
 */
package parking.monthly.ui

import app.analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import kotlinx.coroutines.launch

// kind 0: go back, 1: open the pending url, any other: drop the pending url
class PaymentHistoryAction(
    val activity: ParkingMonthlyPaymentHistoryActivity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            when (kind) {
                0 -> onBackPressedDispatcher.onBackPressed()
                1 -> {
                    val intent = Intent(Intent.ACTION_VIEW)
                    // credential holds the url set by PaymentHistoryCallback.
                    intent.data = Uri.parse(credential)
                    startActivity(intent)
                    AnalyticsTracker.getInstance(this).logEvent("download_invoice")
                    // The emit is launched rather than awaited, so credential may be cleared
                    // before the sheet flow receives false.
                    scope.launch { showConfirmationSheet.emit(false) }
                    credential = null
                }
                else -> {
                    scope.launch { showConfirmationSheet.emit(false) }
                    credential = null
                }
            }
        }
    }
}
