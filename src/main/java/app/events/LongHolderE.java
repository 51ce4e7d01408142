package app.events;

/**
 * Holder for a boxed Long, which may be null.
 */
public final class LongHolderE {
    public final Long value;

    public LongHolderE(Long value) {
        this.value = value;
    }
}
