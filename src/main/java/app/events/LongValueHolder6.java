package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder6 {
    public final Long value;
    public LongValueHolder6(Long value) {
        this.value = value;
    }
}
