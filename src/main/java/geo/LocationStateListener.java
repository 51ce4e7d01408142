package geo;

import android.location.Location;

/** Receives the device's location updates (ClusterMapActivity moves its map to them). */
public interface LocationStateListener {
    void onLocationUpdate(Location location);
}
