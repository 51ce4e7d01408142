package app.events;

/**
 * Wraps a boxed Long, so the value may be null.
 */
public final class LongValueHolder2 {
    public final Long value;
    public LongValueHolder2(Long value) {
        this.value = value;
    }
}
