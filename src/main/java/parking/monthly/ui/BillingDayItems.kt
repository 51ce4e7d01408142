/*
 * Renders one grid cell per billing day, marking the cell whose billingDay equals the selected
 * value and reporting taps through the callback with that day.
 */
package parking.monthly.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay

class BillingDayItems(
    val days: List<BillingDay>,
    val selectedDay: State<Int?>,
    val onDaySelected: BillingDayCallback
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // An index outside days throws IndexOutOfBoundsException.
        val day = days[index]
        // Reading selectedDay.value here recomposes the cell when the selection changes; a null
        // title shows as empty text.
        BillingDayItem(
            title = day.title.orEmpty(),
            selected = selectedDay.value == day.billingDay,
            onClick = { onDaySelected(day) }
        )
    }
}
