/*
 * Groups three actions of TagReplaceActivity behind one no-argument function, chosen by index.
 * Index 0 builds an ActivityViewModelFactory for the activity. Index 1 triggers back navigation.
 * Any other index records a screen view and then opens the help centre.
 */
package app.activity.action;

import app.analytics.AnalyticsTracker;
import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.tag.TagReplaceActivity;
import br.com.jalravo.bhz.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagReplaceActions implements Function0 {
    public final int index;
    public final TagReplaceActivity activity;

    public TagReplaceActions(TagReplaceActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TagReplaceActivity tagReplaceActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = TagReplaceActivity.STABLE;
                // Returns the factory object instead of Unit, so this branch is the only one with
                // a non-Unit result.
                return new ActivityViewModelFactory(tagReplaceActivity, 15);
            case 1:
                int i5 = TagReplaceActivity.STABLE;
                tagReplaceActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                int i6 = TagReplaceActivity.STABLE;
                // The screen view is recorded before the help centre opens, and the first argument
                // is passed as null.
                AnalyticsTracker.trackScreen(null, R.string.screen_toll_tag_how_it_works, tagReplaceActivity);
                // Unlike the delivery-status actions, this call passes a second value, "TAG", and
                // applies no transition afterwards.
                tagReplaceActivity.openHelpCenter("TAG_TOLL", "TAG");
                return Unit.INSTANCE;
        }
    }
}
