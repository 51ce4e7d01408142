package app.events;

/**
 * Holder for a boxed Long, which unlike the primitive holders may be null.
 */
public final class LongHolderC {
    public final Long value;

    public LongHolderC(Long value) {
        this.value = value;
    }
}
