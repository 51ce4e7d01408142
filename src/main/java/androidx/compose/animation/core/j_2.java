/*
 * Adapts one of two SuspendAnimationKt helpers to a one-argument Kotlin function: index 0 sends
 * the stored function and an AnimationScope to h, and every other index sends it and a Long to e.
 */
package androidx.compose.animation.core;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class j_2 implements Function1 {
    public final int a;
    public final Function b;

    public j_2(Function function, int index) {
        this.a = index;
        this.b = function;
    }

    @Override
    public final Object invoke(Object value) {
        Function function = this.b;
        switch (this.a) {
            case 0:
                return SuspendAnimationKt.h((Function2) function, (AnimationScope) value);
            default:
                return SuspendAnimationKt.e((Function1) function, (Long) value);
        }
    }
}
