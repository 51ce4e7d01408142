/*
 * Gives the tag request confirmation screen three no-argument actions picked by kind. Kind 0
 * creates its view-model factory, kind 1 forwards a back press through the dispatcher, and any
 * other kind opens the tag toll help before playing the enter transition.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagRequestConfirmationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.insurer.assistance.ActivityViewModelFactory;

public final class TagRequestConfirmationAction implements Function0 {
    // Selects which action this instance performs.
    public final int kind;
    public final TagRequestConfirmationActivity activity;

    public TagRequestConfirmationAction(TagRequestConfirmationActivity tagRequestConfirmationActivity, int kind) {
        this.kind = kind;
        this.activity = tagRequestConfirmationActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagRequestConfirmationActivity tagRequestConfirmationActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int stable = TagRequestConfirmationActivity.STABLE;
                // Unlike the other branches, this one returns the new factory instead of Unit, so
                // the type of invoke's result depends on kind.
                return new ActivityViewModelFactory(tagRequestConfirmationActivity, 17);
            }
            case 1: {
                int stable = TagRequestConfirmationActivity.STABLE;
                tagRequestConfirmationActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            }
            default: {
                int stable = TagRequestConfirmationActivity.STABLE;
                // The enter transition is applied only after the help screen has been started.
                tagRequestConfirmationActivity.openHelp("TAG_TOLL", null);
                tagRequestConfirmationActivity.applyEnterTransition();
                return unit;
            }
        }
    }
}
