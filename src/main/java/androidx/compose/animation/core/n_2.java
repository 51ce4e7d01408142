/*
 * Binds a Transition to a one-argument Kotlin function taking a DisposableEffectScope; index 0
 * forwards both to TransitionKt.i and any other index forwards them to TransitionKt.f, returning
 * that helper's result.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class n_2 implements Function1 {
    public final int a;
    public final Transition b;

    public n_2(Transition transition, int index) {
        this.a = index;
        this.b = transition;
    }

    @Override
    public final Object invoke(Object scope) {
        Transition transition = this.b;
        switch (this.a) {
            case 0:
                return TransitionKt.i(transition, (DisposableEffectScope) scope);
            default:
                return TransitionKt.f(transition, (DisposableEffectScope) scope);
        }
    }
}
