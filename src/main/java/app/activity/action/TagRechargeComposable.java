/*
 * Adapts the tag recharge activity's static composable sections to a two-argument function, so
 * each can be passed as a Compose slot. Kind 0 gives the top bar, 1 the main content, 2 the bottom
 * bar, and any other value the dialog.
 */
package app.activity.action;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.tag.TagRechargeActivity;

import kotlin.jvm.functions.Function2;

public final class TagRechargeComposable implements Function2 {
    // Selects which composable section this instance renders.
    public final int kind;
    public final TagRechargeActivity activity;

    public TagRechargeComposable(TagRechargeActivity tagRechargeActivity, int kind) {
        this.kind = kind;
        this.activity = tagRechargeActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        TagRechargeActivity tagRechargeActivity = this.activity;
        Composer composer = (Composer) composerArg;
        // Compose passes the changed bitmask boxed as an Integer. It is unboxed and forwarded
        // unchanged, together with the composer, to the chosen section.
        int changed = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return TagRechargeActivity.topBarContent(tagRechargeActivity, composer, changed);
            case 1:
                return TagRechargeActivity.screenContent(tagRechargeActivity, composer, changed);
            case 2:
                return TagRechargeActivity.bottomBarContent(tagRechargeActivity, composer, changed);
            default:
                return TagRechargeActivity.dialogContent(tagRechargeActivity, composer, changed);
        }
    }
}
