/*
 * When clicked, closes the billing confirmation dialog with RESULT_OK and hands back the switch
 * state as a boolean extra on the dialog's own intent.
 */
package app.dialog.listener;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.ConfirmBillingDialog;

public final class ConfirmBillingClickListener implements android.view.View.OnClickListener {
    public final ConfirmBillingDialog dialog;
    public final boolean switchValue;

    public ConfirmBillingClickListener(ConfirmBillingDialog confirmBillingDialog, boolean switchValue) {
        this.dialog = confirmBillingDialog;
        this.switchValue = switchValue;
    }

    @Override
    public final void onClick(View view) {
        int stable = ConfirmBillingDialog.STABLE;
        ConfirmBillingDialog confirmBillingDialog = this.dialog;
        // Returns the inverted switch state to the caller.
        confirmBillingDialog.getIntent().putExtra("switch", !this.switchValue);
        // The extra is put before setResult, so it is part of the returned intent. For example, a
        // listener built with false gives the caller true.
        confirmBillingDialog.setResult(-1, confirmBillingDialog.getIntent());
        confirmBillingDialog.finish();
    }
}
