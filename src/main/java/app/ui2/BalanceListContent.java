/*
 * Function2 that takes a Composer and an int and calls one of two balance list layouts, passing
 * the action callback, selection callback and item list it captured at construction. The mode
 * field chooses the layout: 0 calls BalanceDashboard.BalanceLayout, and any other value calls
 * BalanceListScreenKtKt.BalanceListLayout with the same arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BalanceListContent implements Function2 {

    public final Function0 onAction;

    public final Function1 onSelect;

    public final List items;

    public final int changedBits;

    // Selects which balance list layout is recomposed.
    public final int mode;

    public BalanceListContent(
            final Function0 onAction,
            final Function1 onSelect,
            final List items,
            final int changedBits,
            final int mode) {
        this.mode = mode;
        this.onAction = onAction;
        this.onSelect = onSelect;
        this.items = items;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (mode) {
            case 0:
                // Bit 0 is ORed into the stored flags before updateChangedFlags. Either layout
                // therefore receives the captured bits with the low bit set on every call,
                // whichever mode runs.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                BalanceDashboard.BalanceLayout(onAction, onSelect, items, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                BalanceListScreenKtKt.BalanceListLayout(onAction, onSelect, items, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
