package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder5 {
    public final Long value;
    public LongValueHolder5(Long value) {
        this.value = value;
    }
}
