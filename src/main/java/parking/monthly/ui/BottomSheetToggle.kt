/*
 * Suspending action that shows or hides the select-plan activity's modal bottom sheet, choosing by
 * the mode fixed at construction.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity
import kotlinx.coroutines.CoroutineScope

class BottomSheetToggle(mode: Int, activity: ParkingMonthlySelectPlanActivity) : suspend (CoroutineScope) -> Unit {
    private val mode: Int
    private val activity: ParkingMonthlySelectPlanActivity

    init {
        this.mode = mode
        this.activity = activity
    }

    override suspend operator fun invoke(scope: CoroutineScope) {
        // The sheet state is read from the activity on each invocation rather than stored, so the
        // state current at call time is the one used.
        val modal = this.activity.modalBottomSheetState
        // Mode 1 shows the sheet; every other mode hides it
        when (this.mode) {
            1 -> {
                modal.show()
            }
            else -> {
                modal.hide()
            }
        }
    }
}
