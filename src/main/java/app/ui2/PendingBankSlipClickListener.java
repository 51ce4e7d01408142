/*
 * Handles four buttons on the pending bank-slip screen, chosen by action code. Code 0 copies the
 * slip's document number to the clipboard and briefly changes the title, 1 opens a yes/cancel
 * confirmation for cancelling the slip, 2 opens the dialog that mails the slip, and any other code
 * downloads the slip PDF in the background. Three branches read the activity's pendingOrder. The
 * confirmation's two buttons are handled by PendingBankSlipDialogClickListener and
 * CancelDialogClickListener, which each receive this listener and the screen name.
 */
package app.ui2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.tasks.DelayedAction;
import br.com.dormerix.zonaazul.activity.PendingBankSlipActivity;
import br.com.dormerix.zonaazul.activity.dialog.MailReceiptDialog;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.dormerix.zonaazul.utils.DelayUtils;
import br.com.jalravo.bhz.R;

import java.util.Locale;

public final class PendingBankSlipClickListener implements android.view.View.OnClickListener {
    public final PendingBankSlipActivity activity;

    public final int action;

    public PendingBankSlipClickListener(PendingBankSlipActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                // The document number serves as both the clip label and the copied text.
                PendingBankSlipActivity a = activity;
                ((ClipboardManager) a.getSystemService(
                        Context.CLIPBOARD_SERVICE
                )).setPrimaryClip(
                        ClipData.newPlainText(
                                a.pendingOrder.getDocumentNumber(),
                                a.pendingOrder.getDocumentNumber()
                        )
                );
                // The icon and an upper-cased copied label replace the title. A DelayedAction
                // built from this listener with code 13 is then posted to run 3000 ms later.
                a.binding.icon.setVisibility(View.VISIBLE);
                a.binding.titleText.setText(
                        a.getString(R.string.global_copy_past_tense).toUpperCase(Locale.getDefault())
                );
                DelayUtils.postDelayed(
                        a,
                        new DelayedAction(this, 13),
                        3_000L,
                        false
                );
                com.google.android.material.snackbar.Snackbar.make(v, "Linha digitável copiada com sucesso.", 0).show();
                break;
            }
            case 1: {
                PendingBankSlipActivity a = activity;
                // The confirmation's screen name is computed once and passed to both button
                // listeners, so their events are tracked under the screen that was just recorded.
                String analyticsLabel = AnalyticsTracker.getScreenName(
                        null,
                        R.string.screen_bank_slip_cancel_confirmation,
                        a
                );
                AnalyticsTracker.getInstance(a).trackScreen(a, analyticsLabel);
                Dialog dialog = AppUtils.dialogBuilder(a).setTitle(
                        R.string.payment_bankslip_pending_cancel_dialog_title
                ).setMessage(
                        a.getString(R.string.payment_bankslip_pending_cancel_dialog_text)
                ).setPositiveButton(
                        R.string.global_yes,
                        new PendingBankSlipDialogClickListener(this, analyticsLabel)
                ).setNegativeButton(
                        R.string.global_cancel,
                        new CancelDialogClickListener(this, analyticsLabel)
                ).create();
                // On a finishing activity the dialog is built but never shown.
                if (!a.isFinishing()) {
                    dialog.show();
                }
                break;
            }
            case 2: {
                PendingBankSlipActivity a = activity;
                Intent intent = new Intent(a, MailReceiptDialog.class);
                intent.putExtra("mail_type_extra", "boleto");
                intent.putExtra("pendingOrder", a.pendingOrder);
                // The mail dialog receives mail type boleto and the pending order, and its result
                // comes back under request code 324.
                a.startActivityForResult(intent, 324);
                break;
            }
            default: {
                PendingBankSlipActivity a = activity;
                // Loading is shown before the task starts. The only URL passed is the order's
                // payment URL, handed to a PdfDownloadTask built with the activity and 0.
                a.binding.loadingView.show();
                AsyncTask task =
                        new PdfDownloadTask(a, 0);
                String[] urls = new String[1];
                urls[0] = a.pendingOrder.getPaymentUrl();
                task.execute(urls);
                break;
            }
        }
    }
}
