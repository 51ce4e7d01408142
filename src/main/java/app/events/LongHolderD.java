package app.events;

/**
 * Immutable holder for one primitive long, never null.
 */
public final class LongHolderD {
    public final long value;

    public LongHolderD(long value) {
        this.value = value;
    }
}
