package app.events;

/**
 * Pairs a name with a boxed count, which may be null.
 */
public final class NameCountHolder2 {
    public final String name;
    public final Integer count;
    public NameCountHolder2(String name, Integer count) {
        this.name = name;
        this.count = count;
    }
}
