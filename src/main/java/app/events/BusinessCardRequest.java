/*
 * Carries one BusinessCardBody in a final field set by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

public final class BusinessCardRequest {

    public final BusinessCardBody body;

    public BusinessCardRequest(BusinessCardBody body) {
        this.body = body;
    }
}
