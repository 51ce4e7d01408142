/*
 * Holder with one mutable public Long field, null until assigned.
 */
package app.events;

public final class VehicleIdState {

    public Long vehicleId;

}
