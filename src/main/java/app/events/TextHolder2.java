package app.events;

/**
 * Wraps a single text string, fixed at construction.
 */
public final class TextHolder2 {
    public final String text;

    public TextHolder2(String str) {
        this.text = str;
    }
}
