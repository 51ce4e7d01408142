/*
 * Handles clicks on the vehicle valuation items, reaching the activity through the binding
 * callback host. Action 0 tracks "buy", action 1 opens the search sheet with the current vehicle,
 * and any other value tracks "change".
 */
package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.VehicleModelValueActivity;

public final class VehicleValueClickListener implements View.OnClickListener {
    public final VehicleModelBindingCallback host;
    public final int action;

    public VehicleValueClickListener(VehicleModelBindingCallback vehicleModelBindingCallback, int i) {
        this.action = i;
        this.host = vehicleModelBindingCallback;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                // host.activity is the VehicleModelValueActivity in every case.
                VehicleModelValueActivity activity = this.host.activity;
                AnalyticsTracker.getInstance(activity).trackDetailed(activity.tag, "car-valuation", "click", "buy", null, false);
                return;
            case 1:
                VehicleModelValueActivity activity2 = this.host.activity;
                // The sheet is shown with the activity as its host and with the activity's
                // currentVehicle.
                activity2.searchSheet.show(activity2, activity2.currentVehicle);
                return;
            default:
                VehicleModelValueActivity activity3 = this.host.activity;
                // Only analytics here: the exchange button, wired with action 2, gets no other
                // behaviour from this listener.
                AnalyticsTracker.getInstance(activity3).trackDetailed(activity3.tag, "car-valuation", "click", "change", null, false);
                return;
        }
    }
}
