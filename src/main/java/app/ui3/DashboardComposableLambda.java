/*
 * Acts as a Compose restart callback for a dashboard entry. It replays the captured modifier,
 * dashboard model and callback into one of two composables chosen by kind. Both branches take the
 * same arguments and differ only in the target.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Dashboard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposes the dashboard tag (kind 0) or the dashboard item (other kinds).
public final class DashboardComposableLambda implements Function2 {

    /**
     * 0 selects the tag composable. Any other value, including negatives, selects the item
     * composable.
     */
    public final int kind;

    public final Modifier modifier;

    public final Dashboard dashboard;

    /**
     * Passed to the composable unchanged. This class never invokes it.
     */
    public final Function1 callback;

    public final int changed;

    public final int defaults;

    public DashboardComposableLambda(Modifier modifier, Dashboard dashboard, Function1 function1, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.dashboard = dashboard;
        this.callback = function1;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Forcing bit 1 makes the recomposition run even if inputs look unchanged. The
                // defaults mask is passed through as captured.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DashboardComposeKt.DashboardComposeTag(this.modifier, this.dashboard, this.callback, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DashboardComposeKt.DashboardComposeItem(this.modifier, this.dashboard, this.callback, composer2, updateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
