/*
 * Handles the two buttons of a SendMailActivity, with id 0 closing the screen and every other id
 * submitting the typed email. On submit, the activity's own launch intent is filled with the
 * email, the receipt type, one id and the monthly receipt id, and then returned as the result.
 * When the input is invalid, a message is shown and the screen stays open.
 */
package app.ui2;

import android.view.View;

import br.com.dormerix.zonaazul.activity.SendMailActivity;
import br.com.dormerix.zonaazul.utils.ValidationUtils;

public final class SendMailClickListener implements View.OnClickListener {
    public final SendMailActivity activity;
    public final int classId;

    public SendMailClickListener(SendMailActivity sendMailActivity, int i) {
        this.classId = i;
        this.activity = sendMailActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any id other than 0 is treated as the send button.
        switch (this.classId) {
            case 0:
                int i = SendMailActivity.DEFAULT_INT;
                SendMailActivity sendMailActivity = this.activity;
                sendMailActivity.finish();
                // The exit transition is applied after finish, so it runs as the screen closes.
                sendMailActivity.applyExitTransition();
                return;
            default:
                SendMailActivity sendMailActivity2 = this.activity;
                // The input's valid flag decides the branch and is not re-checked here, so its
                // state when the button is clicked is used.
                if (sendMailActivity2.binding.input.valid) {
                    sendMailActivity2.getIntent().putExtra("email", sendMailActivity2.binding.input.getText());
                    sendMailActivity2.getIntent().putExtra("receiptType", sendMailActivity2.receiptType);
                    long orderId = sendMailActivity2.orderId;
                    // orderId takes precedence over couponId. With orderId 5 and couponId 9 only
                    // orderId is sent, and when both are negative neither extra is added.
                    if (orderId >= 0) {
                        sendMailActivity2.getIntent().putExtra("orderId", orderId);
                    } else {
                        long couponId = sendMailActivity2.couponId;
                        if (couponId >= 0) {
                            sendMailActivity2.getIntent().putExtra("couponId", couponId);
                        }
                    }
                    // The monthly receipt id is added in every valid case, whichever id was sent.
                    sendMailActivity2.getIntent().putExtra("monthly_receipts", sendMailActivity2.monthlyReceiptId);
                    // -1 is Activity.RESULT_OK. The intent that launched the screen is returned as
                    // the result, so any extras it already held go back as well.
                    sendMailActivity2.setResult(-1, sendMailActivity2.getIntent());
                    sendMailActivity2.finish();
                } else {
                    ValidationUtils.showMessage(0, sendMailActivity2, "Verifique se o email foi digitado corretamente.", sendMailActivity2.tag);
                }
                return;
        }
    }
}
