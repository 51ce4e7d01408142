/*
 * Wraps six one-argument helpers from the lazy list code behind Kotlin's Function1. Each branch
 * pairs the object captured at construction with the call's argument: a Placeable with a placement
 * scope, a Function2 with a prefetch result scope, an item provider with an Integer, a
 * LazyListState with a Float, or a strategy or cache window with a List.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class u_2 implements Function1 {
    // Selects which lambda body this instance forwards to.
    public final int a;
    public final Object b;

    public u_2(Object target, int kind) {
        a = kind;
        b = target;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (a) {
            case 0:
                return ParentSizeNode.a((Placeable) b, (Placeable.PlacementScope) arg);
            case 1:
                return LazyListCacheWindowScope.a((Function2) b, (LazyListPrefetchResultScope) arg);
            case 2:
                // The argument must be a boxed Integer; a Long or Short of the same value fails
                // the cast rather than being converted.
                return LazyListMeasureKt.b((LazyListMeasuredItemProvider) b, (Integer) arg);
            case 3:
                // The cast accepts only a Float, so a Double argument throws ClassCastException.
                return LazyListState.c((LazyListState) b, (Float) arg);
            case 4:
                // Cases 4 and 5 pass a raw List to companion helpers, so the types of its elements
                // are not checked here.
                return ((LazyListState.Companion) null).d((LazyListPrefetchStrategy) b, (List) arg);
            // Any kind other than 0 to 4 reaches this branch and needs b to be a
            // LazyLayoutCacheWindow.
            default:
                return ((LazyListState.Companion) null).b((LazyLayoutCacheWindow) b, (List) arg);
        }
    }
}
