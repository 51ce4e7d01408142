package parking.monthly.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Holds the billing day chosen on ParkingMonthlyBillingDayActivity, so the choice survives
 * recompositions and configuration changes. BillingDayCallback reads it when the user goes on to
 * the address step or asks for the migration billing.
 */
class BillingDayViewModel : ViewModel() {

    val state = BillingDayState()

    /**
     * Takes the day picked in the grid or preselected from the best billing days; -1 stands for
     * "no day" and clears the selection.
     */
    fun selectBillingDay(day: Int) {
        state.billingDay.value = if (day < 0) null else day
    }

    class BillingDayState {
        /** Day of the month the plan is billed on; null until one is chosen. */
        val billingDay: MutableState<Int?> = mutableStateOf(null)
    }
}
