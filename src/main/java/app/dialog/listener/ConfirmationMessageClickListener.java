/*
 * Gives the confirmation message dialog's buttons their click behaviour, chosen by kind. Kinds 0
 * and 1 both close the dialog with RESULT_OK and its intent as data, while every other kind closes
 * it without setting a result.
 */
package app.dialog.listener;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ConfirmationMessageDialog;

public final class ConfirmationMessageClickListener implements android.view.View.OnClickListener {
    // Selects which button behaviour this listener runs.
    public final int kind;
    public final ConfirmationMessageDialog dialog;

    public ConfirmationMessageClickListener(ConfirmationMessageDialog confirmationMessageDialog, int kind) {
        this.kind = kind;
        this.dialog = confirmationMessageDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ConfirmationMessageDialog confirmationMessageDialog = this.dialog;
        switch (kind) {
            case 0: {
                int stable = ConfirmationMessageDialog.$stable;
                // -1 is RESULT_OK; the intent passed back is the one the dialog was started with,
                // including any extras it carries.
                confirmationMessageDialog.setResult(-1, confirmationMessageDialog.getIntent());
                confirmationMessageDialog.finish();
                return;
            }
            case 1: {
                int stable = ConfirmationMessageDialog.$stable;
                confirmationMessageDialog.setResult(-1, confirmationMessageDialog.getIntent());
                confirmationMessageDialog.finish();
                return;
            }
            default: {
                int stable = ConfirmationMessageDialog.$stable;
                // No result is set here, so the caller gets RESULT_CANCELED unless a result was
                // set earlier.
                confirmationMessageDialog.finish();
                return;
            }
        }
    }
}
