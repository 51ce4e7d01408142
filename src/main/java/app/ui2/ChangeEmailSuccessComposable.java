/*
 * A Compose content lambda for ChangeEmailSuccessActivity. The Composer and changed-flags Integer
 * passed to invoke are forwarded to a static content function of the activity, chosen by kind.
 */
package app.ui2;

import androidx.compose.runtime.Composer;

import br.com.dormerix.zonaazul.activity.ChangeEmailSuccessActivity;

import kotlin.jvm.functions.Function2;

public final class ChangeEmailSuccessComposable implements Function2 {
    public final int kind;
    public final ChangeEmailSuccessActivity activity;

    public ChangeEmailSuccessComposable(ChangeEmailSuccessActivity changeEmailSuccessActivity, int kind) {
        this.kind = kind;
        this.activity = changeEmailSuccessActivity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.kind;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Kind 0 gives the screen content and every other kind gives the toolbar. The casts
        // require invoke to receive a Composer and an Integer.
        switch (i) {
            case 0:
                return ChangeEmailSuccessActivity.screenContent(this.activity, composer, changed);
            default:
                return ChangeEmailSuccessActivity.toolbarContent(this.activity, composer, changed);
        }
    }
}
