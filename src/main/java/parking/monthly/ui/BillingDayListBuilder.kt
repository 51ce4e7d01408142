/*
 * Fills a lazy list in mode 0, or a lazy grid in any other mode, with billing-day cells. Both
 * branches pick the same source list and wrap it in a per-index content object that shares the
 * selected-day state and the callback. Each then emits one item per day. The caller must pass the
 * scope type that matches the mode, or the cast fails.
 */
package parking.monthly.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.activity.parking.monthly.ParkingMonthlyBillingDayActivity
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk
import booking.ui.ListItemAccessor

class BillingDayListBuilder(
    private val mode: Int,
    private val activity: ParkingMonthlyBillingDayActivity,
    private val billingAlreadyOk: BillingAlreadyOk?,
    private val selectedDayState: State<Int?>,
    private val callback: BillingDayCallback
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (mode) {
            0 -> {
                val LazyList = obj as LazyListScope
                // isMigrateFlow is compared to true, so null counts as not migrating; a null
                // source on either side gives an empty list and zero items.
                val bestBillingDays = if (this.activity.isMigrateFlow == true) {
                    this.activity.monthlyPlans?.bestBillingDays ?: emptyList()
                } else {
                    this.billingAlreadyOk?.bestBillingDays ?: emptyList()
                }

                val itemContent = BillingDayItemContent(
                    bestBillingDays,
                    this.selectedDayState,
                    this.callback
                )
                // With no key, items are identified by position; inside the lambda `this` is the
                // item scope, not the builder.
                LazyList.items(
                    count = bestBillingDays.size,
                    key = null,
                    contentType = ListItemAccessor(bestBillingDays, 11)
                ) { index ->
                    itemContent(this, index)
                }
            }
            else -> {
                val LazyGrid = obj as LazyGridScope
                val list2 = if (this.activity.isMigrateFlow == true) {
                    this.activity.monthlyPlans?.bestBillingDays ?: emptyList()
                } else {
                    this.billingAlreadyOk?.bestBillingDays ?: emptyList()
                }

                // Grid cells use BillingDayItems with the same list, state and callback as the
                // list branch.
                val gridItemContent = BillingDayItems(
                    list2,
                    this.selectedDayState,
                    this.callback
                )
                LazyGrid.items(
                    count = list2.size,
                    key = null,
                    span = null,
                    contentType = ListItemAccessor(list2, 12)
                ) { index ->
                    gridItemContent(this, index)
                }
            }
        }
    }
}
