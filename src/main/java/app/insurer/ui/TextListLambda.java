/*
 * Draws one item of an indexed lazy list as plain text. The string at the given index is shown at
 * 14 sp, in normal weight and the theme's text color, followed by a 15 dp spacer. The untyped
 * four-argument invoke unboxes its inputs and hands them to the typed composable invoke.
 */
package app.insurer.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.theme.AppTheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class TextListLambda implements Function4 {
    public final List items;

    public TextListLambda(List items) {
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
        if ((changed & 6) == 0) {
            dirty = changed | (composer.changed(scope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when dirty's bits under 0x93 equal 146. A changed value of 146
        // passes both earlier checks untouched and lets the composer skip. A changed value of 0
        // with an unchanged scope and index gives 2|16 = 18, so the body runs. Bit 0 of dirty is
        // passed as the second argument.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            String item = (String) items.get(index);
            composer.startReplaceGroup(-2081134655);
            TextKt.Text__4IGK_g(item, null, AppTheme.INSTANCE.getColors(composer, 0).getTextColor(), TextUnitKt.getSp(14), null, FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(15)), composer, 6);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return;
        }
        // When skipping, the composer moves past this group and keeps what it emitted last time.
        composer.skipToGroupEnd();
    }
}
