/*
 * Re-invokes one of eight composables that each take a modifier and a string, and kind decides
 * which one runs. The runtime calls invoke with a Composer and an integer. For cases 0, 1, 6 and
 * the default, the stored changed mask is forced and adjusted before the call, and Unit is
 * returned. Cases 2 to 5 hand the raw mask, the flags and the incoming integer to the target and
 * return whatever it returns. All fields are final and set once in a constructor.
 */
package app.fuel.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.booking.calendar.BookingCardAvailabilityKt;
import app.ui2.PayVehicleScreens;
import app.vehicle.selection.VehicleBottomSheetViewKt;

import io.intercom.android.sdk.m5.conversation.ui.components.HeaderMenuItemRowKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.DayDividerKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.SpecialNoticeKt;
import io.intercom.android.sdk.m5.conversation.ui.components.row.TeamIntroKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for composables taking a modifier and a text; kind selects which one.
public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 6 each name one target, and every other value,
     * negative ones included, falls to the default, so kind 9 renders YouTubeWebViewPlayer.
     */
    public final int kind;
    public final String operand;
    public final Modifier modifier;
    /**
     * Changed mask captured from the original call. It is never modified, so every invocation
     * starts from the same value.
     */
    public final int changed;
    /**
     * Passed through untouched as the last int argument of every target.
     */
    public final int flags;

    /**
     * Both constructors fill the same five fields. Only the order of the string and modifier
     * parameters differs, so the constructor chosen has no effect on which branch runs.
     */
    public ComposableDispatcher(String operand, Modifier modifier, int changed, int flags, int kind) {
        this.kind = kind;
        this.operand = operand;
        this.modifier = modifier;
        this.changed = changed;
        this.flags = flags;
    }

    /**
     * Same field assignments as the constructor above, with the modifier taken first.
     */
    public ComposableDispatcher(Modifier modifier, String operand, int changed, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.operand = operand;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                // ORing in 1 sets the low bit, which Compose reads as a forced call, before
                // updateChangedFlags rewrites the mask for this invocation. With changed 6 the
                // input becomes 7, and with changed 7 it stays 7. The unboxing line above discards
                // its result, but it still throws if the second argument is null or not an
                // Integer.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                FuelingLoadingKt.FuelingAnimationView(operand, modifier, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                VehicleBottomSheetViewKt.ItemComboTag(modifier, operand, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                // Unlike cases 0 and 1, the stored mask goes through unmodified together with the
                // incoming integer, and the target's own return value is returned in place of
                // Unit. Cases 3 to 5 follow the same shape.
                return HeaderMenuItemRowKt.c(modifier, operand, changed, flags, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return DayDividerKt.b(modifier, operand, changed, flags, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return SpecialNoticeKt.b(modifier, operand, changed, flags, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) o;
                int intValue = ((Integer) o1).intValue();
                return TeamIntroKt.a(modifier, operand, changed, flags, composer, intValue);
            }
            case 6: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                PayVehicleScreens.EstaparPayVehicleStatementTicketCode(modifier, operand, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
            // Catches every kind other than 0 to 6. A value meant for a new target must get its
            // own case, or it will render the video player.
            default: {
                Composer composer = (Composer) o;
                ((Integer) o1).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BookingCardAvailabilityKt.YouTubeWebViewPlayer(modifier, operand, composer, updateChangedFlags, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
