package app.events;

/**
 * Request for one booking order by id, posted from the booking order screen; TripEventHandler sends it to BookingApi.getOrder and ApiCallback2 kind 3 answers with the order or a BookingOrderFailure carrying this request.
 */
public final class BookingOrderEvent {
    public final Long id;

    public BookingOrderEvent(Long id) {
        this.id = id;
    }
}
