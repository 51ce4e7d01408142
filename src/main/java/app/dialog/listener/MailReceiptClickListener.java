/*
 * Drives the mail receipt dialog's buttons by kind. Kind 0 opens the user edit screen while
 * leaving the dialog open, and kind 1 closes it. Any other kind returns RESULT_OK with the user's
 * email and at most one id for the receipt to send.
 */
package app.dialog.listener;

import android.content.Intent;
import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog;
import br.com.dormerix.zonaazul.activity.user.AccountUserEditActivity;

public final class MailReceiptClickListener implements android.view.View.OnClickListener {
    // Selects which button behaviour this listener runs.
    public final int kind;
    public final MailReceiptDialog dialog;

    public MailReceiptClickListener(MailReceiptDialog mailReceiptDialog, int kind) {
        this.kind = kind;
        this.dialog = mailReceiptDialog;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        MailReceiptDialog mailReceiptDialog = this.dialog;
        switch (kind) {
            case 0: {
                int stable = MailReceiptDialog.STABLE;
                // The dialog is not finished here, so it stays beneath the edit screen.
                mailReceiptDialog.startActivity(new Intent(mailReceiptDialog, AccountUserEditActivity.class));
                return;
            }
            case 1: {
                int stable = MailReceiptDialog.STABLE;
                mailReceiptDialog.finish();
                return;
            }
            default: {
                int stable = MailReceiptDialog.STABLE;
                mailReceiptDialog.getIntent().putExtra("email", MailReceiptDialog.getUserEmail());
                long orderId = mailReceiptDialog.orderId;
                // A negative id means unset, and an orderId of 0 or more takes priority, so
                // couponId is skipped. With orderId -1 and couponId 7, only couponId 7 is sent; if
                // both are negative, neither id is added.
                if (orderId >= 0) {
                    mailReceiptDialog.getIntent().putExtra("orderId", orderId);
                } else {
                    long couponId = mailReceiptDialog.couponId;
                    if (couponId >= 0) {
                        mailReceiptDialog.getIntent().putExtra("couponId", couponId);
                    }
                }
                mailReceiptDialog.setResult(-1, mailReceiptDialog.getIntent());
                mailReceiptDialog.finish();
                return;
            }
        }
    }
}
