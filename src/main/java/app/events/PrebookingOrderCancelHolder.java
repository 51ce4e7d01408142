/*
 * Immutable holder for one nullable Long value, carried as an event payload.
 */
package app.events;

public final class PrebookingOrderCancelHolder {
    public final Long value;

    public PrebookingOrderCancelHolder(Long value) {
        this.value = value;
    }
}
