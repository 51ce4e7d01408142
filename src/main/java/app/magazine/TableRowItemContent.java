/*
 * Index-based lazy-list content that draws one table row. It takes the row at the given index from
 * a list of rows and renders it with the article table-row composable, skipping when scope and
 * index are unchanged.
 */
package app.magazine;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TableRowItemContent implements Function4 {
    public final List items;

    public TableRowItemContent(List list) {
        this.items = list;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        int i3;
        // The scope is compared by the composer only when the caller left its change bits at 0.
        // The index is handled the same way below.
        if ((i2 & 6) == 0) {
            i3 = (composer.changed(lazyItemScope) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composer.changed(i) ? 32 : 16;
        }
        int i4 = i3;
        // When the flags under mask 147 equal 146, scope and index are reported unchanged and bit
        // 0 is clear, so the composer may skip the row.
        if (composer.shouldExecute((i4 & 147) != 146, i4 & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, i4, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // Each element must itself be a List of cells, and the index must lie within the list.
            List row = (List) this.items.get(i);
            composer.startReplaceGroup(857555575);
            // Passes 0 as the change flags, so the row composable compares the row on its own.
            MagazineArticleActivityKt.TableRow(row, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
