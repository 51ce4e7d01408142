package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Vehicle;

/**
 * Carries the vehicle that was fetched, always with status 6.
 */
public final class VehicleEvent extends BaseEvent {
    
    public final Vehicle vehicle;
    
    public VehicleEvent(VehicleHolder sender, Vehicle vehicle) {
        super(sender, 6);
        this.vehicle = vehicle;
    }
    
}
