package events;

import app.events.ParkingCheckoutRequestHolder2;
import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Reply to a ticket checkout (code 203) when the ticket was already paid and the car has left:
 * the paid order, keyed by the checkout request it answers.
 */
public final class ParkingOrderExitEvent extends BaseEvent {
    public final ParkingCheckoutRequestHolder2 requestKey;
    public final ParkingOrder order;

    public ParkingOrderExitEvent(ParkingCheckoutRequestHolder2 requestKey, ParkingOrder order) {
        super(requestKey, 6);
        this.requestKey = requestKey;
        this.order = order;
    }
}
