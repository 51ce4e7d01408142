/*
 * Runs one of two actions on the restriction screen, picked by kind; both reach the activity only
 * through the reference passed in. The dialog branch wires its yes button to
 * TrafficRestrictionDialogListener kind 0 and its no button to CancelClickListener kind 9, so what
 * each answer does lives in those listeners.
 */
package app.ui2;

import android.app.Dialog;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.utils.AppUtils;
import br.com.jalravo.bhz.R;

/**
 * Kind 0 refreshes the restriction status. Any other kind asks for exact alarm permission.
 */
public final class TrafficRestrictionScreenTask implements Runnable {
    public final int kind;
    public final TrafficRestrictionActivity activity;

    public TrafficRestrictionScreenTask(TrafficRestrictionActivity trafficRestrictionActivity, int i) {
        this.kind = i;
        this.activity = trafficRestrictionActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TrafficRestrictionActivity trafficRestrictionActivity = this.activity;
        switch (i) {
            case 0:
                {
                    int stable = TrafficRestrictionActivity.DEFAULT_CODE;
                    // Repeats every second while a restriction period runs, so the countdown and
                    // the status follow the clock.
                    trafficRestrictionActivity.refreshRestrictionStatus(false);
                    return;
                }
            default:
                {
                    int stable = TrafficRestrictionActivity.DEFAULT_CODE;
                    Dialog dialog = AppUtils.dialogBuilder(trafficRestrictionActivity)
                            .setTitle(R.string.global_dialog_warning_title)
                            .setMessage(R.string.alarm_permission_request_dialog)
                            .setPositiveButton(R.string.global_yes, new TrafficRestrictionDialogListener(trafficRestrictionActivity, 0))
                            .setNeutralButton(R.string.global_no, new CancelClickListener(9)).create();
                    // The dialog is built either way but shown only while the activity is not
                    // finishing, since showing a dialog on a closing activity's window fails.
                    if (!trafficRestrictionActivity.isFinishing()) {
                        dialog.show();
                    }
                    return;
                }
        }
    }
}
