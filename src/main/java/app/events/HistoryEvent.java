/*
 * Event holding a raw List from a VehicleSearchRequest source, kept by reference; result code
 * fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class HistoryEvent extends BaseEvent {

    public final List history;

    public HistoryEvent(final events.VehicleSearchRequest eventSource, final List history) {
        super(eventSource, 6);
        this.history = history;
    }

}
