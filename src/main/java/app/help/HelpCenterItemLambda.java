/*
 * Redraws one help category item as a list row (kind 0) or as a sub-list article (any other kind),
 * passing the Composer and the stored change flags with bit 0 set.
 */
package app.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import br.com.dormerix.zonaazul.model.help.center.HelpCategoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HelpCenterItemLambda implements Function2 {
    public final int kind;
    public final HelpCategoryItem item;
    public final int changed;

    /**
     * kind is the last argument. The same item feeds both renderings, so kind alone picks the
     * composable.
     */
    public HelpCenterItemLambda(HelpCategoryItem item, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // changed | 1 turns bit 0 on, e.g. 4 becomes 5, before updateChangedFlags
                // processes the word.
                HelpCenterComposables.HelpCenterListItem(this.item, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                HelpCenterComposables.HelpCenterSubListArticle(this.item, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
