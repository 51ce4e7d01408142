package app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import br.com.dormerix.zonaazul.model.Insurer
import app.theme.AppTheme

/**
 * Renders one insurer row of a lazy list. `index` selects from `insurers`, but the divider test
 * uses the size of `items`, and a null `items` counts as empty.
 */
class InsurerItemContent(
    private val insurers: List<Insurer>,
    private val items: List<Any>?,
    private val onItemClick: (Insurer) -> Unit
) : Function4<LazyItemScope, @ParameterName(name = "index") Int, Composer?, @ParameterName(name = "changed") Int, Unit> {
    @Composable
    override fun invoke(
        itemsIndexed: LazyItemScope,
        index: Int,
        composer: Composer?,
        changed: Int
    ) {
        var changed = changed
        // Bits 1-2 of `changed` track the scope argument. When they are unset, the composer is
        // asked, and 4 (changed) or 2 (same) is recorded.
        if (changed and 6 == 0) {
            changed = changed or if (composer!!.changed(itemsIndexed)) 4 else 2
        }
        if (changed and 0x30 == 0) {
            // Bits 4-5 track `index` the same way, with 32 for changed and 16 for same.
            changed = changed or if (composer!!.changed(index)) 32 else 16
        }
        // The body is skipped only when both arguments are known to be unchanged, that is when
        // `changed and 0x93` equals 146.
        if (composer!!.shouldExecute(changed and 0x93 != 146, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2039820996,
                    changed,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)"
                )
            }
            val insurer = insurers[index]
            composer!!.startReplaceGroup(-788880956)
            val clickable = Modifier.clickable { onItemClick(insurer) }
            InsuranceUi.InsuranceItem(clickable, insurer, composer!!, 0, 0)
            // A divider separates every item from the next one.
            if (index < (if ((items != null)) items.size else 0) - 1) {
                composer!!.startReplaceGroup(-163985929)
                Divider(
                    Modifier.fillMaxWidth().height(2.dp),
                    AppTheme.colors.divider
                )
                composer!!.endReplaceGroup()
            } else {
                // The empty group keeps the group structure the same in both branches.
                composer!!.startReplaceGroup(-793919697)
                composer!!.endReplaceGroup()
            }
            composer!!.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
