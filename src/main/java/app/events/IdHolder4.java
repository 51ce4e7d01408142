package app.events;

/**
 * Immutable primitive id; a default of 0 is possible if a caller passes 0.
 */
public final class IdHolder4 {
    public final long id;

    public IdHolder4(long id) {
        this.id = id;
    }
}
