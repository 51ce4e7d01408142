/*
 * Renders one row of an indexed lazy list of vehicle versions. It picks the version by index and
 * remembers a SelectItemAction click handler tied to that version and onVersionClick. It draws
 * VehicleVersionItem, checked when selectedVersion equals the version's version text, and adds a
 * Divider below every row except the last of versionCount. Unchanged scope and index flags let
 * Compose skip the row.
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
import br.com.dormerix.zonaazul.model.VehicleVersion

class VehicleVersionItemContent(
    private val versions: List<VehicleVersion>,
    private val onVersionClick: (VehicleVersion) -> Unit,
    private val selectedVersion: MutableState<String>,
    private val versionCount: Int
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller left these bits clear, the scope is compared: 4 marks it changed and 2
        // marks it unchanged.
        if ((changed and 0b0110) == 0) {
            dirty = dirty or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 0b00110000) == 0) {
            // The index flag uses the next slot: 0x20 means changed and 0x10 means unchanged.
            dirty = dirty or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // The row is skipped only when the masked flags equal 0x92, which includes both inputs
        // flagged unchanged.
        if (composer.shouldExecute((dirty and 0x0093) != 0x0092, dirty and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed" +
                        ".<anonymous> (LazyDsl.kt:214)")
            }
            val version = versions[index]
            composer.startReplaceGroup(-1649473868)
            // The version is checked by instance identity and the callback by equality; either
            // change forces a new handler.
            val invalid = composer.changedInstance(version) or composer.changed(onVersionClick)
            var onClick = composer.rememberedValue()
            // This also covers first composition, when the composer returns Composer.Empty because
            // nothing has been stored yet.
            if (invalid || onClick == Composer.Empty) {
                onClick = SelectItemAction(selectedVersion, version, 2, onVersionClick)
                composer.updateRememberedValue(onClick)
            }
            VehicleVersionItem(
                version,
                onClick as (VehicleVersion) -> Unit,
                selectedVersion.value == version.version,
                composer,
                0,
                0
            )
            // With versionCount 4, rows 0 to 2 get a divider and row 3 does not.
            if (index < versionCount - 1) {
                composer.startReplaceGroup(1609369629)
                Divider(
                    color = AppTheme.colors.divider,
                    thickness = 1.dp
                )
            } else {
                // An empty group on this branch keeps the group count the same as on the divider
                // branch.
                composer.startReplaceGroup(-1660403291)
            }
            composer.endReplaceGroup()
            // Closes the group opened before the remembered handler, so the nesting matches the
            // start calls above.
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the previously composed row in place.
            composer.skipToGroupEnd()
        }
    }
}
