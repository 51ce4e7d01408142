/*
 * Mutable group of a string label, Float rate and Long amount, all null by default.
 */
package app.events;

public final class ValueTriple {
    public String label;
    public Float rate;
    public Long amount;
}
