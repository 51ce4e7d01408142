/*
 * Maps an Integer index to a result by passing it, unboxed, with the stored source to one of two
 * LazyListIntervalContent helpers chosen by kind.
 */
package androidx.compose.foundation.lazy;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {
    public final int kind;
    public final Object source;

    public e_2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke(Object index) {
        int kind = this.kind;
        // A null index throws NullPointerException on unboxing.
        int position = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return LazyListIntervalContent.g(position, this.source);
            default:
                return LazyListIntervalContent.e(position, this.source);
        }
    }
}
