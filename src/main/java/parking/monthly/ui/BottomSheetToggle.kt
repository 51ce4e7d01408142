package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlySelectPlanActivity

/**
 * mode 1 shows the activity's bottom sheet; every other mode hides it.
 */
class BottomSheetToggle(
    val activity: ParkingMonthlySelectPlanActivity,
    val mode: Int
) {
    /**
     * show and hide suspend until the sheet animation ends, so this must run in a coroutine.
     */
    suspend fun invoke(scope: Any?) {
        if (mode != 0) {
            if (mode != 1) {
                val sheetState = activity.modalBottomSheetState
                sheetState.hide()
            } else {
                val sheetState = activity.modalBottomSheetState
                sheetState.show()
            }
        } else {
            val sheetState = activity.modalBottomSheetState
            sheetState.hide()
        }
    }
}
