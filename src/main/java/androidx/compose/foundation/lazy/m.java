/*
 * Keeps an item list, a placeable list and the reverse flag. When given a
 * Placeable.PlacementScope, it forwards all of them, in the same order, to a list or grid measure
 * helper chosen by kind.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class m implements Function1 {
    // 0 places list items, any other value grid items
    public final int kind;
    public final List items;
    public final List placeables;
    public final boolean reverseLayout;

    public m(List items, List placeables, boolean reverseLayout, int kind) {
        this.kind = kind;
        this.items = items;
        this.placeables = placeables;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                // The scope is the only value supplied at call time; both lists are the ones
                // captured at construction.
                return LazyListMeasureKt.d(this.items, this.placeables, this.reverseLayout, (Placeable.PlacementScope) scope);
            default:
                return LazyGridMeasureKt.b(this.items, this.placeables, this.reverseLayout, (Placeable.PlacementScope) scope);
        }
    }
}
