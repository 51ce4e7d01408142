/*
 * Immutable wrapper around one BookingAvailabilityBody; BookingAvailabilityEvent takes this holder
 * as its source.
 */
package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

public final class BookingAvailabilityBodyHolder {
    public final BookingAvailabilityBody body;

    public BookingAvailabilityBodyHolder(BookingAvailabilityBody body) {
        this.body = body;
    }
}
