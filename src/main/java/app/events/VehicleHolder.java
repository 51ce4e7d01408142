/*
 * Immutable wrapper around a single Vehicle reference.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Vehicle;

public final class VehicleHolder {
    public final Vehicle vehicle;

    public VehicleHolder(Vehicle vehicle) {
        this.vehicle = vehicle;
    }
}
