/*
 * Holder for a plate string, a nullable Long vehicle id and a name, all final and set once in the
 * constructor.
 */
package app.events;

public final class VehicleSelectionHolder {

    public final String plate;
    public final Long vehicleId;
    public final String name;

    public VehicleSelectionHolder(final String plate, final Long vehicleId, final String name) {
        this.plate = plate;
        this.vehicleId = vehicleId;
        this.name = name;
    }

}
