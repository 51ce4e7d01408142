/*
 * Binds a Transition to a no-argument Kotlin function that returns Transition.c of it when the
 * index is 0 and Transition.d of it for any other index.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class k_2 implements Function0 {
    public final int a;
    public final Transition b;

    public k_2(Transition transition, int index) {
        this.a = index;
        this.b = transition;
    }

    @Override
    public final Object invoke() {
        Transition transition = this.b;
        switch (this.a) {
            case 0:
                return Transition.c(transition);
            default:
                return Transition.d(transition);
        }
    }
}
