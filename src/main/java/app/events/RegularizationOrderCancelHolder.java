/*
 * Immutable holder for a primitive long, so it is never null; RegularizationEventHandler passes it
 * to deleteRegularizationOrder.
 */
package app.events;

public final class RegularizationOrderCancelHolder {
    public final long timestamp;
    public RegularizationOrderCancelHolder(long timestamp) {
        this.timestamp = timestamp;
    }
}
