package app.ui2;

import android.content.DialogInterface;

import br.com.dormerix.zonaazul.utils.MetricsUtils;

/**
 * On any button press, clears the alarm of the activation (timestamp) and its notification
 * (requestCode), then closes the dialog.
 */
public final class DialogResultListener implements DialogInterface.OnClickListener {
    public final BaseMainActivity activity;
    public final long timestamp;
    public final int requestCode;

    public DialogResultListener(BaseMainActivity baseMainActivity, long timestamp, int requestCode) {
        this.activity = baseMainActivity;
        this.timestamp = timestamp;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int requestCode = this.requestCode;
        MetricsUtils.clearActivationAlarm(this.activity, this.timestamp, requestCode, true);
        // A null dialog is tolerated, and the timer is still cancelled.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
