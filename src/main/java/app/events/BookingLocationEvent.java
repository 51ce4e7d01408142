/*
 * Event holding a BookingLocal from a BookingCallback source; the result code handed to BaseEvent
 * is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingLocal;

public final class BookingLocationEvent extends BaseEvent {

    public final BookingLocal location;

    public BookingLocationEvent(final BookingCallback eventSource, final BookingLocal location) {
        super(eventSource, 6);
        this.location = location;
    }

}
