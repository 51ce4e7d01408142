package app.events;

/**
 * Request payload with a boxed id, so it may be null.
 */
public final class IdHolder3 {
    public final Long id;

    public IdHolder3(Long id) {
        this.id = id;
    }
}
