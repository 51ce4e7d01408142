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

    public BulletPointListItems(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object value1, Object value2, Object value3, Object value4) {
        invoke((LazyItemScope) value1, ((Number) value2).intValue(), (Composer) value3, ((Number) value4).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope scope, int index, Composer composer, int changed) {
        int dirty;
        // Low two bits are the caller's stability info for scope; when zero, ask the composer and
        // record 4 (changed) or 2 (same).
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Bits 4 and 5 carry the same info for index, giving 32 (changed) or 16 (same).
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // 146 means both params unchanged and bit 0 clear, so the body is skipped unless a forced
        // recompose is requested.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // Throws if index is outside items; the lazy list must size itself from the same list.
            String item = (String) items.get(index);
            composer.startReplaceGroup(-1927366033);
            // Mask 13 leaves modifier, text size and line height at their defaults, so only text
            // is supplied.
            InsuranceComposables.InsuranceBulletPoint_eaDK9VM(null, item, 0L, 0L, composer, 0, 13);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(15)), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
