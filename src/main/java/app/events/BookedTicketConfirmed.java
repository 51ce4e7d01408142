/*
 * Event holding a BookedTicket for an IdParamsHolder source, always built with requirement 6 for
 * BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;

public final class BookedTicketConfirmed extends BaseEvent {
    public final BookedTicket ticket;

    public BookedTicketConfirmed(IdParamsHolder holder, BookedTicket ticket) {
        super(holder, 6);
        this.ticket = ticket;
    }
}
