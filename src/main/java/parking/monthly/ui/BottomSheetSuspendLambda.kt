/*
 * Suspend function object that opens or closes the credential details activity's modal bottom
 * sheet from a coroutine, with the action code fixed at construction.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCredentialDetailsActivity
import kotlinx.coroutines.CoroutineScope

// Actions 0 and 1 show the bottom sheet, any other action hides it.
class BottomSheetSuspendLambda(
    private val activity: ParkingMonthlyCredentialDetailsActivity,
    private val action: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, and the coroutine that calls this resumes only after show or
     * hide returns.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (action) {
            1 -> activity.modalBottomSheetState.show()
            0 -> activity.modalBottomSheetState.show()
            else -> activity.modalBottomSheetState.hide()
        }
    }
}
