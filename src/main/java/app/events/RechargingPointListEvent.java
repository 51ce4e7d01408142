/*
 * Success event carrying an untyped List of items. The BusinessCardBodyHolder request is kept as
 * the source, and the code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class RechargingPointListEvent extends BaseEvent {
    public final List items;

    public RechargingPointListEvent(final BusinessCardBodyHolder ref, final List items) {
        super(ref, 6);
        this.items = items;
    }
}
