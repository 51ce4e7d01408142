/*
 * Handles clicks on the forgot-password screen, with the action chosen by the kind given at
 * construction. Both actions run through methods the activity has as a BaseActivity.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.ForgotPasswordActivity;

/**
 * Kind 0 opens the LOGIN help. Any other kind opens the change-email flow.
 */
public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final int kind;
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity forgotPasswordActivity, int i) {
        this.kind = i;
        this.activity = forgotPasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        // The activity is held by its BaseActivity type, and both branches call only methods
        // available on that type.
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0:
                {
                    int stable = ForgotPasswordActivity.$stable;
                    baseActivity.openHelpCenter("LOGIN", null);
                    return;
                }
            default:
                {
                    int stable = ForgotPasswordActivity.$stable;
                    // Passes email as the contact to change.
                    baseActivity.openChangeContact("email");
                    return;
                }
        }
    }
}
