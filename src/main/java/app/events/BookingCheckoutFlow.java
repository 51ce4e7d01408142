package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

/**
 * Pre-checkout of a booking; TripEventHandler sends the body to BookingApi.getPreCheckout and ApiCallback2 kind 1 answers with a BookingCheckoutEvent or a BookingPreCheckoutFailure carrying this request.
 */
public final class BookingCheckoutFlow {
    public final BookingAvailabilityBody request;

    public BookingCheckoutFlow(BookingAvailabilityBody request) {
        this.request = request;
    }
}
