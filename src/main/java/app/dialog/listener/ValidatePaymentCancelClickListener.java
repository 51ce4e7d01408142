/*
 * Handles the two buttons of the payment-cancel validation dialog. Kind 0 confirms by returning
 * RESULT_OK with the dialog's intent, and any other kind just closes the dialog.
 */
package app.dialog.listener;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ValidatePaymentCancelDialog;

public final class ValidatePaymentCancelClickListener implements android.view.View.OnClickListener {
    // Selects which button behaviour this listener runs.
    public final int kind;
    public final ValidatePaymentCancelDialog dialog;

    public ValidatePaymentCancelClickListener(ValidatePaymentCancelDialog validatePaymentCancelDialog, int kind) {
        this.kind = kind;
        this.dialog = validatePaymentCancelDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        ValidatePaymentCancelDialog validatePaymentCancelDialog = this.dialog;
        switch (kind) {
            case 0: {
                int stable = ValidatePaymentCancelDialog.STABLE;
                // The result must be set before finish so the caller receives it; -1 is RESULT_OK.
                validatePaymentCancelDialog.setResult(-1, validatePaymentCancelDialog.getIntent());
                validatePaymentCancelDialog.finish();
                return;
            }
            default: {
                int stable = ValidatePaymentCancelDialog.STABLE;
                // Closing without setResult leaves the caller with RESULT_CANCELED unless a result
                // was set before.
                validatePaymentCancelDialog.finish();
                return;
            }
        }
    }
}
