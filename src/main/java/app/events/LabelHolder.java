/*
 * Immutable pair of a boxed Long value and a string label.
 */
package app.events;

public final class LabelHolder {
    public final Long value;
    public final String label;
    public LabelHolder(Long value, String label) {
        this.value = value;
        this.label = label;
    }
}
