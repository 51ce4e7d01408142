package app.fuel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusState

import br.com.dormerix.zonaazul.model.Vehicle
import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityItem

import booking.ui.BookingItemContent
import booking.ui.SectionDispatcher
import app.booking.calendar.CalendarViewModel
import app.ui2.ReferralCodeScreens

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * One-argument lambda bodies: `kind` selects the target each one forwards to.
 */
class IndexedLambda(
    val first: Any?,
    val index: Int,
    val second: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Same fields with `index` and `second` in swapped positions, so callers can pass either
     * order.
     */
    constructor(first: Any?, second: Any?, index: Int, kind: Int) : this(first, index, second, kind)

    /**
     * `index` is captured when the instance is created, so each list row gets its own instance
     * bound to that row.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val expandedIndex = first as MutableIntState
            val onExpandedChange = second as Function2<Int, String?, Unit>
            p1 as FocusState

            val i = index
            // Focusing a field that is not already expanded expands it and reports the change with
            // an empty string.
            if (p1.isFocused && expandedIndex.intValue != i) {
                expandedIndex.intValue = i
                onExpandedChange.invoke(i, "")
            } else if (!p1.isFocused && expandedIndex.intValue == i) {
                expandedIndex.intValue = -1
            }
            Unit
        }
        // kinds 1-4 were androidx.compose foundation/runtime internals (scroll placement, list prefetch,
        // IME edit commands, recompose scope); the library has its own
        5 -> {
            val onOpenVehicleDetail = first as Function1<String, Unit>?
            val vehicles = second as List<Vehicle?>
            p1 as String

            // With no callback, or with `index` outside the list or pointing at a null entry, the
            // branch returns null rather than Unit.
            if (onOpenVehicleDetail != null) {
                val vehicle = vehicles.getOrNull(index)
                if (vehicle != null) {
                    // The vehicle found is used only as a presence check; the id passed to the
                    // callback is `p1`.
                    onOpenVehicleDetail(p1)
                } else null
            } else null
        }
        else -> {
            val selectedSlot = first as BookingAvailabilityItem?
            val viewModel = second as CalendarViewModel

            val i = index
            p1 as LazyListScope

            // Adds three items to the list in a fixed order; the integer keys passed to
            // composableLambdaInstance identify each lambda to the composer, so each item keeps
            // its own key.
            p1.item(
                content = itemContent(-1765775722, BookingItemContent(selectedSlot, 1))
            )

            p1.item(
                content = itemContent(610638349, SectionDispatcher(5, selectedSlot, viewModel))
            )

            p1.item(
                content = itemContent(-1471913010, ReferralCodeScreens(i, 6))
            )
            Unit
        }
    }

    /**
     * The item's composable lambda. Its cast is unchecked: a checked `as` to a function type tests
     * the arity, and a ComposableLambda reports the first one it implements (2), not 3.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> itemContent(key: Int, block: Any): T = composableLambdaInstance(key, true, block) as T
}
