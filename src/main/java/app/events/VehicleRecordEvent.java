/*
 * Carries a Vehicle like VehicleEvent, but its BaseEvent sender is a VehicleUpdateHolder; the type
 * stays 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Vehicle;

public final class VehicleRecordEvent extends BaseEvent {
    public final Vehicle vehicle;

    public VehicleRecordEvent(VehicleUpdateHolder parent, Vehicle vehicle) {
        super(parent, 6);
        this.vehicle = vehicle;
    }
}
