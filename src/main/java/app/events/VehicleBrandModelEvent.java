/*
 * Event carrying a VehicleBrandModel whose source is a VehiclePriceBodyWrapper; the constructor
 * always sets the kind to 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.VehicleBrandModel;

public final class VehicleBrandModelEvent extends BaseEvent {
    public final VehicleBrandModel vehicleBrandModel;

    public VehicleBrandModelEvent(VehiclePriceBodyWrapper source, VehicleBrandModel vehicleBrandModel) {
        super(source, 6);
        this.vehicleBrandModel = vehicleBrandModel;
    }
}
