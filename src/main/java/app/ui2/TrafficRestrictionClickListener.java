package app.ui2;

import android.content.Intent;
import android.view.View;

import app.analytics.AnalyticsTracker;

import br.com.dormerix.zonaazul.activity.TrafficRestrictionActivity;
import br.com.dormerix.zonaazul.activity.TrafficRestrictionSearchActivity;
import br.com.dormerix.zonaazul.utils.DelayUtils;

import tasks.ToggleTask;

/**
 * Click handler for the traffic restriction screen; kind picks help, the vehicle selector, the
 * expand toggle, or search.
 */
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
                activity.openHelp("TRAFFIC_RESTRICTION", null);
                break;
            case 1:
                int i1 = TrafficRestrictionActivity.DEFAULT_CODE;
                // With no selected vehicle the sheet has nothing to show, so the user is sent to
                // register one instead.
                if (activity.selectedVehicle != null) {
                    activity.vehicleBottomSheet.show();
                    AnalyticsTracker.getInstance(activity).trackEvent(activity.screenName, "", "click", "car-selector", null, false);
                } else {
                    activity.openVehicleRegister();
                }
                break;
            case 2:
                // Toggles between GONE and VISIBLE; an INVISIBLE view becomes GONE on the first
                // click.
                View expandableContent = activity.binding.expandableContent;
                expandableContent.setVisibility(expandableContent.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                // Read after the toggle, so open reflects the new state used for binding and the
                // delayed task.
                final boolean open = activity.binding.expandableContent.getVisibility() == View.VISIBLE;
                activity.binding.setExpanded(open);
                // The follow-up task runs after 100 ms when opening and 300 ms when closing.
                DelayUtils.runDelayed(activity, new ToggleTask(activity, open, 4), open ? 100 : 300, false);
                break;
            default:
                int i2 = TrafficRestrictionActivity.DEFAULT_CODE;
                activity.getClass();
                // Search receives the current status and today's data as extras.
                Intent intent = new Intent(activity, TrafficRestrictionSearchActivity.class);
                intent.putExtra("currentStatus", activity.trafficStatus);
                intent.putExtra("trafficRestrictionToday", activity.today);
                activity.startActivity(intent);
                activity.onActivityStarted();
                break;
        }
    }
}
