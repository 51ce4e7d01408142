/*
 * Immutable holder for one nullable Long id, used as the source of ParkingOrderLoadedEvent.
 */
package app.events;

public final class ParkingOrderIdHolder {
    public final Long id;

    public ParkingOrderIdHolder(Long id) {
        this.id = id;
    }
}
