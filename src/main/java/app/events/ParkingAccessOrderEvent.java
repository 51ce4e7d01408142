package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

/**
 * Parking access order created for a ParkingAccessOrderRequestWrapper (ResponseCallback kind 10);
 * the request is kept as the source and the result code is always 6.
 */
public final class ParkingAccessOrderEvent extends BaseEvent {
    public final ParkingAccessOrder order;

    public ParkingAccessOrderEvent(ParkingAccessOrderRequestWrapper request, ParkingAccessOrder order) {
        super(request, 6);
        this.order = order;
    }
}
