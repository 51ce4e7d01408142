/*
 * Acts as a two-argument Compose lambda over a Composer and an int, calling one of five
 * composables with a boolean flag, a content function and two bit masks. Variant 0 calls
 * BackHandler_androidKt.a with the incoming int. Variants 1 to 4 ignore that int and call, in
 * order, the activity PredictiveBackHandler, the PredictiveBackHandlerScope one, TextTheme and
 * MainTheme.
 */
package androidx.compose.material3.internal;

import androidx.activity.compose.PredictiveBackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import predictiveback.PredictiveBackHandlerScope;
import app.theme.ThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchedPredictiveBackComposable implements Function2 {
    public final int variant;
    /**
     * Passed unchanged as the first argument of every target.
     */
    public final boolean flag;
    public final Function2 content;
    public final int changed;
    public final int defaultFlags;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return BackHandler_androidKt.a(this.flag, this.content, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // ORs 1 into the stored changed mask, so a stored 6 becomes 7. The result goes
                // through updateChangedFlags and is passed as the composable's changed argument,
                // as in the three branches below.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PredictiveBackHandlerKt.PredictiveBackHandler(this.flag, this.content, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PredictiveBackHandlerScope.PredictiveBackHandler(this.flag, this.content, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThemeKt.TextTheme(this.flag, this.content, composer3, updateChangedFlags3, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ThemeKt.MainTheme(this.flag, this.content, composer4, updateChangedFlags4, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Arguments arrive as changed, defaultFlags, then variant. Any variant above 3 or below 0
     * selects MainTheme.
     */
    public SwitchedPredictiveBackComposable(boolean z, Function2 function2, int i, int i2, int i3) {
        this.variant = i3;
        this.flag = z;
        this.content = function2;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
