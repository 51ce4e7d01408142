package app.events;

/**
 * Immutable holder for one primitive long, so it can never be null.
 */
public final class LongHolder3 {
    public final long value;

    public LongHolder3(long value) {
        this.value = value;
    }
}
