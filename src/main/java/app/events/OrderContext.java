package app.events;

/**
 * Request to load the pending order with the given id; ResponseCallback4 kind 1 answers with a
 * sticky PendingOrderEvent or PendingOrderFailure.
 */
public final class OrderContext {
    public final Long id;

    public OrderContext(Long id) {
        this.id = id;
    }
}
