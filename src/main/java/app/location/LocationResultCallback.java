/*
 * Passes fused-provider updates to the presenter: each location in a batch goes to handleLocation
 * in order, so, while permission holds, each one empties the listener queue and posts its own
 * LocationUpdateEvent.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

public final class LocationResultCallback extends LocationCallback {
    public final BookingDashboardPresenter manager;

    public LocationResultCallback(BookingDashboardPresenter bookingDashboardPresenter) {
        this.manager = bookingDashboardPresenter;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        for (Location location : locationResult.getLocations()) {
            this.manager.handleLocation(location);
        }
    }
}
