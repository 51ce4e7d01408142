/*
 * Runs one show or hide action on the checkout activity's shared modal bottom sheet state, picked
 * by the case index fixed at construction. Calling the instance runs the chosen branch, so it must
 * be called from a coroutine.
 */
package booking.ui

import android.util.Log
import androidx.compose.material.ModalBottomSheetState
import br.com.dormerix.zonaazul.activity.booking.BookingCheckoutActivity
import kotlinx.coroutines.delay

/**
 * Shows or hides the checkout's modal bottom sheet.
 * [caseIndex] picks the action, some of which wait briefly first or log when done.
 */
class ModalSheetCoroutine(private val activity: BookingCheckoutActivity, private val caseIndex: Int) {

    suspend operator fun invoke() {
        // Cases 2, 3 and any unlisted index, such as -1 or 9, wait 100 ms before hiding. Cases 4
        // and 5 hide at once.
        when (caseIndex) {
            0, 1, 7, 8 -> activity.modalBottomSheetState.show()
            2 -> {
                delay(100)
                activity.modalBottomSheetState.hide()
                Log.i("MODAL>>", "BottomSheetInputFieldForm: ")
            }
            3 -> {
                delay(100)
                activity.modalBottomSheetState.hide()
                Log.i("MODAL>>", "BottomSheetInputFieldForm22: ")
            }
            4, 5 -> {
                activity.modalBottomSheetState.hide()
                Log.i("MODAL>>", "CONFIRM: ")
            }
            6 -> {
                activity.modalBottomSheetState.show()
                Log.i("MODAL>>", "APPLY!: ")
            }
            else -> {
                delay(100)
                activity.modalBottomSheetState.hide()
            }
        }
    }

}
