/*
 * Immutable holder for a single primitive long, which can never be null.
 */
package app.events;

public final class LongValueHolder {
    public final long value;

    public LongValueHolder(long value) {
        this.value = value;
    }
}
