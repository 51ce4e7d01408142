package app.ui2;

import android.location.Location;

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
        // Kind 0 expects an ActivationActivity, any other kind a ClusterMapActivity; a mismatched
        // activity throws on the cast.
        switch (this.kind) {
            case 0:
                ActivationActivity activationActivity = (ActivationActivity) this.activity;
                // Nothing happens until the map exists; the location is then dropped, not queued.
                if (activationActivity.googleMap != null) {
                    // Visibility 0 is VISIBLE and 8 is GONE; the map replaces the placeholder the
                    // first time it is not yet visible.
                    if (activationActivity.activationViews == null || activationActivity.activationViews.mapView == null || activationActivity.activationViews.mapView.getVisibility() != 0) {
                        if (activationActivity.activationViews != null && activationActivity.activationViews.mapView != null) {
                            activationActivity.activationViews.mapView.setVisibility(0);
                        }
                        if (!(activationActivity.activationViews == null || activationActivity.activationViews.placeholderView == null)) {
                            activationActivity.activationViews.placeholderView.setVisibility(8);
                        }
                        if (!(activationActivity.activationViews == null || activationActivity.activationViews.controlsView == null)) {
                            activationActivity.activationViews.controlsView.setVisibility(0);
                        }
                    }
                    Location currentLocation = this.location;
                    // Accuracy and the pending flag are recorded before the camera moves.
                    activationActivity.lastAccuracy = currentLocation.getAccuracy();
                    activationActivity.locationPending2 = true;
                    CameraUpdate updateLatLng = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), this.zoom);
                    // The map is checked again before moving, although it was already tested
                    // above.
                    if (activationActivity.googleMap != null) {
                        activationActivity.googleMap.moveCamera(updateLatLng);
                        return;
                    }
                    return;
                }
                return;
            default:
                ClusterMapActivity clusterMapActivity = (ClusterMapActivity) this.activity;
                if (clusterMapActivity.googleMap != null) {
                    // Unlike the activation path, these bindings are assumed non-null.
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
