/*
 * Clears the presenter's GPS-dialog flag when that dialog is cancelled, so getInstance can prompt
 * again.
 */
package app.location;

import android.content.DialogInterface;

public final class LocationDialogCancelListener implements DialogInterface.OnCancelListener {
    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        BookingDashboardPresenter.gpsDialogShown = false;
    }
}
