package app.events;

/**
 * Immutable pair of two strings; either may be null.
 */
public final class StringPairC {
    public final String first;
    public final String second;

    public StringPairC(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
