/*
 * Event holding a ParkingOrder from a ParkingCheckoutRequestHolder source; the order is kept by
 * reference and the result code given to BaseEvent is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

public final class ParkingOrderUpdateEvent extends BaseEvent {

    public final ParkingOrder parkingOrder;

    public ParkingOrderUpdateEvent(final ParkingCheckoutRequestHolder eventSource,
        final ParkingOrder parkingOrder) {
        super(eventSource, 6);
        this.parkingOrder = parkingOrder;
    }

}
