/*
 * Keeps a MutableState, an item list, a placeable list and the reverse flag. When given a
 * Placeable.PlacementScope, it forwards them in that order to a list or grid measure helper chosen
 * by kind, returning that helper's result.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1 {
    // 0 places list items, any other value grid items
    public final int kind;
    /**
     * Passed first to whichever helper runs. This class never reads or writes its value; it only
     * hands the MutableState on.
     */
    public final MutableState layoutState;
    public final List items;
    public final List placeables;
    public final boolean reverseLayout;

    public n_2(MutableState layoutState, List items, List placeables, boolean reverseLayout, int kind) {
        this.kind = kind;
        this.layoutState = layoutState;
        this.items = items;
        this.placeables = placeables;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.kind) {
            case 0:
                return LazyListMeasureKt.c(this.layoutState, this.items, this.placeables, this.reverseLayout, (Placeable.PlacementScope) scope);
            default:
                return LazyGridMeasureKt.a(this.layoutState, this.items, this.placeables, this.reverseLayout, (Placeable.PlacementScope) scope);
        }
    }
}
