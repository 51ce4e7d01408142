/*
 * Holds a long color value, a source object and a changed mask, and forwards them with the
 * incoming Composer and int to one of two composable helpers. Which helper runs is fixed by the
 * constructor that was used; the caller never passes a variant.
 */
package androidx.compose.material3.internal;

import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SwitchedLongComposable implements Function2 {
    public final int variant;
    public final long color;
    public final Object source;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return TextFieldImplKt.d(this.color, (Function2) this.source, this.changed, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return PullToRefreshKt.d((FloatProducer) this.source, this.color, this.changed, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    /**
     * The Function2 overload fixes variant 0, which routes to TextFieldImplKt.d.
     */
    public SwitchedLongComposable(long j2, Function2 function2, int i) {
        this.variant = 0;
        this.color = j2;
        this.source = function2;
        this.changed = i;
    }

    /**
     * The FloatProducer overload fixes variant 1, which the default branch serves. That branch
     * passes source before color to PullToRefreshKt.d.
     */
    public SwitchedLongComposable(FloatProducer floatProducer, long j2, int i) {
        this.variant = 1;
        this.source = floatProducer;
        this.color = j2;
        this.changed = i;
    }
}
