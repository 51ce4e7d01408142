/*
 * Event holding a BookedTicket for a BookingDispatcher source, always built with requirement 6 for
 * BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;

public final class BookedTicketUpdated extends BaseEvent {
    public final BookedTicket ticket;

    public BookedTicketUpdated(BookingDispatcher holder, BookedTicket ticket) {
        super(holder, 6);
        this.ticket = ticket;
    }
}
