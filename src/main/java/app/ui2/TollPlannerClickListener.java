package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.jalravo.bhz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import requests.TollCalculationRequest;

/**
 * Toll planner clicks; actions 0 to 2 handle support, axles and swap, and anything higher
 * calculates.
 */
public final class TollPlannerClickListener implements View.OnClickListener {
    public final TollPlannerActivity activity;
    public final int action;

    public TollPlannerClickListener(TollPlannerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.openHelpCenter("TOLL", "TOLL");
                activity.playEnterAnimation();
                break;
            case 1:
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "toll", "click", "trailer-selection", null, false);
                activity.axleSelector.show(activity, activity.tollVehicle);
                break;
            case 2: {
                // Swap the first two entries
                AddressSearchResult first = activity.stops.get(0);
                AddressSearchResult second = activity.stops.get(1);
                // The swap is skipped only when both ends are empty; one empty slot still moves to
                // the other position.
                if (first != null || second != null) {
                    activity.stops.set(0, second);
                    activity.stops.set(1, first);
                    // Refreshes just positions 0 and 1, which are the only rows changed.
                    activity.stopsAdapter.notifyItemRangeChanged(0, 2);
                }
                break;
            }
            default: {
                // Calculate
                AnalyticsTracker.getInstance(activity).logSimpleEvent("calculate_toll");
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "toll", "click", "calculate", null, false);
                AddressSearchResult origin = activity.stops.get(0);
                List<AddressSearchResult> stops = activity.stops;
                // Destination is the last stop, so with two stops the loop below adds no
                // waypoints.
                AddressSearchResult destination = stops.get(stops.size() - 1);
                if (origin != null && destination != null) {
                    activity.binding.stopsView.collapse();
                    activity.tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_calculator, activity);
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag);
                    AnalyticsTracker.getInstance(activity).logSimpleEvent("calculate_toll");
                    StringBuilder waypoints = null;
                    if (activity.stops.size() > 2) {
                        // Intermediate stops are joined with "|"
                        for (int i = 1; i < activity.stops.size() - 1; i++) {
                            String address;
                            if (activity.stops.get(i) != null && activity.stops.get(i).getFullAddress() != null) {
                                address = activity.stops.get(i).getFullAddress().toString();
                            } else {
                                address = null;
                            }
                            if (address != null) {
                                if (waypoints == null) {
                                    waypoints = new StringBuilder(address);
                                } else {
                                    waypoints.append("|");
                                    waypoints.append(address);
                                }
                            }
                        }
                    }
                    String waypointsText = waypoints != null ? waypoints.toString() : null;
                    String originText = origin.fullAddress.toString();
                    String destinationText = destination.fullAddress.toString();
                    Integer axles = activity.tollVehicle.getAxls();
                    TollCalculationRequest request = new TollCalculationRequest();
                    request.origin = originText;
                    request.destination = destinationText;
                    request.waypoints = waypointsText;
                    request.axles = axles;
                    activity.tollRequest = request;
                    // Kept on the activity as well as posted, so the response handler can match
                    // it.
                    EventBus.getDefault().post(activity.tollRequest);
                }
                break;
            }
        }
    }
}
