/*
 * Mutable pair of label and number; both fields start null until assigned.
 */
package app.events;

public final class LabelNumberHolder {
    public String label;
    public Long number;
}
