/*
 * Event pairing a BookingCheckout with the BookingCheckoutFlow that produced it; the constructor
 * fixes the priority argument passed to BaseEvent at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.booking.BookingCheckout;

public final class BookingCheckoutEvent extends BaseEvent {
    public final BookingCheckout checkout;
    public BookingCheckoutEvent(BookingCheckoutFlow source, BookingCheckout checkout) {
        super(source, 6);
        this.checkout = checkout;
    }
}
