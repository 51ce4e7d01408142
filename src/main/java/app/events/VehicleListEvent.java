/*
 * Event holding a raw List from a PlaceholderMarker source, kept by reference; result code fixed
 * at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class VehicleListEvent extends BaseEvent {

    public final List vehicles;

    public VehicleListEvent(final PlaceholderMarker eventSource, final List vehicles) {
        super(eventSource, 6);
        this.vehicles = vehicles;
    }

}
