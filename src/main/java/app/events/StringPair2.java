package app.events;

/**
 * Immutable pair of two strings; either value may be null.
 */
public final class StringPair2 {
    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
