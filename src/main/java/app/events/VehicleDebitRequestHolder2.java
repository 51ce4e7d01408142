package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

/**
 * Immutable wrapper holding one VehicleDebitRequest to be posted on the bus.
 */
public final class VehicleDebitRequestHolder2 {
    public final VehicleDebitRequest request;

    public VehicleDebitRequestHolder2(VehicleDebitRequest request) {
        this.request = request;
    }
}
