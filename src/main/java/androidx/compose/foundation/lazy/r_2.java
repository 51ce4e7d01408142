/*
 * Defers a call through a no-argument Kotlin function: two ints captured at construction are
 * passed, in the same order, to a list, grid or staggered-grid helper chosen by kind. Any kind
 * other than 0 or 1 uses the staggered-grid helper.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import kotlin.jvm.functions.Function0;

public final class r_2 implements Function0 {
    // Selects which state factory this instance forwards to.
    public final int a;
    public final int b;
    public final int c;

    /**
     * The kind is the last parameter but goes into field a, while the first two ints become b and
     * c and keep their order. For example, r_2(3, 7, 1) later calls LazyGridStateKt.e(3, 7).
     */
    public r_2(int first, int second, int kind) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return LazyListStateKt.a(b, c);
            case 1:
                return LazyGridStateKt.e(b, c);
            default:
                return LazyStaggeredGridStateKt.a(b, c);
        }
    }
}
