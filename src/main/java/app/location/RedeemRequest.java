/*
 * Holds deferred tasks posted to handlers, where the action code decides how target and argument
 * are cast and what flag means. Action 0 runs a Places autocomplete query for the presenter,
 * limited to Brazil and tied to the city bounds; action 2 reveals the activation screen's content
 * and moves its map to a location; action 3 opens the redeem-code screen; any other code centres
 * the cluster map, optionally dropping a pin. The two constructors differ only in parameter order.
 */
package app.location;

import android.content.Intent;
import android.location.Location;
import android.view.View;

import br.com.dormerix.zonaazul.activity.ActivationActivity;
import br.com.dormerix.zonaazul.activity.RedeemCodeActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import app.databinding.ActivationSummaryBinding;

import app.ui2.BaseActivity;
import app.ui2.ClusterMapActivity;


public final class RedeemRequest implements Runnable {
    // Selects which deferred task this runnable performs.
    public final int action;
    /**
     * Meaning depends on action: bias instead of restriction (0), location-pending state (2), the
     * "push" extra (3), pin and wider zoom (other codes).
     */
    public final boolean flag;
    public final Object target;
    /**
     * Query text, Location or redeem code string, matching the action.
     */
    public final Object argument;

    public RedeemRequest(Object obj, Object obj2, boolean z, int i) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
        this.flag = z;
    }

    /**
     * Same fields with flag before argument; scheduleSearch builds its request with this form.
     */
    public RedeemRequest(Object obj, boolean z, Object obj2, int i) {
        this.action = i;
        this.target = obj;
        this.flag = z;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Object obj = this.target;
        switch (i) {
            case 0:
                BookingDashboardPresenter bookingDashboardPresenter = (BookingDashboardPresenter) obj;
                CharSequence query = (CharSequence) this.argument;
                // Without Places initialised the query is dropped without any callback.
                if (Places.isInitialized()) {
                    LatLngBounds searchBounds = bookingDashboardPresenter.getSearchBounds();
                    RectangularBounds rectangularBounds = null;
                    RectangularBounds rectangularBounds2;
                    // Null bounds leave both bias and restriction unset, so only the country
                    // filter applies.
                    if (searchBounds != null) {
                        rectangularBounds2 = RectangularBounds.newInstance(searchBounds);
                    } else {
                        rectangularBounds2 = null;
                    }
                    // With the flag set, the city bounds only bias the results instead of restricting them.
                    if (this.flag) {
                        rectangularBounds = rectangularBounds2;
                        rectangularBounds2 = null;
                    }
                    // At most one of bias and restriction is set; success and failure of the task
                    // both go to the same PredictionsCallback.
                    FindAutocompletePredictionsRequest build = FindAutocompletePredictionsRequest.builder().setLocationBias(rectangularBounds).setLocationRestriction(rectangularBounds2).setCountries("br").setQuery(query.toString()).build();
                    Task<FindAutocompletePredictionsResponse> findAutocompletePredictions = bookingDashboardPresenter.placesClient.findAutocompletePredictions(build);
                    PredictionsCallback callback = new PredictionsCallback();
                    findAutocompletePredictions.addOnSuccessListener(TaskExecutors.MAIN_THREAD, callback);
                    findAutocompletePredictions.addOnFailureListener(callback);
                    return;
                }
                return;
            // action 1 was an Intercom Nexus client connect (library internal); the SDK has its own
            case 2:
                ActivationActivity activationActivity = (ActivationActivity) obj;
                Location location = (Location) this.argument;
                ActivationSummaryBinding activationViews = activationActivity.getActivationViews();
                View contentView;
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; the panels are switched only
                // when the content panel is not already visible, and each binding lookup is
                // null-checked.
                if (activationViews == null || (contentView = activationViews.contentPanel) == null || contentView.getVisibility() != 0) {
                    ActivationSummaryBinding activationViews2 = activationActivity.getActivationViews();
                    if (activationViews2 != null) {
                        View contentView2 = activationViews2.contentPanel;
                        if (contentView2 != null) {
                            contentView2.setVisibility(0);
                        }
                    }
                    ActivationSummaryBinding activationViews3 = activationActivity.getActivationViews();
                    if (activationViews3 != null) {
                        View loadingView = activationViews3.placeholderPanel;
                        if (loadingView != null) {
                            loadingView.setVisibility(8);
                        }
                    }
                    ActivationSummaryBinding activationViews4 = activationActivity.getActivationViews();
                    if (activationViews4 != null) {
                        View actionsView = activationViews4.recenterButton;
                        if (actionsView != null) {
                            actionsView.setVisibility(0);
                        }
                    }
                }
                // Zoom comes from the launching intent, 17 when the extra is absent.
                float floatExtra = activationActivity.getIntent().getFloatExtra("MAP_ZOOM_EXTRA", 17.0f);
                activationActivity.setLocationPending(this.flag);
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), floatExtra);
                GoogleMap googleMap = activationActivity.getGoogleMap();
                // When the map is not ready the camera stays put, but animateShake(false) still
                // runs.
                if (googleMap != null) {
                    googleMap.animateCamera(cameraUpdate);
                }
                activationActivity.animateShake(false);
                return;
            case 3:
                BaseActivity baseActivity = (BaseActivity) obj;
                String str = (String) this.argument;
                Intent intent = new Intent(baseActivity, RedeemCodeActivity.class);
                intent.putExtra("SCHEME_LAUNCHER_REDEEM", str);
                intent.putExtra("push", this.flag);
                // The redeem screen's result comes back under request code 340.
                baseActivity.startActivityForResult(intent, 340);
                baseActivity.transitionFromTop();
                return;
            default:
                ClusterMapActivity clusterMapActivity = (ClusterMapActivity) obj;
                Location location2 = (Location) this.argument;
                // Panels change only when the filter panel is hidden: filter and content become
                // visible and the sort panel is gone.
                if (clusterMapActivity.binding.filterPanel.getVisibility() != 0) {
                    clusterMapActivity.binding.filterPanel.setVisibility(0);
                    clusterMapActivity.binding.sortPanel.setVisibility(8);
                    clusterMapActivity.binding.contentState.setVisibility(0);
                }
                // Default zoom is 13 with flag set and 17 otherwise, e.g. flag true and no
                // MAP_ZOOM_EXTRA gives 13.
                float floatExtra2 = clusterMapActivity.getIntent().getFloatExtra("MAP_ZOOM_EXTRA", this.flag ? 13.0f : 17.0f);
                // Both existing markers are removed first, so only the new pin marks the location.
                if (this.flag) {
                    LatLng latLng = new LatLng(location2.getLatitude(), location2.getLongitude());
                    Marker userMarker = clusterMapActivity.userMarker;
                    if (userMarker != null) {
                        userMarker.remove();
                    }
                    Marker pinMarker = clusterMapActivity.pinMarker;
                    if (pinMarker != null) {
                        pinMarker.remove();
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    clusterMapActivity.pinMarker = clusterMapActivity.googleMap.addMarker(markerOptions);
                }
                CameraUpdate cameraUpdate2 = CameraUpdateFactory.newLatLngZoom(new LatLng(location2.getLatitude(), location2.getLongitude()), floatExtra2);
                clusterMapActivity.googleMap.animateCamera(cameraUpdate2);
                return;
        }
    }
}
