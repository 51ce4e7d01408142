package app.events;

/**
 * Immutable wrapper for one boxed Long id, which may be null.
 */
public final class LongHolderB {
    public final Long id;

    public LongHolderB(Long id) {
        this.id = id;
    }
}
