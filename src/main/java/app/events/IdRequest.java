/*
 * Immutable holder of one Long id, stored as given, possibly null.
 */
package app.events;

public final class IdRequest {
    public final Long id;

    public IdRequest(Long id) {
        this.id = id;
    }
}
