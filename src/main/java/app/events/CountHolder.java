/*
 * Immutable wrapper around one boxed Integer count, which may be null.
 */
package app.events;

public final class CountHolder {
    public final Integer count;
    public CountHolder(Integer count) {
        this.count = count;
    }
}
