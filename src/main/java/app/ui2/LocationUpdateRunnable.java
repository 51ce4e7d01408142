/*
 * Centers a map on a stored location at a stored zoom. Kind 0 treats the activity as an
 * ActivationActivity and any other kind as a ClusterMapActivity. The cast fails if kind does not
 * match the activity passed in. Both branches do nothing while the map is null. Otherwise they
 * first make the map panel visible, hiding the placeholder and showing the content when the panel
 * was not already visible, and then move the camera without animation.
 */
package app.ui2;

import android.location.Location;

import app.databinding.ActivationSummaryBinding;
import br.com.dormerix.zonaazul.activity.ActivationActivity;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class LocationUpdateRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;
    public final Location location;
    public final float zoom;

    public LocationUpdateRunnable(BaseActivity baseActivity, Location location, float zoom, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.location = location;
        this.zoom = zoom;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ActivationActivity activationActivity = (ActivationActivity) this.activity;
                if (activationActivity.getGoogleMap() != null) {
                    ActivationSummaryBinding views = activationActivity.getActivationViews();
                    // The block runs when the views or the map panel are missing, or when the
                    // panel is not VISIBLE (0). Each view is then null-checked on its own, so
                    // missing views are skipped and the camera still moves.
                    if (views == null || views.mapPanel == null || views.mapPanel.getVisibility() != 0) {
                        if (views != null && views.mapPanel != null) {
                            views.mapPanel.setVisibility(0);
                        }
                        if (!(views == null || views.placeholderPanel == null)) {
                            // 8 is View.GONE, which hides the placeholder.
                            views.placeholderPanel.setVisibility(8);
                        }
                        if (!(views == null || views.contentPanel == null)) {
                            views.contentPanel.setVisibility(0);
                        }
                    }
                    Location currentLocation = this.location;
                    // The accuracy and pending flag are recorded before the camera moves.
                    activationActivity.setLastAccuracy(currentLocation.getAccuracy());
                    activationActivity.setLocationPending(true);
                    CameraUpdate updateLatLng = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), this.zoom);
                    // The map is checked again before use, after the earlier check and the view
                    // updates.
                    if (activationActivity.getGoogleMap() != null) {
                        activationActivity.getGoogleMap().moveCamera(updateLatLng);
                        return;
                    }
                    return;
                }
                return;
            default:
                ClusterMapActivity clusterMapActivity = (ClusterMapActivity) this.activity;
                if (clusterMapActivity.googleMap != null) {
                    // In this branch the binding panels are not null-checked. filterPanel not
                    // being VISIBLE triggers the same show-map, hide-other, show-content switch.
                    if (clusterMapActivity.binding.filterPanel.getVisibility() != 0) {
                        clusterMapActivity.binding.filterPanel.setVisibility(0);
                        clusterMapActivity.binding.sortPanel.setVisibility(8);
                        clusterMapActivity.binding.contentState.setVisibility(0);
                    }
                    Location currentLocation2 = this.location;
                    clusterMapActivity.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation2.getLatitude(), currentLocation2.getLongitude()), this.zoom));
                    return;
                }
                return;
        }
    }
}
