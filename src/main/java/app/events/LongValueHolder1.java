package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder1 {
    public final Long value;
    public LongValueHolder1(Long value) {
        this.value = value;
    }
}
