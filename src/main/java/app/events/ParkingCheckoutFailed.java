package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingCheckoutError;

/**
 * Checkout error parsed from the error body of a vehicle order request (ResponseCallback kind 19,
 * code 404 or any unlisted code); the error is null when the body was empty.
 */
public final class ParkingCheckoutFailed extends BaseEvent {
    public final ParkingCheckoutError error;

    public ParkingCheckoutFailed(ParkingCheckoutRequestHolder request, ParkingCheckoutError error) {
        super(request, 6);
        this.error = error;
    }
}
