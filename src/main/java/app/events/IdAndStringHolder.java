/*
 * Immutable pair of a boxed Long id, which may be null, and a string.
 */
package app.events;

public final class IdAndStringHolder {
    public final Long id;
    public final String text;

    public IdAndStringHolder(Long id, String text) {
        this.id = id;
        this.text = text;
    }
}
