package app.events;

/**
 * Request payload wrapping a single text value, which may be null.
 */
public final class TextRequest {
    public final String text;

    public TextRequest(String text) {
        this.text = text;
    }
}
