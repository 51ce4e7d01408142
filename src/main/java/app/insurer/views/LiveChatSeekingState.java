/*
 * Reads the current target state of a captured animation transition each time it is called. Every
 * variant returns the same value, so the variant only tells call sites apart; the result reflects
 * the transition at call time, not at construction.
 */
package app.insurer.views;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class LiveChatSeekingState implements Function0 {

    // Selects the call site this lambda was created for.
    public final int variant;
    public final Transition transition;

    public LiveChatSeekingState(Transition transition, int variant) {
        this.variant = variant;
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                return transition.getTargetState();
            case 1:
                return transition.getTargetState();
            case 2:
                return transition.getTargetState();
            default:
                return transition.getTargetState();
        }
    }
}
