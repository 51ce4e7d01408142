/*
 * Event carrying a ParkingCheckout for the ParkingCheckoutRequestHolder given as sender, with
 * status fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckout;

public final class ParkingCheckoutEvent extends BaseEvent {
    public final ParkingCheckout checkout;

    public ParkingCheckoutEvent(final ParkingCheckoutRequestHolder ref, final ParkingCheckout checkout) {
        super(ref, 6);
        this.checkout = checkout;
    }
}
