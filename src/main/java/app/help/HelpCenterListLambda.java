/*
 * Redraws a composable that takes a single List: kind 0 draws the help-center sub-list items, kind
 * 1 a table row, and any other kind a table. Each receives the Composer and the stored change
 * flags with bit 0 set.
 */
package app.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.magazine.MagazineArticleActivityKt;

public final class HelpCenterListLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int changed;

    /**
     * kind is the last argument. The same list reference is handed over on every invoke and is not
     * copied here.
     */
    public HelpCenterListLambda(List items, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                HelpCenterComposables.HelpCenterSubListItems(this.items, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                MagazineArticleActivityKt.TableRow(this.items, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                MagazineArticleActivityKt.Table(this.items, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
