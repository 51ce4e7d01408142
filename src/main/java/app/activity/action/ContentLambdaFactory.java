/*
 * Exposes four content functions of TagDisputeSuccessActivity as two-argument Kotlin functions,
 * selected by the index given at construction: 0 screen, 1 page, 2 body, anything else section.
 * Unlike the recompose wrapper, this class forwards the int supplied by the caller, not a stored
 * value.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.TagDisputeSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class ContentLambdaFactory implements Function2 {
    public final int index;
    public final TagDisputeSuccessActivity activity;

    public ContentLambdaFactory(TagDisputeSuccessActivity tagDisputeSuccessActivity, int i) {
        this.index = i;
        this.activity = tagDisputeSuccessActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                // Each branch casts the Composer and unboxes the int itself. A null or wrongly
                // typed argument throws inside the selected branch.
                return TagDisputeSuccessActivity.screenContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return TagDisputeSuccessActivity.pageContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            case 2:
                return TagDisputeSuccessActivity.bodyContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return TagDisputeSuccessActivity.sectionContent(this.activity, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
