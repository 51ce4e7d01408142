package listeners

import androidx.compose.runtime.MutableState
import app.booking.calendar.CalendarViewModel

/**
 * Click on a row of the booking date dialog's time list (kind 1, BookingItemLambda): the picked
 * [time] becomes the entry time when [selectionType] is "ENTER" or the exit time when it is
 * "EXIT", then the dialog ([dialogVisible], a Boolean state) closes.
 */
class ItemClickListener(
    private val viewModel: CalendarViewModel,
    private val time: String,
    private val selectionType: MutableState<String?>,
    private val dialogVisible: MutableState<*>,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (selectionType.value) {
            "ENTER" -> viewModel.updateState(selectedTimeEnter = time)
            "EXIT" -> viewModel.updateState(selectedTimeExit = time)
        }
        @Suppress("UNCHECKED_CAST")
        (dialogVisible as MutableState<Boolean>).value = false
    }
}
