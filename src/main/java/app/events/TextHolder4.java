package app.events;

/**
 * Holds a single final string, which may be null.
 */
public final class TextHolder4 {
    public final String text;
    public TextHolder4(String text) {
        this.text = text;
    }
}
