/*
 * Re-invokes one of two composables that take a single one-argument callback, chosen by kind. It
 * passes the forced changed mask and the stored flags, and returns Unit.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui2.VehicleFormField;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for a composable taking a callback; kind selects which one.
public final class SheetContentLambda implements Function2 {
    public final int kind;
    /**
     * Callback handed unchanged to the target. It is not invoked here.
     */
    public final Function1 callback;
    public final int changed;
    public final int flags;

    /**
     * Parameter order is changed, flags, kind, then callback. The three int parameters can be
     * swapped by a caller without any compile error.
     */
    public SheetContentLambda(int changed, int flags, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Kind 0 shows the fueling cancel sheet, and any other value renders the referral code
        // view. In both cases the mask is forced with the low bit before the call.
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuelingUiKt.FuelingCancelBottomSheet(callback, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VehicleFormField.ReferralCodeView(callback, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
