package dialogs;

import android.content.DialogInterface;

import base.InsuranceReceiptClickListener;
import br.com.dormerix.zonaazul.activity.InsuranceReceiptActivity;

/**
 * Dialog buttons of the insurance receipt. Kind 1: the refused-card warning's OK sends the user
 * to pick another payment method.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final InsuranceReceiptActivity activity;
    public final int kind;

    public DialogClickListener(InsuranceReceiptActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            InsuranceReceiptClickListener.startPayment(activity, null);
        }
    }
}
