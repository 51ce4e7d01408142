package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder4 {
    public final Long value;
    public LongValueHolder4(Long value) {
        this.value = value;
    }
}
