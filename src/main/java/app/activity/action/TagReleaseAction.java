/*
 * Performs one of three no-argument actions for the tag release screen. Kind 0 builds a view-model
 * factory, kind 1 triggers back handling, and every other kind opens the tag toll help and plays
 * the enter transition.
 */
package app.activity.action;

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.insurer.assistance.ActivityViewModelFactory;

public final class TagReleaseAction implements Function0 {
    // Selects which action this instance performs.
    public final int kind;
    public final TagReleaseActivity activity;

    public TagReleaseAction(TagReleaseActivity tagReleaseActivity, int kind) {
        this.kind = kind;
        this.activity = tagReleaseActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagReleaseActivity tagReleaseActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                int stable = TagReleaseActivity.STABLE;
                // This branch returns the factory, while the other two return Unit.
                return new ActivityViewModelFactory(tagReleaseActivity, 14);
            }
            case 1: {
                int stable = TagReleaseActivity.STABLE;
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back behaviour.
                tagReleaseActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            }
            default: {
                int stable = TagReleaseActivity.STABLE;
                tagReleaseActivity.openHelp("TAG_TOLL", null);
                tagReleaseActivity.applyEnterTransition();
                return unit;
            }
        }
    }
}
