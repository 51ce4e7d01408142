package app.events;

/**
 * Immutable single-label payload; the constructor accepts a null label.
 */
public final class LabelHolder2 {
    public final String label;

    public LabelHolder2(String label) {
        this.label = label;
    }
}
