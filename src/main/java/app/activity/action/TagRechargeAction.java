/*
 * Runs one of several no-argument actions for the tag recharge screen, chosen by kind when built;
 * every branch works on the activity it was given. Kinds 0 and 1 and any value outside 0 to 4
 * close the leave dialog through showLeaveDialog, and kind 0 also leaves for the tag dashboard.
 * Kinds 2 and 3 handle back and help. Kind 4 returns a view-model factory rather than Unit.
 */
package app.activity.action;

import android.content.Intent;

import br.com.dormerix.zonaazul.activity.tag.TagDashboardActivity;
import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.insurer.assistance.ActivityViewModelFactory;

public final class TagRechargeAction implements Function0 {
    // Selects which action this instance performs.
    public final int kind;
    public final TagRechargeActivity activity;

    public TagRechargeAction(TagRechargeActivity tagRechargeActivity, int kind) {
        this.kind = kind;
        this.activity = tagRechargeActivity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        TagRechargeActivity tagRechargeActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                // The leave dialog is cleared first; then the dashboard is started and this
                // activity finishes once its exit transition completes.
                tagRechargeActivity.showLeaveDialog.setValue(Boolean.FALSE);
                Intent intent = new Intent(tagRechargeActivity, TagDashboardActivity.class);
                intent.setFlags(67141632);
                tagRechargeActivity.startActivity(intent);
                tagRechargeActivity.applyExitTransition();
                tagRechargeActivity.finishAfterTransition();
                return unit;
            }
            case 1:
                tagRechargeActivity.showLeaveDialog.setValue(Boolean.FALSE);
                return unit;
            case 2: {
                int stable = TagRechargeActivity.STABLE;
                // Routes through the dispatcher instead of finishing directly, so any registered
                // back callback runs first, such as one that asks the user to confirm leaving.
                tagRechargeActivity.getOnBackPressedDispatcher().onBackPressed();
                return unit;
            }
            case 3: {
                int stable = TagRechargeActivity.STABLE;
                tagRechargeActivity.openHelp("TAG_TOLL", null);
                tagRechargeActivity.applyEnterTransition();
                return unit;
            }
            case 4: {
                int stable = TagRechargeActivity.STABLE;
                // Returns the factory object rather than Unit, so callers must expect a different
                // result type for this kind.
                return new ActivityViewModelFactory(tagRechargeActivity, 13);
            }
            default:
                tagRechargeActivity.showLeaveDialog.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
