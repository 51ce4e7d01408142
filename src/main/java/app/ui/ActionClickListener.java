/*
 * Dispatches a click on an action code, using a target and three arguments fixed at construction.
 * Every code falls to the default branch. That branch treats the target as a plate dialog and,
 * while its plate view is showing, returns the vehicle, plate, brand and type to the caller as a
 * result and closes the dialog.
 */
package app.ui;

import android.view.View;

import br.com.dormerix.zonaazul.activity.dialog.VehiclePlateDialog;
import br.com.dormerix.zonaazul.model.VehicleBrand;

import app.analytics.AnalyticsTracker;


public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target, arg1, arg2, arg3;

    /**
     * The arguments are untyped, so a wrong type passed here only fails as a ClassCastException at
     * click time.
     */
    public ActionClickListener(Object target, Object arg1, Object arg2, Object arg3, int action) {
        this.action = action;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // action 0 was media3's PlayerControlView track-selection click (library internal); the library has its own
            default: {
                VehiclePlateDialog dialog = (VehiclePlateDialog) this.target;
                String plate = (String) this.arg1;
                VehicleBrand brand = (VehicleBrand) this.arg2;
                String type = (String) this.arg3;
                // Clearing plateVisible below makes this a one-shot guard, so further clicks
                // before the dialog closes do nothing.
                if (dialog.plateVisible) {
                    if (dialog.addVehicle) {
                        AnalyticsTracker.getInstance(dialog).trackEvent(dialog.getScreenName(), "add-vehicle", "plate-modal", "continuar", null, false);
                    }
                    dialog.plateVisible = false;
                    dialog.getIntent().putExtra("VEHICLE_EXTRA", dialog.vehicle);
                    dialog.getIntent().putExtra("VEHICLE_PLATE_EXTRA", plate);
                    dialog.getIntent().putExtra("VEHICLE_BRAND_EXTRA", brand);
                    dialog.getIntent().putExtra("VEHICLE_TYPE_EXTRA", type);
                    // -1 is Activity.RESULT_OK.
                    dialog.setResult(-1, dialog.getIntent());
                    dialog.finish();
                }
                break;
            }
        }
    }
}
