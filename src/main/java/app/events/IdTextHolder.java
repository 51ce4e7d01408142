/*
 * Immutable pair of a primitive long id, never null, and a nullable string.
 */
package app.events;

public final class IdTextHolder {
    public final long id;
    public final String text;

    public IdTextHolder(long id, String text) {
        this.id = id;
        this.text = text;
    }
}
