package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * The parking order that was created, sent with status 6 and sharing its sender type with
 * ParkingCheckoutEvent.
 */
public final class ParkingOrderEvent extends BaseEvent {
    
    public final ParkingOrder order;
    
    public ParkingOrderEvent(ParkingCheckoutRequestHolder2 sender, ParkingOrder order) {
        super(sender, 6);
        this.order = order;
    }
    
}
