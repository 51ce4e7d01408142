/*
 * Pairs a boxed Long id, which may be null, with a label.
 */
package app.events;

public final class LongStringPair {
    public final Long id;
    public final String label;

    public LongStringPair(Long id, String label) {
        this.id = id;
        this.label = label;
    }
}
