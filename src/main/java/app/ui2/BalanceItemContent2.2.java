package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for one balance item; mode picks the layout that is re-run.
 */
public final class BalanceItemContent2 implements Function2 {

    public final Balance balance;

    public final int changedBits;

    public final Modifier modifier;

    // Selects which balance layout is recomposed.
    public final int mode;

    public BalanceItemContent2(
            final Balance balance,
            final Modifier modifier,
            final int changedBits,
            final int mode) {
        this.mode = mode;
        this.balance = balance;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer)obj;
        ((Integer)obj2).intValue();
        switch (mode) {
            case 0:
                // Setting bit 1 forces the recomposed call to run; updateChangedFlags adapts the
                // saved flags for the restart.
                final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                BalanceDashboard.ItemValueLayout(balance, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                BalanceDashboard.BalanceItemLayout(balance, modifier, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
