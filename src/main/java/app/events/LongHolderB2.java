package app.events;

/**
 * Immutable holder for one primitive long, never null.
 */
public final class LongHolderB2 {
    public final long value;

    public LongHolderB2(long value) {
        this.value = value;
    }
}
