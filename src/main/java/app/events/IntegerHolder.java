/*
 * Wraps a boxed Integer, so the stored value may be null.
 */
package app.events;

public final class IntegerHolder {
    public final Integer value;

    public IntegerHolder(Integer value) {
        this.value = value;
    }
}
