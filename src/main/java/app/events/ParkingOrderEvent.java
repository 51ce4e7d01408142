package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Result code fixed at 6. It shares the TicketPreCheckoutHolder source type with
 * ParkingCheckoutErrorEvent.
 */
public final class ParkingOrderEvent extends BaseEvent {

    public final ParkingOrder parkingOrder;

    public ParkingOrderEvent(final TicketPreCheckoutHolder eventSource,
        final ParkingOrder parkingOrder) {
        super(eventSource, 6);
        this.parkingOrder = parkingOrder;
    }

}
