/*
 * Returns the captured transition's current segment on each call, so the value follows the
 * transition at call time, not at construction.
 */
package app.insurer.views;

import androidx.compose.animation.core.Transition;

import kotlin.jvm.functions.Function0;

public final class TimelineSegmentProvider implements Function0 {

    public final Transition transition;

    public TimelineSegmentProvider(Transition transition) {
        this.transition = transition;
    }

    @Override
    public final Object invoke() {
        return transition.getSegment();
    }
}
