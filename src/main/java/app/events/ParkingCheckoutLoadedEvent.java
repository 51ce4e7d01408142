package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckout;

/**
 * Checkout returned with code 200 for a pre-checkout request (ResponseCallback kind 18); the
 * request is kept as the source and the result code is always 6.
 */
public final class ParkingCheckoutLoadedEvent extends BaseEvent {
    public final ParkingCheckout checkout;

    public ParkingCheckoutLoadedEvent(TicketPreCheckoutHolder request, ParkingCheckout checkout) {
        super(request, 6);
        this.checkout = checkout;
    }
}
