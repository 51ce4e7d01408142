package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingOrderBody;

/**
 * Booking order creation; TripEventHandler sends the body to BookingApi.createOrder and ApiCallback2 kind 2 answers with a BookingOrderCreatedEvent or an BookingOrderCreateFailure carrying this request.
 */
public final class ProgressFractionState {
    public final BookingOrderBody request;

    public ProgressFractionState(BookingOrderBody request) {
        this.request = request;
    }
}
