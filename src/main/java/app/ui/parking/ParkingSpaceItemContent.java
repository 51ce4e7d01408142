/*
 * Item content for a lazy indexed list of parking space boards. Items appear one by one as
 * `revealedIndex` grows. For each index, `invoke` checks the Compose change bits to decide whether
 * to run. It then draws the board only if the index has been revealed, adding a spacer after each
 * revealed item except the last.
 */
package app.ui.parking;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.ParkingSpaceBoard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import app.ui2.ComposeShapeHelpers;

public final class ParkingSpaceItemContent implements Function4 {
    public final List items;
    /**
     * The items at positions up to this value are shown. It is read during composition, so raising
     * it recomposes the rows.
     */
    public final MutableIntState revealedIndex;

    public ParkingSpaceItemContent(List items, MutableIntState revealedIndex) {
        this.items = items;
        this.revealedIndex = revealedIndex;
    }

    @Override
    public final Object invoke(Object itemScope, Object index, Object composer, Object flags) {
        invoke((LazyItemScope) itemScope, ((Number) index).intValue(), (Composer) composer, ((Number) flags).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope itemScope, int index, Composer composer, int flags) {
        int i2;
        // Bits 6 describe the item scope (4 changed, 2 same), and bits 48 describe the index (32
        // changed, 16 same). They are filled in only when the caller left them unset.
        if ((flags & 6) == 0) {
            i2 = flags | (composer.changed(itemScope) ? 4 : 2);
        } else {
            i2 = flags;
        }
        if ((flags & 48) == 0) {
            i2 |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146. For example, incoming flags 146
        // already hold bits 2 and 16, so i2 stays 146 and 146 & 147 is 146, which allows the skip.
        if (composer.shouldExecute((i2 & 147) != 146, i2 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // The index comes from the lazy list, so it has to be a valid position in `items`, or
            // `get` throws.
            final ParkingSpaceBoard item = (ParkingSpaceBoard) this.items.get(index);
            composer.startReplaceGroup(178323091);
            // With `revealedIndex` 2, indices 0 and 1 get the board and a 20-unit spacer, index 2
            // gets only the board, and index 3 and above draw nothing.
            if (index <= this.revealedIndex.getIntValue()) {
                composer.startReplaceGroup(178349037);
                BookingScreenUpdateScope.ParkingPlaceItem(item, composer, 0);
                if (index < this.revealedIndex.getIntValue()) {
                    composer.startReplaceGroup(-1795359899);
                    ComposeShapeHelpers.spacerAndEndGroup(20, Modifier.Companion, composer, 6);
                } else {
                    // The empty groups with their own keys keep the slot layout different for rows
                    // with a spacer, rows without one, and hidden rows.
                    composer.startReplaceGroup(174797770);
                    composer.endReplaceGroup();
                }
            } else {
                composer.startReplaceGroup(174797770);
            }
            composer.endReplaceGroup();
            // This closes the outer group opened before the reveal check, after the branch's inner
            // group is closed above.
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
