/*
 * Renders one entry of an indexed lazy list. Each call reads the string at the given position,
 * draws it with InsuranceComposables.InsuranceBulletPoint_eaDK9VM and adds a 15 dp spacer below
 * it. The four-argument invoke unboxes the untyped arguments and delegates to the typed one, which
 * uses the composer to decide whether the body must run.
 */
package app.insurer.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class BulletPointListItems implements Function4 {
    public final List items;

    public BulletPointListItems(List list) {
        this.items = list;
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        invoke((LazyItemScope) obj, ((Number) obj2).intValue(), (Composer) obj3, ((Number) obj4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int i;
        // The composer is asked only when the caller left the scope's bits (mask 6) unset: 4 is
        // recorded if the scope changed and 2 if it did not. The index follows the same pattern,
        // with 32 and 16 under mask 48.
        if ((changed & 6) == 0) {
            i = changed | (composer.changed(lazyItemScope) ? 4 : 2);
        } else {
            i = changed;
        }
        if ((changed & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        if (composer.shouldExecute((i & 147) != 146, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, i, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // An index outside the items list makes get throw.
            String str = (String) this.items.get(index);
            composer.startReplaceGroup(-1927366033);
            InsuranceComposables.InsuranceBulletPoint_eaDK9VM(null, str, 0L, 0L, composer, 0, 13);
            Modifier.Companion companion = Modifier.Companion;
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(companion, Dp.constructor_impl((float) 15)), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }
}
