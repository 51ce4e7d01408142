/*
 * Bundles three actions of TagDeliveryStatusActivity behind one no-argument function, chosen by
 * index. Index 0 builds an ActivityViewModelFactory for the activity. Index 1 triggers back
 * navigation. Any other index opens the help centre and applies a slide transition.
 */
package app.activity.action;

import app.insurer.assistance.ActivityViewModelFactory;

import br.com.dormerix.zonaazul.activity.tag.TagDeliveryStatusActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagDeliveryStatusActions implements Function0 {
    public final int index;
    public final TagDeliveryStatusActivity activity;

    public TagDeliveryStatusActions(TagDeliveryStatusActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TagDeliveryStatusActivity tagDeliveryStatusActivity = this.activity;
        switch (this.index) {
            case 0:
                int i = TagDeliveryStatusActivity.STABLE;
                // This branch returns a new factory object rather than Unit, so callers using
                // index 0 consume the returned value.
                return new ActivityViewModelFactory(tagDeliveryStatusActivity, 11);
            case 1:
                int i5 = TagDeliveryStatusActivity.STABLE;
                // The call goes through the OnBackPressedDispatcher, so any registered back
                // callbacks receive the event before the default behaviour.
                tagDeliveryStatusActivity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            default:
                int i6 = TagDeliveryStatusActivity.STABLE;
                tagDeliveryStatusActivity.openHelpCenter("TAG_TOLL", null);
                // The transition is applied only after the help-centre request has been made.
                tagDeliveryStatusActivity.transitionFromRight();
                return Unit.INSTANCE;
        }
    }
}
