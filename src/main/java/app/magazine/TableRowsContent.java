/*
 * Passes a list and a per-item composable to one of two article renderers. Kind 0 lays them out in
 * a flow row as category chips, and other kinds as a categories lazy-list item. The caller's scope
 * must match the kind, because the arguments are cast without checks.
 */
package app.magazine;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TableRowsContent implements Function3 {
    public final int kind;
    public final List items;
    /**
     * Two-argument composable that is handed to the renderer together with the list.
     */
    public final Function2 itemContent;

    public TableRowsContent(List list, int i, Function2 function2) {
        this.kind = i;
        this.items = list;
        this.itemContent = function2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // A FlowRowScope is required for kind 0 and a LazyItemScope for any other kind. Passing
        // the other type throws a ClassCastException.
        switch (this.kind) {
            case 0:
                FlowRowScope flowRowScope = (FlowRowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                MagazineArticleActivityKt.renderCategoryChips(flowRowScope, this.items, this.itemContent, composer, intValue);
                return Unit.INSTANCE;
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                MagazineArticleActivityKt.renderCategories(lazyItemScope, this.items, this.itemContent, composer2, intValue2);
                return Unit.INSTANCE;
        }
    }
}
