package app.events;

/**
 * Immutable wrapper for one boxed Long id, which may be null.
 */
public final class LongHolder2 {
    public final Long id;

    public LongHolder2(Long id) {
        this.id = id;
    }
}
