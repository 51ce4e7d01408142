/*
 * Shows or hides the select-car screen's modal bottom sheet inside a coroutine: id 0 hides it and
 * every other id shows it.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectCarActivity
import kotlinx.coroutines.CoroutineScope

class SelectCarSheetToggleAction(
    private val id: Int,
    private val activity: ParkingMonthlySelectCarActivity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (id) {
            0 -> activity.modalBottomSheetState.hide()
            else -> activity.modalBottomSheetState.show()
        }
    }
}
