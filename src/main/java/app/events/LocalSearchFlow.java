package app.events;

import br.com.dormerix.zonaazul.model.booking.BookingLocalBody;

/**
 * Search for booking locals; TripEventHandler sends the body to BookingApi.searchLocals and ApiCallback2 kind 0 answers with an LocalSearchResultEvent or a StatementFailure carrying this request.
 */
public final class LocalSearchFlow {
    public final BookingLocalBody request;

    public LocalSearchFlow(BookingLocalBody request) {
        this.request = request;
    }
}
