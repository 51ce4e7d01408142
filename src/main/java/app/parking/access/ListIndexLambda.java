/*
 * Reports the index of the last item currently laid out as visible in a LazyListState, or null
 * when no item is visible.
 */
package app.parking.access;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListState;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

public final class ListIndexLambda implements Function0 {
    public final int kind;
    public final LazyListState listState;

    public ListIndexLambda(LazyListState lazyListState, int i) {
        this.kind = i;
        this.listState = lazyListState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The layout info is read at each call, so the result follows scrolling;
                // lastOrNull returns null on an empty visible list instead of throwing. For
                // example, with items 3 to 7 visible this returns 7.
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo != null) {
                    return Integer.valueOf(lazyListItemInfo.getIndex());
                }
                return null;
            }
            default: {
                LazyListItemInfo lazyListItemInfo = (LazyListItemInfo) CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                if (lazyListItemInfo != null) {
                    return Integer.valueOf(lazyListItemInfo.getIndex());
                }
                return null;
            }
        }
    }
}
