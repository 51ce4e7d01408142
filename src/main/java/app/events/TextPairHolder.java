/*
 * Immutable ordered pair of two nullable strings named first and second.
 */
package app.events;

public final class TextPairHolder {
    public final String first;
    public final String second;

    public TextPairHolder(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
