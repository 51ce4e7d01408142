package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckout;

/**
 * Success event for a checkout; the status is always fixed at 6.
 */
public final class ParkingCheckoutEvent extends BaseEvent {
    
    public final ParkingCheckout checkout;
    
    public ParkingCheckoutEvent(ParkingCheckoutRequestHolder2 sender, ParkingCheckout checkout) {
        super(sender, 6);
        this.checkout = checkout;
    }
    
}
