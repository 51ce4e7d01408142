/*
 * Success event carrying a ParkingOrder. The ParkingOrderHolder request is kept as its BaseEvent
 * source, and the code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

public final class ParkingOrderCreatedEvent extends BaseEvent {
    public final ParkingOrder parkingOrder;

    public ParkingOrderCreatedEvent(ParkingOrderHolder source, ParkingOrder parkingOrder) {
        super(source, 6);
        this.parkingOrder = parkingOrder;
    }
}
