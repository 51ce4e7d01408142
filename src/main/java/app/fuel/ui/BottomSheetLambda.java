/*
 * Re-runs one of four composables, three fueling bottom sheets and a booking no-result screen,
 * chosen by selector, with a captured dismiss callback and the Composer handed to invoke. Each
 * branch sets bit 0 of the captured changed mask and passes it through updateChangedFlags. It
 * forwards the second captured mask unchanged and returns Unit.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import booking.ui.BookingUserScreens;

public final class BottomSheetLambda implements Function2 {
    public final int selector;
    public final Function0 onDismiss;
    public final int changedBits;
    public final int defaultBits;

    /**
     * The argument order differs from the field order: the selector is the third int, and the
     * changed mask is the first.
     */
    public BottomSheetLambda(int i, int i2, int i3, Function0 function0) {
        this.selector = i3;
        this.onDismiss = function0;
        this.changedBits = i;
        this.defaultBits = i2;
    }

    @Override
    public final Object invoke(Object p, Object p2) {
        int updateChangedFlags;
        int selector = this.selector;
        Composer composer = (Composer) p;
        ((Integer) p2).intValue();
        switch (selector) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                FuelingUiKt.FuelingUnavailableBottomSheet(onDismiss, composer, updateChangedFlags, defaultBits);
                break;
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                FuelingUiKt.FuelingHelpBottomSheet(onDismiss, composer, updateChangedFlags, defaultBits);
                break;
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                FuelingUiKt.FuelingConnectionBottomSheet(onDismiss, composer, updateChangedFlags, defaultBits);
                break;
            // Any selector other than 0, 1 or 2, negatives included, renders the booking no-result
            // screen.
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                BookingUserScreens.BookingUserNoResultScreen(onDismiss, composer, updateChangedFlags, defaultBits);
                break;
        }
        return Unit.INSTANCE;
    }
}
