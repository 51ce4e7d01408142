package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCheckoutActivity
import kotlinx.coroutines.CoroutineScope

class CheckoutSheetToggleAction(
    private val id: Int,
    private val activity: ParkingMonthlyCheckoutActivity,
) : suspend (CoroutineScope) -> Unit {

    // Guard case ids used for the "show" branch. Ids not in this set take the
    // default (hide) branch.
    override suspend fun invoke(scope: CoroutineScope) {
        // Id 0 and the listed ids show the sheet; every other id hides it, which is the reverse
        // default of the select-car toggle.
        when (id) {
            0, 4, 7, 8, 9, 10, 11, 13 -> activity.modalBottomSheetState.show()
            else -> activity.modalBottomSheetState.hide()
        }
    }
}
