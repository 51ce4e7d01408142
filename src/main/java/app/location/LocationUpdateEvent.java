/*
 * EventBus message carrying each location the presenter delivers; the location may be null.
 */
package app.location;

import android.location.Location;

public final class LocationUpdateEvent {
    public final Location location;

    public LocationUpdateEvent(Location location2) {
        this.location = location2;
    }
}
