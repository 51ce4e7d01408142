package app.events;

/**
 * Immutable holder for one string, which may be null.
 */
public final class StringHolder2 {
    public final String value;

    public StringHolder2(String value) {
        this.value = value;
    }
}
