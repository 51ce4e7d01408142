/*
 * Adapts a composable that takes a list element into the index-based item signature that a lazy
 * grid calls. It looks the element up by index and forwards the grid scope. The boxed invoke
 * unwraps the Number arguments and calls the typed composable, which computes change flags and may
 * skip.
 */
package app.magazine;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class IndexedGridItemContent implements Function4 {
    public final ArrayList items;
    public final Function4 itemContent;

    public IndexedGridItemContent(ArrayList arrayList, ComposableLambda composableLambda) {
        this.items = arrayList;
        this.itemContent = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyGridItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyGridItemScope lazyGridItemScope, int i, Composer composer, int i2) {
        int i3;
        // The scope's change bits of i2 are asked of the composer only when the caller left them
        // at 0. The answer is 4 if the scope changed and 2 if it did not.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyGridItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        // The index gets the same treatment in the next slot: 32 if it changed, 16 if it did not.
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        int i4 = i3;
        // When the flags under mask 147 equal 146, the parameters are reported unchanged and bit 0
        // is clear, so the composer may skip the body.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1942245546, i4, -1, "androidx.compose.foundation.lazy.grid.itemsIndexed.<anonymous> (LazyGridDsl.kt:576)");
            }
            // The grid's item count must match the list size, because an index outside the list
            // throws IndexOutOfBoundsException.
            Object obj = this.items.get(i);
            composer.startReplaceGroup(2145380107);
            // Only the scope's change bits (i4 & 14) are forwarded. The element's slot stays 0, so
            // the inner content compares the element itself.
            this.itemContent.invoke(lazyGridItemScope, obj, composer, i4 & 14);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
