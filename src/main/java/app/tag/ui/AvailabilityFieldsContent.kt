package app.tag.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import app.booking.calendar.CalendarUiState
import booking.ui.exitTimeItem

/**
 * The exit date/time row of the booking availability list (booking.ui.exitTimeItem): the dialog
 * state, the DAY/TIME choice and the selection state are the screen's, [garageState] the calendar
 * state; [enableOutDate] unlocks the exit day.
 *
 * Implements the (scope, composer, changed) form that composableLambdaInstance invokes.
 */
class AvailabilityFieldsContent(
    private val enableOutDate: Boolean,
    private val isVisibleDialog: MutableState<*>,
    private val timeType: MutableState<*>,
    private val vehiclePlate: MutableState<*>,
    private val garageState: State<*>,
) : Function3<LazyItemScope, Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    private val body: @Composable LazyItemScope.() -> Unit = {
        exitTimeItem(
            enableOutDate,
            isVisibleDialog as MutableState<Boolean>,
            timeType as MutableState<String>,
            vehiclePlate as MutableState<String>,
            garageState as State<CalendarUiState>,
            this
        )
    }

    // The body is held as a ComposableLambda, whose Function2 comes first: a cast to Function3
    // would fail Kotlin's arity check, so it is invoked through ComposableLambda.
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (body as ComposableLambda).invoke(scope, composer, changed)
    }
}
