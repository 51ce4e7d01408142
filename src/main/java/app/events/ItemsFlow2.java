package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

/**
 * Search for booking locals; TripEventHandler sends the body to BookingApi.searchLocals and ApiCallback2 kind 0 answers with an ItemsEvent22 or a StatementFailure carrying this request.
 */
public final class ItemsFlow2 {
    public final BookingLocalBody request;

    public ItemsFlow2(BookingLocalBody request) {
        this.request = request;
    }
}
