package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder3 {
    public final Long value;
    public LongValueHolder3(Long value) {
        this.value = value;
    }
}
