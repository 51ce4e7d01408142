/*
 * Re-invokes one of three composables that take a modifier and a no-argument click handler, chosen
 * by kind. It forces and adjusts the stored changed mask before each call and always returns Unit.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.booking.calendar.BookingCardAvailabilityKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import parking.monthly.ui.ParkingMigrationSuccessScreens;

// Recomposition lambda for composables taking a modifier and a click handler; kind selects which one.
public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * Handler passed as is to the target. Invoke never calls it.
     */
    public final Function0 onClick;
    public final int changed;
    public final int flags;

    public ScreenContentLambda(Modifier modifier, Function0 onClick, int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        // Both arguments are cast and unboxed once before the switch, so a null or non-Integer
        // second argument throws before any target runs. The unboxed value itself is unused.
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // Kinds 0 and 1 are explicit, and every other value renders the monthly-parking migration
        // success screen.
        switch (kind) {
            case 0: {
                // With changed 4 the forced mask is 5. Each branch computes the same value from
                // the unchanging field.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuelingUiKt.FuelingLocationMissing(modifier, onClick, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BookingCardAvailabilityKt.UserBooking(modifier, onClick, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ParkingMigrationSuccessScreens.ParkingMonthlyMigrationSuccess(modifier, onClick, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
