/*
 * Renders one entry of an indexed lazy list of vehicle types. It picks the type by index and
 * remembers a SelectItemAction click handler tied to that type and onTypeClick. It shows
 * VehicleTypeItem as selected when selectedType equals the type's vehicleType, then adds a
 * horizontal Spacer. Every entry gets the spacer, the last one included.
 */
package app.vehicle.selection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.insurer.ui.SelectItemAction
import br.com.dormerix.zonaazul.model.VehicleType

class VehicleTypeItemContent(
    private val spacing: Float,
    private val selectedType: MutableState<String>,
    private val types: List<VehicleType>,
    private val onTypeClick: (VehicleType) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // The flag bits are filled only when the caller left them open: 2 or 4 for the scope, 0x10
        // or 0x20 for the index.
        if ((changed and 0b0110) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 0b00110000) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body runs unless the masked flags equal 0x92; in that case the else branch skips to
        // the group end.
        if (composer.shouldExecute((dirty and 0x0093) != 0x0092, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996, dirty, -1, "androidx.compose.foundation.lazy" +
                            ".itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val type = types[index]
            composer.startReplaceGroup(-511407974)
            // changedInstance checks whether the type is the same instance, so a new but equal
            // VehicleType also rebuilds the handler.
            val invalid = composer.changedInstance(type) or composer.changed(onTypeClick)
            var onClick = composer.rememberedValue()
            if (invalid || onClick == Composer.Empty) {
                onClick = SelectItemAction(selectedType, type, 3, onTypeClick)
                composer.updateRememberedValue(onClick)
            }
            VehicleTypeItem(
                type,
                onClick as (VehicleType) -> Unit,
                selectedType.value == type.vehicleType,
                composer,
                0,
                0
            )
            // The width comes from spacing in dp, e.g. 8f leaves an 8 dp gap after each entry.
            Spacer(Modifier.width(spacing.dp))
            // The only group here is the one opened for the remembered handler, and the Spacer
            // sits inside it.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
