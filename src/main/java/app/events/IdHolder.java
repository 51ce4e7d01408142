/*
 * Immutable wrapper for a single Long id, which may be null.
 */
package app.events;

public final class IdHolder {
    public final Long id;

    public IdHolder(Long l) {
        this.id = l;
    }
}
