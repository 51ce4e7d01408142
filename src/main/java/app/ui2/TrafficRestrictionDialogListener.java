/*
 * Responds to traffic-restriction dialog buttons by kind: kind 0 only requests exact-alarm
 * permission, kind 1 switches the alert off and then requests that permission, and any other kind
 * switches the alert off and closes the dialog.
 */
package app.ui2;

import android.content.DialogInterface;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.utils.MetricsUtils;

public final class TrafficRestrictionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final TrafficRestrictionActivity activity;

    public TrafficRestrictionDialogListener(TrafficRestrictionActivity trafficRestrictionActivity, int i) {
        this.kind = i;
        this.activity = trafficRestrictionActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        TrafficRestrictionActivity trafficRestrictionActivity = this.activity;
        switch (i2) {
            case 0:
                {
                    MetricsUtils.requestExactAlarmPermission(trafficRestrictionActivity);
                    return;
                }
            case 1:
                // The switch is unchecked and alertsEnabled is cleared together, so the visible
                // toggle and the stored flag agree.
                trafficRestrictionActivity.binding.alert.setChecked(false);
                trafficRestrictionActivity.alertsEnabled = false;
                MetricsUtils.requestExactAlarmPermission(trafficRestrictionActivity);
                return;
            default:
                trafficRestrictionActivity.binding.alert.setChecked(false);
                trafficRestrictionActivity.alertsEnabled = false;
                // Only this branch dismisses the dialog itself, which needs a non-null
                // dialogInterface.
                dialogInterface.dismiss();
                return;
        }
    }
}
