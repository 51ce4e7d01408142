/*
 * Lets one class stand for four recompose entry points of TagDisputeSuccessActivity. The index
 * chosen at construction picks the entry point: 0 screen, 1 page, 2 body, and any other value
 * section. Each call receives the Composer and a changed mask that was saved when the object was
 * built.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class ComposableRecomposeLambda implements Function2 {
    public final int index;
    public final TagDisputeSuccessActivity activity;
    public final int changed;

    /**
     * Note the argument order: the second argument becomes the changed mask and the third becomes
     * the selector, so callers pass (activity, changed, index).
     */
    public ComposableRecomposeLambda(TagDisputeSuccessActivity tagDisputeSuccessActivity, int i, int i5) {
        this.index = i5;
        this.activity = tagDisputeSuccessActivity;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The int argument from the caller is ignored here. The saved mask is passed instead, so
        // the value fixed at construction wins.
        switch (this.index) {
            case 0:
                return TagDisputeSuccessActivity.recomposeScreen(this.activity, (Composer) obj, this.changed);
            case 1:
                return TagDisputeSuccessActivity.recomposePage(this.activity, (Composer) obj, this.changed);
            case 2:
                return TagDisputeSuccessActivity.recomposeBody(this.activity, (Composer) obj, this.changed);
            default:
                return TagDisputeSuccessActivity.recomposeSection(this.activity, (Composer) obj, this.changed);
        }
    }
}
