package events;

import app.events.TicketPreCheckoutHolder;
import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Reply to a ticket checkout (code 203) when the ticket was already paid and the car has left:
 * the paid order, keyed by the checkout request it answers.
 */
public final class ParkingOrderExitEvent extends BaseEvent {
    public final TicketPreCheckoutHolder requestKey;
    public final ParkingOrder order;

    public ParkingOrderExitEvent(TicketPreCheckoutHolder requestKey, ParkingOrder order) {
        super(requestKey, 6);
        this.requestKey = requestKey;
        this.order = order;
    }
}
