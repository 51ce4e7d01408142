/*
 * Drives the cancellation activity's modal bottom sheet from an integer code, so it must run
 * inside a coroutine because show and hide on the sheet state are suspend calls.
 */
package parking.monthly.ui

import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyCancellationActivity

// Shows or hides the activity's bottom sheet; kind selects the action
suspend fun cancellationSheet(activity: ParkingMonthlyCancellationActivity, kind: Int) {
    with(activity) {
        when (kind) {
            // Kinds 0 and 2 both hide and kinds 1 and 3 both show, so only the else branch behaves
            // differently.
            0 -> modalBottomSheetState.hide()
            1 -> modalBottomSheetState.show()
            2 -> modalBottomSheetState.hide()
            3 -> modalBottomSheetState.show()
            else -> {
                // Any code outside 0 to 3 records ADD_COMPLEMENT as the current sheet, and does so
                // before hide suspends.
                currentSheet.value = "ADD_COMPLEMENT"
                modalBottomSheetState.hide()
            }
        }
    }
}
