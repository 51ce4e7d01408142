/*
 * Returns the transition's current segment on each call, so the value tracks the transition at
 * call time rather than at construction.
 */
package app.insurer.views;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class LiveChatSizeSegment implements Function0 {

    public final Transition transition;

    public LiveChatSizeSegment(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
