/*
 * Immutable wrapper holding one VehicleDebitRequest, assigned once in the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitRequestHolderAlt {
    public final VehicleDebitRequest request;

    public VehicleDebitRequestHolderAlt(VehicleDebitRequest request) {
        this.request = request;
    }
}
