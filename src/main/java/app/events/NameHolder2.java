package app.events;

/**
 * Immutable single-name payload; the constructor accepts a null name.
 */
public final class NameHolder2 {
    public final String name;

    public NameHolder2(String name) {
        this.name = name;
    }
}
