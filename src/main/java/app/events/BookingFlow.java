package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingAvailabilityBody;

/**
 * Discount check for a booking, posted by BookingAvailabilityActivity; TripEventHandler sends the body to BookingApi.verifyDiscount and ApiCallback2 kind 6 answers with a DiscountVerifiedEvent or a BookingDiscountFailure carrying this request.
 */
public final class BookingFlow {
    public final BookingAvailabilityBody body;

    public BookingFlow(BookingAvailabilityBody body) {
        this.body = body;
    }
}
