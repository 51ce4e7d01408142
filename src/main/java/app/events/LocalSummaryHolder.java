/*
 * Request object holding a single label string, fixed at construction.
 */
package app.events;

public final class LocalSummaryHolder {
    public final String label;

    public LocalSummaryHolder(String label) {
        this.label = label;
    }
}
