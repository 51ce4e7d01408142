/*
 * Adapts one four-argument function object to three item renderers, picked by a kind fixed at
 * construction. Kind 0 draws an account tab's navigation content inside an animated content scope.
 * Kind 1 draws a parking-access statement row. Any other kind draws a statement row for a
 * dashboard item. The two captured values change meaning per kind, and the four call-time
 * arguments are cast to the types the chosen target expects.
 */
package app.account.view;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.parking.access.ParkingAccessStatementActivity;
import br.com.dormerix.zonaazul.activity.tag.ZalreLorStatementActivity;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatementItem;

import g7.l_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import tabs.AccountTabItem;

public final class AnimatedItemLambda implements Function4 {
    /**
     * Only 0 and 1 are checked, so any other value, for example 7, acts like 2.
     */
    public final int kind;
    public final Object item;
    /**
     * Holds padding values for kind 0 and a Function1 callback for the other kinds.
     */
    public final Object onClick;

    public AnimatedItemLambda(int kind, Object item, Object onClick) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        // The casts run only after a branch is chosen, and each one throws ClassCastException if
        // the caller passed an argument of another type.
        switch (kind) {
            case 0:
                return AccountUserViewKt.navHostContent((AccountTabItem) item, (PaddingValues) onClick, (AnimatedContentScope) first, (l_2) second, (Composer) third, (Integer) fourth);
            case 1:
                return ParkingAccessStatementActivity.stickyHeaderItem((ParkingAccessStatementItem) item, (Function1) onClick, (LazyItemScope) first, (Integer) second, (Composer) third, (Integer) fourth);
            default:
                return ZalreLorStatementActivity.statementItemContent((ZalreLorDashboardItem) item, (Function1) onClick, (LazyItemScope) first, (Integer) second, (Composer) third, (Integer) fourth);
        }
    }
}
