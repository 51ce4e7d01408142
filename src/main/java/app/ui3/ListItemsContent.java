/*
 * Serves as the item body of an indexed lazy list: it derives change bits for the scope and the
 * index, then lets the composer run the body or skip it.
 */
package app.ui3;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ListItemsContent implements Function4<LazyItemScope, Integer, Composer, Integer, Unit> {
    public final List items;

    public ListItemsContent(List items) {
        this.items = items;
    }

    @Override // kotlin.jvm.functions.Function4
    public Unit invoke(LazyItemScope lazyItemScope, Integer num, Composer composer, Integer num2) {
        invoke(lazyItemScope, num.intValue(), composer, num2.intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int i, Composer composer, int i2) {
        int i3;
        // Bits 1-2 and 4-5 are filled only if the caller left them empty: 4 or 32 if the scope or
        // index changed, 2 or 16 if not.
        if ((i2 & 6) == 0) {
            i3 = i2 | (composer.changed(scope) ? 4 : 2);
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        // The mask 147 keeps bits 0, 1, 4 and 7; a value of 146, as with scope and index both
        // unchanged (2 and 16) plus bit 7, is the only case that permits skipping.
        if (composer.shouldExecute((i3 & 147) != 146, i3 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i3, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            this.items.get(i);
            composer.startReplaceGroup(-249312436);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
