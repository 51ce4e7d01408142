package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

/**
 * Request to create a booking local from its body; TripEventHandler sends it to the booking API
 * and the reply comes back as BookingLocationEvent (or BookingLocationFailure) carrying this
 * request.
 */
public final class BookingCallback {
    public final BookingLocalBody request;

    public BookingCallback(BookingLocalBody request) {
        this.request = request;
    }
}
