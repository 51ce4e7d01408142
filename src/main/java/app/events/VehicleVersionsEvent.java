/*
 * Success reply to a VehicleVersionsRequest holding the returned untyped entries list, with fixed
 * code 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class VehicleVersionsEvent extends BaseEvent {
    public final List entries;

    public VehicleVersionsEvent(VehicleVersionsRequest source, List entries) {
        super(source, 6);
        this.entries = entries;
    }
}
