package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;

/**
 * Immutable wrapper holding one ParkingCheckoutRequest to be posted on the bus as a request.
 */
public final class ParkingCheckoutRequestHolder2 {
    public final ParkingCheckoutRequest request;

    public ParkingCheckoutRequestHolder2(ParkingCheckoutRequest request) {
        this.request = request;
    }
}
