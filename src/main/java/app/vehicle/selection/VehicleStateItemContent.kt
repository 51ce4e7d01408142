/*
 * Renders one row of an indexed lazy list of states. It looks up the state by index and remembers
 * a SelectItemAction click handler tied to that state and onItemClick. It then draws
 * VehicleStateItem, checked when selectedState holds the state's code, and adds a Divider after
 * every row except the last of itemCount. The dirty flags let Compose skip the whole row when its
 * inputs are reported unchanged.
 */
package app.vehicle.selection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.unit.dp
import app.insurer.ui.SelectItemAction
import app.theme.AppTheme
import app.ui3.BrazilianState as VehicleState

class VehicleStateItemContent(
    private val items: List<VehicleState>,
    private val onItemClick: (VehicleState) -> Unit,
    private val selectedState: MutableState<String>,
    private val itemCount: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller left the scope's two bits clear, the composer is asked: 4 marks it
        // changed and 2 marks it unchanged.
        if ((changed and 0b0110) == 0) {
            dirty = dirty or if (composer.changed(item)) 0b0100 else 0b0010
        }
        // The index gets the same treatment one slot higher: 0x20 means changed and 0x10 means
        // unchanged.
        if ((changed and 0b00110000) == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // The row may be skipped only when the masked flags equal 0x92, which includes both inputs
        // flagged unchanged; otherwise the body below runs.
        if (!composer.shouldExecute((dirty and 0b10010011) != 0b10010010, dirty and 1)) {
            composer.skipToGroupEnd()
            return
        }
        if (isTraceInProgress()) {
            traceEventStart(
                2039820996, dirty, -1, "androidx.compose.foundation.lazy" +
                        ".itemsIndexed.<anonymous> (LazyDsl.kt:214)"
            )
        }
        val state = items[index]
        composer.startReplaceGroup(-1496374487)
        val invalid = composer.changed(state) or composer.changed(onItemClick)
        var onClick = composer.rememberedValue()
        // The handler is rebuilt when the state or onItemClick changed, or on first composition
        // when nothing is stored yet.
        if (invalid || onClick == Composer.Empty) {
            onClick = SelectItemAction(selectedState, state, 1, onItemClick)
            composer.updateRememberedValue(onClick)
        }
        VehicleStateItem(
            state = state,
            onClick = onClick as (VehicleState) -> Unit,
            isChecked = selectedState.value == state.code,
            composer = composer,
            changed = 0,
            mask1 = 0
        )
        // With itemCount 3, indexes 0 and 1 get a divider and index 2 does not.
        if (index < itemCount - 1) {
            composer.startReplaceGroup(-1295185935)
            Divider(
                color = AppTheme.colors.divider,
                thickness = 1.dp
            )
        } else {
            // An empty group here keeps both branches opening exactly one group, so the
            // endReplaceGroup below always has a matching start.
            composer.startReplaceGroup(-1510038575)
        }
        composer.endReplaceGroup()
        // Closes the group opened before the remembered click handler.
        composer.endReplaceGroup()
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
