/*
 * Immutable holder for one nullable Long value, carried as an event payload.
 */
package app.events;

public final class PurchaseToCancelHolder {
    public final Long value;
    public PurchaseToCancelHolder(Long value) {
        this.value = value;
    }
}
