package app.events;

/**
 * Immutable single-string event payload; the text may be null.
 */
public final class TextHolder5 {
    public final String text;

    public TextHolder5(String text) {
        this.text = text;
    }
}
