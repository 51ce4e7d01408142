/*
 * Suspend function object for the payment history activity's modal bottom sheet, with the action
 * mapping reversed from the credential details variant.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyPaymentHistoryActivity
import kotlinx.coroutines.CoroutineScope

// Actions 0 and 1 hide the bottom sheet, any other action shows it.
class BottomSheetToggleSuspendLambda(
    private val activity: ParkingMonthlyPaymentHistoryActivity,
    private val action: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope parameter is ignored, so the sheet call runs in whatever coroutine invokes this
     * object.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            1 -> activity.modalBottomSheetState.hide()
            0 -> activity.modalBottomSheetState.hide()
            else -> activity.modalBottomSheetState.show()
        }
    }
}
