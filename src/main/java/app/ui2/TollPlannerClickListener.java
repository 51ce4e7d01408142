/*
 * Click listener for the toll planner screen, branching on a fixed action code. The codes open
 * help, show the axis dialog with the current choice, or swap the first two stops. Any other code
 * builds a toll request from the address list, whose first entry is the origin and last the
 * destination, and posts it on the default EventBus.
 */
package app.ui2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import br.com.dormerix.zonaazul.activity.TollPlannerActivity;
import br.com.dormerix.zonaazul.model.AddressSearchResult;
import br.com.jalravo.bhz.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import app.events.ProfileDraft;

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
                activity.applyOpenTransition();
                break;
            case 1:
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "toll", "click", "trailer-selection", null, false);
                activity.axisDialog.show(activity, activity.selectedAxis);
                break;
            case 2: {
                // Swap the first two entries
                AddressSearchResult first = activity.addressList.get(0);
                AddressSearchResult second = activity.addressList.get(1);
                // The list must hold at least two entries or get throws IndexOutOfBoundsException.
                // Two null entries are left alone since swapping changes nothing; a single null is
                // swapped with the other entry.
                if (first != null || second != null) {
                    activity.addressList.set(0, second);
                    activity.addressList.set(1, first);
                    activity.adapter.notifyItemRangeChanged(0, 2);
                }
                break;
            }
            default: {
                // Calculate
                AnalyticsTracker.getInstance(activity).logSimpleEvent("calculate_toll");
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "toll", "click", "calculate", null, false);
                // An empty list throws here; a one-entry list makes origin and destination the
                // same entry.
                AddressSearchResult origin = activity.addressList.get(0);
                List<AddressSearchResult> stops = activity.addressList;
                AddressSearchResult destination = stops.get(stops.size() - 1);
                // A request is built only when both ends are set; otherwise only the two analytics
                // events above are recorded.
                if (origin != null && destination != null) {
                    activity.binding.loadingView.show();
                    // The tag is switched to the calculator screen name before that screen is
                    // tracked, so later events on this tag use it too.
                    activity.tag = AnalyticsTracker.getScreenName(null, R.string.screen_toll_calculator, activity);
                    AnalyticsTracker.getInstance(activity).trackScreen(activity, activity.tag);
                    StringBuilder waypoints = null;
                    // Only indices 1 to size-2 are read, and null entries or addresses are skipped
                    // without leaving empty segments. Example: [A, B, null, C, D] gives waypoints
                    // "B|C".
                    if (activity.addressList.size() > 2) {
                        // Intermediate stops are joined with "|"
                        for (int i = 1; i < activity.addressList.size() - 1; i++) {
                            String address;
                            if (activity.addressList.get(i) != null && activity.addressList.get(i).getFullAddress() != null) {
                                address = activity.addressList.get(i).getFullAddress().toString();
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
                    // With two or fewer entries, or no usable intermediate address, waypoints stay
                    // null rather than becoming an empty string.
                    String waypointsText = waypoints != null ? waypoints.toString() : null;
                    String originText = origin.fullAddress.toString();
                    String destinationText = destination.fullAddress.toString();
                    Integer axles = activity.selectedAxis.getAxls();
                    // The toll lookup reads origin, destination, waypoints and axles from these fields.
                    ProfileDraft request = new ProfileDraft();
                    request.plate = originText;
                    request.model = destinationText;
                    request.color = waypointsText;
                    request.year = axles;
                    // The request is stored on the activity first, and that same stored reference
                    // is what gets posted.
                    activity.requestId = request;
                    EventBus.getDefault().post(activity.requestId);
                }
                break;
            }
        }
    }
}
