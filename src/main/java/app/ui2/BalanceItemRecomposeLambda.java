/*
 * Calls one of the two balance row composables again with the balance, modifier and flags it was
 * created with, given a composer and an int. A classId of 0 selects ItemValueLayout, and any other
 * value selects BalanceItemLayout.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import br.com.dormerix.zonaazul.model.Balance;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceItemRecomposeLambda implements Function2 {
    public final Balance $balance;
    public final int $changed;
    public final Modifier $modifier;
    public final int classId;

    public BalanceItemRecomposeLambda(Balance balance, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.$balance = balance;
        this.$modifier = modifier;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed and then ignored; the stored $changed flags are used
        // instead, with the lowest bit set and passed through updateChangedFlags.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A classId of 0 redraws the whole value row; 1 or any other value redraws only the title
        // and detail column.
        switch (this.classId) {
            case 0:
                BalanceDashboard.ItemValueLayout(this.$balance, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                BalanceDashboard.BalanceItemLayout(this.$balance, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
