/*
 * Event holding a raw List from a MagazineListContext source, kept by reference; the result code
 * given to BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class ServiceListEvent extends BaseEvent {

    public final List services;

    public ServiceListEvent(final MagazineListContext eventSource, final List services) {
        super(eventSource, 6);
        this.services = services;
    }

}
