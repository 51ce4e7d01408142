/*
 * Serves as a dialog click listener for BaseActivity screens, where the action code picks the
 * behaviour. Action 0 is the GPS dialog's yes button: it opens the system location settings with
 * request code 1234 and clears the presenter's dialog flag. Other codes handle a denied
 * notification prompt by finishing the activity, a finished survey, store and version alerts, and
 * a refused location prompt; any other code opens location settings with request code 141.
 */
package app.location;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Date;

import app.ui2.BaseActivity;

public final class LocationSettingsClickListener implements DialogInterface.OnClickListener {
    // Selects which dialog action this listener performs.
    public final int action;
    public final BaseActivity activity;

    public LocationSettingsClickListener(BaseActivity baseActivity, int i) {
        this.action = i;
        this.activity = baseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity baseActivity = this.activity;
        switch (this.action) {
            case 0:
                baseActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1234);
                BookingDashboardPresenter.gpsDialogShown = false;
                return;
            case 1:
                baseActivity.onNotificationDenied();
                dialogInterface.dismiss();
                baseActivity.finish();
                return;
            case 2:
                baseActivity.onSurveyDone();
                return;
            case 3:
                baseActivity.openStoreListing();
                return;
            case 4:
                baseActivity.saveVersionAlertTime();
                dialogInterface.dismiss();
                return;
            case 5:
                baseActivity.saveVersionAlertTime();
                baseActivity.openStoreListing();
                return;
            case 6:
                // Drops the activity's reference to its location dialog before the dialog is
                // dismissed.
                baseActivity.locationDialog = null;
                long time = new Date().getTime();
                // Records when location was refused, as milliseconds since the epoch.
                baseActivity.getSharedPreferences("PREFERENCES_LOCATION_REQUEST", 0).edit().putLong("refused_location_time", time).apply();
                baseActivity.onLocationDenied();
                dialogInterface.dismiss();
                return;
            default:
                baseActivity.locationDialog = null;
                baseActivity.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 141);
                return;
        }
    }
}
