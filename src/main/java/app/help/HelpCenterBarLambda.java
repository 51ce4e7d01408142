/*
 * Redraws one of two composables that both take a nullable Integer count: kind 0 draws the
 * help-center MessagesBar, and any other kind draws a parking user-balance view. Both get the
 * Composer, the change flags with bit 0 set, and flags passed unchanged.
 */
package app.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.form.input.ParkingAccessComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpCenterBarLambda implements Function2 {
    public final int kind;
    public final Integer count;
    public final int changed;
    public final int flags;

    /**
     * kind is the last argument, e.g. new HelpCenterBarLambda(count, changed, flags, 0) selects
     * MessagesBar.
     */
    public HelpCenterBarLambda(Integer count, int changed, int flags, int kind) {
        this.kind = kind;
        this.count = count;
        this.changed = changed;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                HelpCenterComposables.MessagesBar(this.count, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
            default:
                ParkingAccessComponentsKt.ParkingAccessUserBalance(this.count, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
                return Unit.INSTANCE;
        }
    }
}
