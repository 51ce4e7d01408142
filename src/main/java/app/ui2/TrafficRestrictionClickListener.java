/*
 * Handles taps on a traffic restriction screen, with the kind picking the action. The actions are
 * the help center for this topic, the vehicle picker or registration, toggling the alert switch,
 * or opening the restriction search. Each case reads the activity's own fields at tap time.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;


public final class TrafficRestrictionClickListener implements View.OnClickListener {
    public final int kind;
    public final TrafficRestrictionActivity activity;

    public TrafficRestrictionClickListener(TrafficRestrictionActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                int i = TrafficRestrictionActivity.DEFAULT_CODE;
                activity.openHelpCenter("TRAFFIC_RESTRICTION", null);
                break;
            case 1:
                int i1 = TrafficRestrictionActivity.DEFAULT_CODE;
                // A selected vehicle opens the picker sheet and logs a car-selector click under
                // the activity's tag. With none, the user is sent to register a vehicle.
                if (activity.vehicle != null) {
                    activity.vehicleBottomSheet.showVehicles();
                    AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "", "click", "car-selector", null, false);
                } else {
                    activity.openVehicleRegister();
                }
                break;
            case 2:
                // A tap on the alert row flips its switch; the switch's own listener sends the
                // change.
                activity.binding.alert.toggle();
                break;
            default:
                int i2 = TrafficRestrictionActivity.DEFAULT_CODE;
                activity.getClass();
                Intent intent = new Intent(activity, TrafficRestrictionSearchActivity.class);
                // Any kind above 2 lands here. The search screen receives the current status and
                // today's restriction as extras, and the open transition is applied after the
                // start call.
                intent.putExtra("currentStatus", activity.trafficStatus);
                intent.putExtra("trafficRestrictionToday", activity.today);
                activity.startActivity(intent);
                activity.applyOpenTransition();
                break;
        }
    }
}
