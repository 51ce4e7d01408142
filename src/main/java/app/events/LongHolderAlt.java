/*
 * Immutable holder for one boxed Long id, which may be null.
 */
package app.events;

public final class LongHolderAlt {
    public final Long id;

    public LongHolderAlt(Long id) {
        this.id = id;
    }
}
