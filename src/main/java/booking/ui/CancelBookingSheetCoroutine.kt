package booking.ui

import br.com.dormerix.zonaazul.activity.booking.BookingTicketActivity

/**
 * Runs a show or hide on the activity's modal bottom sheet state; it must be called from a
 * coroutine.
 */
internal class CancelBookingSheetCoroutine(
    private val kind: Int,
    private val activity: BookingTicketActivity,
) {

    // Shows the bottom sheet for kind 1 and hides it for every other kind
    suspend fun execute() {
        val sheetState = activity.modalBottomSheetState
        if (kind == 1) sheetState.show() else sheetState.hide()
    }

}
