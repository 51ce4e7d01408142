/*
 * Supplies the item content for an indexed lazy row of year chips. Each index maps to one year,
 * drawn by YearsFilterChip inside a pill-shaped clickable area. A chip is marked selected when its
 * year equals the history's current year. The click callback bound to that year is remembered, and
 * rebuilt only when the callback or the year changes.
 */
package parking.monthly.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import br.com.dormerix.zonaazul.model.parking.monthly.PaymentHistory

/** Item content of the years filter row; the chip of the history's current year is shown as selected. */
class YearsFilterItems(
    private val years: List<Long>,
    private val onYearClick: Function1<Long, Unit>,
    private val paymentHistory: PaymentHistory
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, param: Int) {
        // Compose change flags: bits 1-3 for the scope, bits 4-6 for the index
        var dirty = param
        // The composer is asked only when the caller left the scope bits unset; 4 marks the scope
        // as changed and 2 as unchanged.
        if ((param and 6) == 0) {
            dirty = param or if (composer.changed(scope)) 4 else 2
        }
        if ((param and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // With scope and index both unchanged and bit 7 set, dirty masked by 147 is 146, so the
        // chip may skip; a changed year index lets it recompose.
        if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)")
            }
            val year = years[index]
            composer.startReplaceGroup(-794425370)
            // RoundedCornerShape clamps each corner to half the shorter side, so 100 dp gives a 32
            // dp tall chip fully rounded 16 dp corners. The clip comes before clickable, so the
            // press indication stays inside that shape.
            val modifier = Modifier.clip(RoundedCornerShape(Dp(100f)))
            val onYearClick = this.onYearClick
            // Uses or, not ||, so both changed calls always run. Each call reads its own
            // remembered slot, and skipping the second would shift the slots on later
            // compositions.
            val changed = composer.changed(onYearClick) or composer.changed(year)
            var onClick = composer.rememberedValue()
            if (changed || onClick === Composer.Empty) {
                onClick = LongArgCallback(onYearClick, year)
                composer.updateRememberedValue(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickableModifier = modifier.clickable(onClick = onClick as Function0<Unit>)
            val currentYear = paymentHistory.currentYear
            // A null currentYear selects no chip. When currentYear equals the second entry of
            // years, only that chip receives true.
            YearsFilterChip(clickableModifier, year, currentYear != null && year == currentYear, composer, 0, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
