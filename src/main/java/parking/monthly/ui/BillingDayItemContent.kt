/*
 * Draws one billing-day row: the index picks the day, the row is selected when the shared state
 * equals its billingDay, and clicks use a callback built from the outer callback and that day.
 */
package parking.monthly.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import br.com.dormerix.zonaazul.model.parking.monthly.BillingDay

class BillingDayItemContent(
    private val days: List<BillingDay>,
    private val selectedDay: State<Number?>,
    private val onDaySelected: BillingDayCallback) {
    @Composable
    operator fun invoke(obj: LazyItemScope, index: Int) {
        val day = this.days[index]
        val title = day.title ?: ""
        val selected = this.selectedDay.value == day.billingDay

        BillingDayItem(
            title = title,
            selected = selected,
            onClick = remember(this.onDaySelected, day) {
                BillingDaySelectCallback(
                    this.onDaySelected,
                    day,
                    0
                )
            }
        )
    }
}
