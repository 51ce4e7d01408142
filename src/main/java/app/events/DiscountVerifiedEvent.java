/*
 * Event for a BookingFlow request: holds the BookingAvailability and a cached flag as given, keeps
 * the request as source, result code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingAvailability;

public final class DiscountVerifiedEvent extends BaseEvent {
    public final BookingAvailability availability;
    public final boolean cached;
    public DiscountVerifiedEvent(BookingFlow source, BookingAvailability availability, boolean cached) {
        super(source, 6);
        this.availability = availability;
        this.cached = cached;
    }
}
