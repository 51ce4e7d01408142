/*
 * Wraps one RegularizationOrderRequest in a final field set by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.RegularizationOrderRequest;

public final class RegularizationRequest {

    public final RegularizationOrderRequest request;

    public RegularizationRequest(RegularizationOrderRequest request) {
        this.request = request;
    }
}
