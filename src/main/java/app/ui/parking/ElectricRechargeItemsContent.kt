/*
 * Draws one row of a lazy list of DeviceSummary entries, showing a full-width
 * ElectricRechargeDeviceItem only while index is at most visibleLimit and an empty group
 * otherwise. invoke follows Compose's changed-bitmask protocol, so a row whose inputs are reported
 * unchanged can skip its body.
 */
package app.ui.parking

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import br.com.dormerix.zonaazul.model.DeviceSummary

class ElectricRechargeItemsContent(
    val devices: List<DeviceSummary>,
    val visibleLimit: MutableIntState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller did not know whether scope changed (bits 0x6 clear), the composer is
        // asked: 0x4 marks a change, 0x2 none; bits 0x30 do the same for index.
        if ((changed and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 0x4 else 0x2)
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The body is skippable only when the masked bits equal 0x92: scope and index unchanged,
        // 0x80 set and bit 0 clear.
        if (composer.shouldExecute((dirty and 0x93) != 0x92, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            // The device is read before the limit check, so index must lie within devices even for
            // hidden rows.
            val device = devices[index]
            composer.startReplaceGroup(1176263358)
            // Separate group keys per branch keep the slot table consistent when a row crosses the
            // limit; with visibleLimit 4, rows 0 to 4 draw and row 5 onward stays empty.
            if (index <= visibleLimit.intValue) {
                composer.startReplaceGroup(1176289304)
                ElectricRechargeViews.ElectricRechargeDeviceItem(
                    Modifier.fillMaxWidth(),
                    device,
                    composer,
                    6,
                    0
                )
            } else {
                composer.startReplaceGroup(1172970289)
            }
            composer.endReplaceGroup()
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            return
        }
        composer.skipToGroupEnd()
    }
}
