/*
 * Adapts the payment history activity to two-argument callbacks. Kinds 0 and 1 cast the arguments
 * to a Composer and an Int and forward them to the toolbar or confirmation sheet content. Any
 * other kind treats the first argument as a url to confirm.
 */
package parking.monthly.ui

import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import kotlinx.coroutines.launch

class PaymentHistoryCallback(
    val activity: ParkingMonthlyPaymentHistoryActivity,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        with(activity) {
            return when (kind) {
                0 -> ParkingMonthlyPaymentHistoryActivity.toolbarContent(this, p1 as Composer, p2 as Int)
                1 -> ParkingMonthlyPaymentHistoryActivity.confirmationSheetContent(this, p1 as Composer, p2 as Int)
                else -> {
                    // Stores the url for PaymentHistoryAction to open or drop, then requests the
                    // confirmation sheet. The branch returns Unit to fit the Any? signature.
                    credential = p1 as String
                    scope.launch { showConfirmationSheet.emit(true) }
                    Unit
                }
            }
        }
    }
}
