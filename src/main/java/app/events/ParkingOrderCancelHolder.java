/*
 * Immutable holder for one nullable Long id, carried as an event payload.
 */
package app.events;

public final class ParkingOrderCancelHolder {
    public final Long id;

    public ParkingOrderCancelHolder(Long id) {
        this.id = id;
    }
}
