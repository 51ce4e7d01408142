/*
 * Success event pairing a BookingAvailability result with the BookingAvailabilityBodyHolder
 * request that produced it, passed to BaseEvent as source with fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;

public final class BookingAvailabilityEvent extends BaseEvent {
    public final BookingAvailability availability;

    public BookingAvailabilityEvent(final BookingAvailabilityBodyHolder ref, final BookingAvailability availability) {
        super(ref, 6);
        this.availability = availability;
    }
}
