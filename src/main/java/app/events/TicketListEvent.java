/*
 * Event holding a raw List from a MagazineDetailContext source, kept by reference; result code
 * fixed at 6.
 */
package app.events;

import base.BaseEvent;
import java.util.List;

public final class TicketListEvent extends BaseEvent {

    public final List tickets;

    public TicketListEvent(final MagazineDetailContext eventSource, final List tickets) {
        super(eventSource, 6);
        this.tickets = tickets;
    }

}
