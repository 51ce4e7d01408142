/*
 * Implements one-argument callbacks for a month picker and a booking-date dialog, choosing the
 * behaviour from kind and taking its inputs from the untyped first, second, third and flag fields.
 * Kind 5 fills a staggered lazy grid with one cell per month and gives each cell a kind 4 handler
 * that shares the same selection state and callback. Kind 4 records the tapped month's id and
 * reports it. Any other kind checks the chosen enter values in a CalendarViewModel and then closes
 * the dialog. The constructors differ only in argument order, so callers must put each value where
 * the chosen kind casts it from.
 */
package app.work2

import android.util.Log

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState

import app.booking.calendar.CalendarViewModel
import app.ui.screens.MonthItem

import br.com.dormerix.zonaazul.model.Month

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class MonthKeyboardHandler : Function1<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val flag: Boolean

    constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }

    /**
     * The callback comes fourth here but is stored in third, which is where kinds 4 and 5 read it.
     */
    constructor(first: Any?, second: Any?, flag: Boolean, function: Function1<*, *>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = function
    }

    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * Kind 4 and the final branch ignore the input; only kind 5 uses it, as the grid scope.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            // kind 0 was WorkManager's worker-cancellation listener (async trace end), kind 1 a
            // compose-foundation selection-handle draw, kind 2 material's ModalBottomSheetState
            // restore and kind 3 material3's wide navigation rail layer; the libraries have their own
            4 -> {
                val monthState = first as MutableState<Int?>

                val selectedItem = second as Month?
                val onChangeMonth = third as Function1<String?, Unit>?

                val it = input as Int?

                monthState.value = selectedItem?.id
                // With flag false the callback receives the new id as text, so id 3 gives "3". A
                // null month clears the state and passes null.
                if(!flag) {
                    onChangeMonth?.invoke(monthState.value?.toString())
                }
                return Unit
            }
            5 ->  {
                val months = first as ArrayList<Month?>
                val monthState = second as MutableState<Int?>

                val value = flag
                val onChangeMonth = third as Function1<String?, Unit>?

                val lazy = input as LazyStaggeredGridScope


                // Each cell is keyed by its month's id, so ids must be unique in the list, since
                // Compose rejects duplicate keys. isSelected reads monthState inside the cell
                // content, so changing the selection recomposes the cells that compare against it.
                months.forEachIndexed { idx, item ->
                    lazy.item(
                        key = item?.id,
                        content = {
                            // Each cell's tap runs kind 4 with the same state, month and callback.
                            MonthItem(
                                month = item,
                                isSelected = monthState.value == item?.id,
                                request = MonthKeyboardHandler(
                                    monthState,
                                    item,
                                    onChangeMonth,
                                    value,
                                    4
                                ) as (Int?) -> Unit
                            )
                        }
                    )
                }
                return Unit
            }
            else -> {
                val calendarViewModel = first as CalendarViewModel
                val currentAction = second as MutableState<String>
                val openBookingDateDialog = third as MutableState<Boolean>

                // Only the ENTER action compares the two values; any other action takes the
                // date-only check in the else branch.
                if (currentAction.value == "ENTER") {

                    val selectedDateEnter = calendarViewModel.selectedDateEnter
                    val selectedTimeEnter = calendarViewModel.selectedTimeEnter

                    // The trailing Z is quoted, so it is matched as a literal letter and the text
                    // is read in the device's default time zone, not as UTC.
                    val dateFormat = SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        Locale.getDefault()
                    )

                    // Check if both dates are not null and have a length > 0
                    if (selectedDateEnter != null && selectedDateEnter.isNotEmpty() &&
                        selectedTimeEnter != null && selectedTimeEnter.isNotEmpty()
                    ) {
                        // Stays false when parsing throws or when the first value is not later
                        // than the second, so exit values are cleared only after a successful
                        // comparison.
                        var enterAfterExit = false
                        try {
                            val selectedEnterDate = dateFormat.parse(selectedDateEnter)
                            // selectedTimeEnter serves as the exit moment here and must match the
                            // same full pattern; otherwise parse throws and the catch below leaves
                            // the flag false.
                            val selectedExitDate = dateFormat.parse(selectedTimeEnter)

                            // Compare the parsed dates
                            if (selectedEnterDate != null && selectedEnterDate.after(
                                    selectedExitDate
                                )
                            ) {
                                enterAfterExit = true
                            } else {
                                selectedEnterDate?.before(selectedExitDate)
                            }
                        } catch (e: Exception) {
                            Log.i("BookingDateActivity", "An error occurred: ${e.message}")
                        }
                        if (enterAfterExit) {
                            // Clear the exit values in the view model
                            calendarViewModel.updateState(selectedDateExit = "", selectedTimeExit = "", anyOther = "")
                        }
                    }
                    // Runs whether or not both values were present: with flag false,
                    // selectedTimeExit receives the current selectedDateEnter, which may be null
                    // or empty.
                    if (flag == false) {
                        calendarViewModel.updateState(selectedTimeExit = calendarViewModel.selectedDateEnter)
                    }
                } else {
                    // Compares only the text before the first T of each value; if both are null,
                    // null equals null and anyOther is still cleared.
                    if (calendarViewModel.selectedTimeEnter?.split("T")
                            ?.get(0) == calendarViewModel.selectedDateEnter?.split("T")?.get(0)
                    ) {
                        calendarViewModel.updateState(anyOther = "")
                    }
                }
                // The dialog closes on every path through this branch, including after a parse
                // failure.
                openBookingDateDialog.value = false
                return Unit
            }
        }
    }


}
