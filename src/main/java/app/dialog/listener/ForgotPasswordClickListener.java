/*
 * Handles the forgot-password dialog's button clicks by kind. Kind 0 logs a close event and
 * dismisses the dialog without a result. Kind 1 logs a confirm event and returns RESULT_OK. Every
 * other kind records an email action before returning RESULT_OK. Each path ends by finishing the
 * dialog.
 */
package app.dialog.listener;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ForgotPasswordDialog;

import app.analytics.AnalyticsTracker;

public final class ForgotPasswordClickListener implements android.view.View.OnClickListener {
    // Selects which button behaviour this listener runs.
    public final int kind;
    public final ForgotPasswordDialog dialog;

    public ForgotPasswordClickListener(ForgotPasswordDialog forgotPasswordDialog, int kind) {
        this.kind = kind;
        this.dialog = forgotPasswordDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ForgotPasswordDialog forgotPasswordDialog = this.dialog;
        switch (kind) {
            case 0: {
                int stable = ForgotPasswordDialog.$stable;
                // The event is logged under the dialog's tag, with a button-click category and a
                // label naming the button; the trailing null and false are passed as they are.
                AnalyticsTracker.getInstance(forgotPasswordDialog).trackEvent(forgotPasswordDialog.tag, "botao", "click", "fechar", null, false);
                forgotPasswordDialog.finish();
                return;
            }
            case 1: {
                int stable = ForgotPasswordDialog.$stable;
                AnalyticsTracker.getInstance(forgotPasswordDialog).trackEvent(forgotPasswordDialog.tag, "botao", "click", "sim", null, false);
                forgotPasswordDialog.setResult(-1, forgotPasswordDialog.getIntent());
                forgotPasswordDialog.finish();
                return;
            }
            default: {
                int stable = ForgotPasswordDialog.$stable;
                // This path logs through the dialog's own logAction rather than calling the
                // tracker directly.
                forgotPasswordDialog.logAction("email");
                forgotPasswordDialog.setResult(-1, forgotPasswordDialog.getIntent());
                forgotPasswordDialog.finish();
                return;
            }
        }
    }
}
