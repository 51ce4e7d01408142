/*
 * Reruns one of two list composables with the Composer it receives and returns Unit; the index
 * picks the target and decides how the two int fields are used.
 */
package app.insurer.views;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.booking.calendar.BookingCardAvailabilityKt;

/**
 * Recomposition callback for list-based composables; {@code index} selects which one is restarted.
 */
public final class StatusRecomposeLambda implements Function2 {
    public final int index;
    public final List items;
    /**
     * The meaning of primary depends on index. For 0 it is an ordinary argument to
     * QuoteTimelineStatus and secondary is the changed mask; otherwise primary is the changed mask
     * and secondary is the defaults mask.
     */
    public final int primary;
    public final int secondary;

    public StatusRecomposeLambda(List items, int primary, int secondary, int index) {
        this.index = index;
        this.items = items;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.index;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (i) {
            case 0:
                InsurerQuoteScreens.QuoteTimelineStatus(this.items, this.primary, composer, RecomposeScopeImplKt.updateChangedFlags(this.secondary | 1));
                return Unit.INSTANCE;
            default:
                // Any index other than 0 lands here. For example, a primary of 4 becomes 5 before
                // updateChangedFlags, and secondary passes through unchanged as the defaults.
                BookingCardAvailabilityKt.BookingCardInformationNew(this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.primary | 1), this.secondary);
                return Unit.INSTANCE;
        }
    }
}
