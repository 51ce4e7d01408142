package app.ui2;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.databinding.ActivationViews;
import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.HeatMapActivity;
import app.location.BookingDashboardPresenter;

/**
 * One listener class serves several buttons, and the action index chosen at construction selects
 * the behaviour.
 */
public final class ActivationClickListener implements View.OnClickListener {

    public final int action;
    public final ActivationActivity activity;

    public ActivationClickListener(ActivationActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Location location = null;
        ActivationActivity activity = this.activity;
        // Action 0 opens the heat map, 1 opens search with no prior result, 2 recenters on the
        // user, 3 opens search and logs it, and any other value reopens the last search result.
        switch (action) {
            case 0: {
                int i = ActivationActivity.DEFAULT_MODE;
                activity.startActivity(new Intent(activity, HeatMapActivity.class));
                activity.applyForwardTransition();
                break;
            }
            case 1: {
                int i = ActivationActivity.DEFAULT_MODE;
                activity.openSearch(null);
                break;
            }
            case 2: {
                int i = ActivationActivity.DEFAULT_MODE;
                // Passing false appears to check the permission without prompting; when it is
                // denied, the explicit prompt in the else branch is shown instead.
                if (activity.checkLocationPermission(false)) {
                    BookingDashboardPresenter presenter = activity.locationPresenter;
                    // Recentering only happens once the presenter already holds a fix; with no
                    // location known, a click does nothing at all.
                    if ((presenter != null ? presenter.currentLocation : null) != null) {
                        // The flag is cleared before the camera moves, so the programmatic move is
                        // not taken for a user pan.
                        activity.mapMovedByUser = false;
                        activity.clearSelectedMarker();
                        activity.setLocationButtonActive(true);
                        BookingDashboardPresenter current = activity.locationPresenter;
                        // The presenter is read again rather than reused. If it became null in
                        // between, the fallback passes the local location, which is always null.
                        activity.centerMapOn(current != null ? current.currentLocation : location, true);
                        ActivationViews views = activity.activationViews;
                        if (views != null) {
                            View overlay = views.locationOverlay;
                            if (overlay != null) {
                                // 8 is View.GONE, so the overlay is hidden and takes no layout
                                // space.
                                overlay.setVisibility(8);
                            }
                        }
                    }
                } else {
                    activity.showLocationPermissionPrompt();
                }
                break;
            }
            case 3: {
                int i = ActivationActivity.DEFAULT_MODE;
                activity.openSearch(null);
                AnalyticsTracker.getInstance(activity).logAction("search");
                break;
            }
            default: {
                int i = ActivationActivity.DEFAULT_MODE;
                activity.openSearch(activity.lastSearchResult);
                break;
            }
        }
    }
}
