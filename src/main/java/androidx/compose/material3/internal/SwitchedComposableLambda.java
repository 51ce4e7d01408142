/*
 * Acts as a two-argument Compose lambda that takes a Composer and an int, and calls one of three
 * composables with the stored enabled flag, callback and bit masks. The variant picks the target:
 * a BackHandler_androidKt helper, the activity BackHandler, or ValtaNexContent.
 */
package androidx.compose.material3.internal;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui.state.ValtaNexContentKt;

public final class SwitchedComposableLambda implements Function2 {
    public final int variant;
    public final boolean enabled;
    public final Function0 callback;
    public final int defaultFlags;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return BackHandler_androidKt.b(this.enabled, this.callback, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the stored changed mask, so a stored 4 becomes 5, and
                // passes it through updateChangedFlags before the call. The incoming int is
                // ignored in this branch and the default branch; only variant 0 forwards it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BackHandlerKt.BackHandler(this.enabled, this.callback, composer, updateChangedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ValtaNexContentKt.ValtaNexContent(this.enabled, this.callback, composer2, updateChangedFlags2, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * The three ints arrive as changed, defaultFlags, then variant, so the variant is the third
     * argument rather than the first.
     */
    public SwitchedComposableLambda(int i, int i2, int i3, Function0 function0, boolean z) {
        this.variant = i3;
        this.enabled = z;
        this.callback = function0;
        this.changed = i;
        this.defaultFlags = i2;
    }
}
