/*
 * Holder for one nullable Long vehicle id, final and set once.
 */
package app.events;

public final class VehicleIdHolder {

    public final Long vehicleId;

    public VehicleIdHolder(final Long vehicleId) {
        this.vehicleId = vehicleId;
    }

}
