package app.events;

/**
 * Boxed count, so "no count" (null) differs from zero.
 */
public final class CountHolder2 {
    public final Integer count;

    public CountHolder2(Integer count) {
        this.count = count;
    }
}
