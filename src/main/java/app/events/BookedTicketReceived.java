/*
 * Event holding a BookedTicket for a CancelMonthlyRequest source, always built with requirement 6
 * for BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookedTicket;

public final class BookedTicketReceived extends BaseEvent {
    public final BookedTicket ticket;

    public BookedTicketReceived(CancelMonthlyRequest holder, BookedTicket ticket) {
        super(holder, 6);
        this.ticket = ticket;
    }
}
