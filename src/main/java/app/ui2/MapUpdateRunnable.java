/*
 * Runs one of two map tasks on a ClusterMapActivity, chosen by kind. Kind 0 moves the camera to
 * the pending location. Any other kind reads the camera's current center into lastLocation and
 * fetches pin markers for it while clusters are not ready.
 */
package app.ui2;

import android.location.Location;

public final class MapUpdateRunnable implements Runnable {
    public final int kind;
    public final ClusterMapActivity activity;

    public MapUpdateRunnable(ClusterMapActivity clusterMapActivity, int kind) {
        this.kind = kind;
        this.activity = clusterMapActivity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ClusterMapActivity clusterMapActivity = this.activity;
                clusterMapActivity.moveCameraTo(clusterMapActivity.pendingLocation, false);
                return;
            default:
                ClusterMapActivity clusterMapActivity2 = this.activity;
                // googleMap is dereferenced without a check, so it must already exist for this
                // kind.
                double latitude = clusterMapActivity2.googleMap.getCameraPosition().target.latitude;
                double longitude = clusterMapActivity2.googleMap.getCameraPosition().target.longitude;
                // The Location is built with an empty provider name and carries only latitude and
                // longitude, not accuracy or time.
                Location location = new Location("");
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                clusterMapActivity2.lastLocation = location;
                // Once clustersReady is true, only lastLocation is updated and no fetch is made.
                if (!clusterMapActivity2.clustersReady) {
                    clusterMapActivity2.fetchPinMarkers(location);
                }
                return;
        }
    }
}
