/*
 * Event carrying a BookingOrder; the ProgressFractionState passed in becomes the source, and the
 * result code is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingOrder;

public final class BookingOrderCreatedEvent extends BaseEvent {
    public final BookingOrder bookingOrder;

    public BookingOrderCreatedEvent(ProgressFractionState source, BookingOrder bookingOrder) {
        super(source, 6);
        this.bookingOrder = bookingOrder;
    }
}
