/*
 * Collects four actions of TagRequestActivity behind one no-argument function, chosen by index.
 * Index 0 builds an ActivityViewModelFactory. Index 1 triggers back navigation. Index 2 opens the
 * help centre and applies a slide transition. Any other index logs a confirmation event and then
 * navigates back through the activity's own method.
 */
package app.activity.action;

import app.analytics.AnalyticsTracker;
import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagRequestActions implements Function0 {
    public final int index;
    public final TagRequestActivity activity;

    public TagRequestActions(TagRequestActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TagRequestActivity tagRequestActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = TagRequestActivity.STABLE;
                // This is the only branch that returns a value other than Unit: a new factory
                // object.
                return new ActivityViewModelFactory(tagRequestActivity, 16);
            case 1:
                int i5 = TagRequestActivity.STABLE;
                tagRequestActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case 2:
                int i6 = TagRequestActivity.STABLE;
                tagRequestActivity.openHelpCenter("TAG_TOLL", null);
                tagRequestActivity.transitionFromRight();
                return Unit.INSTANCE;
            // The event is logged before navigateBack, so it is recorded even if navigation closes
            // the screen.
            default:
                int i7 = TagRequestActivity.STABLE;
                // The tracker is fetched through getInstance on each call, with the activity as
                // its argument.
                AnalyticsTracker.getInstance(tagRequestActivity).logEvent("confirm_personal_data");
                tagRequestActivity.navigateBack();
                return Unit.INSTANCE;
        }
    }
}
