package app.events;

/**
 * Request for one booking by id, posted by BookingTicketCanceledActivity; TripEventHandler sends it to BookingApi.getBooking and ApiCallback2 kind 8 answers with a BookedTicketUpdated or a ServerFailure carrying this request.
 */
public final class BookingDispatcher {
    public final Long id;

    public BookingDispatcher(Long id) {
        this.id = id;
    }
}
