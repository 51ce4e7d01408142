/*
 * Event holding a BookingOrder for a BookingOrderEvent request, which is kept as the source; the
 * result code is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;

public final class BookingOrderReceivedEvent extends BaseEvent {
    public final BookingOrder bookingOrder;

    public BookingOrderReceivedEvent(BookingOrderEvent source, BookingOrder bookingOrder) {
        super(source, 6);
        this.bookingOrder = bookingOrder;
    }
}
