package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckoutError;

/**
 * Carries the error body of a checkout; the status is fixed at 6 like the success event.
 */
public final class ParkingCheckoutErrorEvent extends BaseEvent {
    
    public final ParkingCheckoutError checkoutError;
    
    public ParkingCheckoutErrorEvent(ParkingCheckoutRequestHolder sender, ParkingCheckoutError parkingCheckoutError) {
        super(sender, 6);
        this.checkoutError = parkingCheckoutError;
    }
    
}
