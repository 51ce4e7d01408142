/*
 * Handles clicks for several controls of the activation screen with one listener type. Each
 * instance carries an action code fixed at construction, and onClick switches on it to open the
 * heat map, refresh zone types, recenter the map on the last known location, or refresh and log a
 * search. Everything it reads or changes lives on the ActivationActivity it holds.
 */
package app.ui2;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.databinding.ActivationSummaryBinding;
import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.HeatMapActivity;
import app.location.BookingDashboardPresenter;

public final class ActivationClickListener implements View.OnClickListener {

    /**
     * Action code: 0 opens the heat map, 1 and 3 pass null to updateZoneTypes, 2 recenters, and
     * any other value, such as 4 or -1, takes the default branch.
     */
    public final int action;
    public final ActivationActivity activity;

    public ActivationClickListener(ActivationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stays null; it is the fallback handed to centerMapOn if the second getBoundsHelper
        // lookup returns null.
        Location location = null;
        ActivationActivity activity = this.activity;
        switch (action) {
            case 0: {
                activity.startActivity(new Intent(activity, HeatMapActivity.class));
                activity.applyOpenTransition();
                break;
            }
            case 1: {
                activity.updateZoneTypes(null);
                break;
            }
            case 2: {
                // The check does not prompt for the permission itself; when it is denied, the
                // explicit prompt in the else branch is shown instead.
                if (activity.checkLocationPermission()) {
                    BookingDashboardPresenter presenter = activity.getBoundsHelper();
                    // Recentering happens only when a last location is known; otherwise the click
                    // does nothing.
                    if ((presenter != null ? presenter.lastLocation : null) != null) {
                        activity.setHasSelectedLocation(false);
                        activity.setSelectedLocation(null);
                        BookingDashboardPresenter current = activity.getBoundsHelper();
                        ActivationActivity.centerMapOn(activity, current != null ? current.lastLocation : location);
                        ActivationSummaryBinding views = activity.getActivationViews();
                        if (views != null) {
                            // The recenter button shows as active while the map follows the user.
                            views.recenterButton.setActivated(true);
                            View overlay = views.distanceWarning;
                            if (overlay != null) {
                                // 8 is View.GONE, so the warning is removed from layout, not just
                                // made invisible.
                                overlay.setVisibility(8);
                            }
                        }
                    }
                } else {
                    activity.requestLocationPermission();
                }
                break;
            }
            case 3: {
                activity.updateZoneTypes(null);
                AnalyticsTracker.getInstance(activity).logAction("search");
                break;
            }
            default: {
                // Unlike actions 1 and 3, the default branch passes the activity's prepared
                // locations instead of null.
                activity.updateZoneTypes(activity.getPrepareLocations());
                break;
            }
        }
    }
}
