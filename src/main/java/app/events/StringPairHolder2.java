package app.events;

/**
 * Immutable pair of two strings, kept in the order given to the constructor.
 */
public final class StringPairHolder2 {
    public final String first;
    public final String second;

    public StringPairHolder2(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
