package events;

/** Request for the current state of a toll tag credit order, by order id. */
public final class FetchOrderRequest {
    public final Long id;

    public FetchOrderRequest(Long id) {
        this.id = id;
    }
}
