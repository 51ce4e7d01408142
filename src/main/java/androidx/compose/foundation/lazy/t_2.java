/*
 * Defers a call to a list or grid helper that takes a LazyLayoutCacheWindow and two ints, all
 * captured at construction. Kind 0 selects the list helper, and every other value selects the grid
 * helper.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import kotlin.jvm.functions.Function0;

public final class t_2 implements Function0 {
    // Selects which state factory this instance forwards to.
    public final int a;
    public final LazyLayoutCacheWindow b;
    public final int c;
    public final int d;

    /**
     * The window comes first and the kind last, and the two ints keep their order. For example,
     * t_2(w, 4, 9, 0) later calls LazyListStateKt.b(w, 4, 9).
     */
    public t_2(LazyLayoutCacheWindow window, int first, int second, int kind) {
        a = kind;
        b = window;
        c = first;
        d = second;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                {
                    // These locals only read final fields, so every invocation passes exactly the
                    // values captured at construction.
                    int firstValue = this.c;
                    int secondValue = this.d;
                    return LazyListStateKt.b(b, firstValue, secondValue);
                }
            default:
                {
                    int firstValue = this.c;
                    int secondValue = this.d;
                    return LazyGridStateKt.a(b, firstValue, secondValue);
                }
        }
    }
}
