/*
 * Draws one entry of a lazy list of service options. The Function4 entry point unboxes the scope,
 * index, composer and flags and passes them to a typed overload. That overload checks which inputs
 * changed, and then either draws the option at that index as a detail card followed by a 12-unit
 * spacer, or skips the group when nothing requires a redraw.
 */
package app.ui.screens;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import br.com.dormerix.zonaazul.model.BasicOption;
import layout.SpacerHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class ServiceOptionsItemContent implements Function4 {
    /**
     * Must contain a BasicOption at every index the list asks for.
     */
    public final List options;

    public ServiceOptionsItemContent(List options) {
        this.options = options;
    }

    @Override
    public final Object invoke(Object scopeObject, Object indexObject, Object composerObject, Object changedObject) {
        // Both numbers are read through Number, so any boxed numeric type works, but a null throws
        // NullPointerException.
        invoke((LazyItemScope) scopeObject, ((Number) indexObject).intValue(), (Composer) composerObject, ((Number) changedObject).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
        int dirty = changed;
        // When the caller has not already settled the scope's bits, the composer is asked
        // directly, and 4 is recorded for a change and 2 for no change.
        if ((changed & 6) == 0) {
            int scopeChanged = composer.changed(lazyItemScope) ? 4 : 2;
            dirty |= scopeChanged;
        }
        // The index gets the same treatment in the next bit group, with 32 for changed and 16 for
        // unchanged.
        if ((changed & 0x30) == 0) {
            int indexChanged = composer.changed(index) ? 32 : 16;
            dirty |= indexChanged;
        }
        // For example, changed 0 with neither input changed gives dirty 18, and 18 & 0x93 is 18,
        // which is not 146, so the body still runs.
        if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
            }
            // An index outside the list throws IndexOutOfBoundsException, and an element that is
            // not a BasicOption throws ClassCastException.
            BasicOption basicOption = (BasicOption) this.options.get(index);
            // This start must be paired with the endReplaceGroup below on every path through the
            // body.
            composer.startReplaceGroup(-1946352683);
            ServicesDetailScreenKtKt.ServiceDetailCard(basicOption, composer, 0);
            SpacerHelper.spacer(12f, Modifier.Companion, composer, 0);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps what was drawn before in place of redrawing the card.
            composer.skipToGroupEnd();
        }
    }
}
