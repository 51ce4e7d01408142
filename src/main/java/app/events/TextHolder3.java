package app.events;

/**
 * Holder for a single text value, which may be null.
 */
public final class TextHolder3 {
    public final String text;

    public TextHolder3(String text) {
        this.text = text;
    }
}
