/*
 * Event whose VehicleModelDetail starts out null and is assigned after construction; the caller
 * gives the kind.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.VehicleModelDetail;

public final class VehicleModelDetailEvent extends BaseEvent {
    public VehicleModelDetail vehicleModelDetail;

    public VehicleModelDetailEvent(Object source, int kind) {
        super(source, kind);
    }
}
