/*
 * Builds the content of each row in a lazy list. For a given index it looks up a submenu
 * dashboard, renders it with a remembered click action and adds a 10 dp spacer below it. The
 * generic invoke unboxes the Function4 arguments and forwards them to the typed overload, which
 * checks Compose change flags before doing any work.
 */
package app.fuel.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.ui3.ItemsUIKt;

import br.com.dormerix.zonaazul.model.SubmenuDashboard;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SubmenuItemsLambda implements Function4 {
    public final Function1 onItemClick;
    public final List submenuDashboards;

    public SubmenuItemsLambda(List submenuDashboards, Function1 onItemClick) {
        this.submenuDashboards = submenuDashboards;
        this.onItemClick = onItemClick;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object scope, Object index, Object composer, Object changedFlags) {
        invoke((LazyItemScope) scope, ((Number) index).intValue(), (Composer) composer, ((Number) changedFlags).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    public final void invoke(LazyItemScope items, int index, Composer composer, int changedFlags) {
        int dirty;
        // Bits 1 and 2 (mask 6) describe the items scope; when the caller left them clear, the
        // composer is asked, and 4 (changed) or 2 (same) is recorded.
        if ((changedFlags & 6) == 0) {
            dirty = changedFlags | (composer.changed(items) ? 4 : 2);
        } else {
            dirty = changedFlags;
        }
        // Bits 4 and 5 (mask 48) do the same for index, recording 32 or 16.
        if ((changedFlags & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // Mask 147 covers bits 0, 1, 4 and 7, so the body can be skipped only when both arguments
        // are the same, bit 7 is set and bit 0 is clear. Example: changedFlags 0 with nothing
        // changed gives dirty 18, and 18 & 147 = 18, which is not 146, so the row runs;
        // changedFlags 146 gives 146, and the composer may skip to the group end.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2039820996, dirty, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:214)");
            }
            // index must lie inside the list, or List.get throws.
            SubmenuDashboard dashboard = (SubmenuDashboard) this.submenuDashboards.get(index);
            composer.startReplaceGroup(-1161580929);
            Function1 onItemClick = this.onItemClick;
            // The non-short-circuit | makes both checks run every time; || would skip the second
            // one whenever the first reports a change.
            boolean changed = composer.changed(onItemClick) | composer.changedInstance(dashboard);
            Object rememberedValue = composer.rememberedValue();
            // A new action is built only when the callback or the dashboard changed, or nothing is
            // stored yet; otherwise the stored action is reused across recompositions.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new DeferredClickAction(0, onItemClick, dashboard);
                composer.updateRememberedValue(rememberedValue);
            }
            ItemsUIKt.ItemSubMenuDashboard(dashboard, (Function0) rememberedValue, composer, 0, 0);
            SpacerKt.Spacer(SizeKt.height_3ABfNKs(Modifier.Companion, Dp.constructor_impl(10)), composer, 6);
            // Closes the group opened before the remember, and must run on every path that opened
            // it.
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
