/*
 * Immutable holder of one BusinessCardBody, the same shape as the box and wrapper types.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

public final class BusinessCardBodyHolder {
    public final BusinessCardBody body;

    public BusinessCardBodyHolder(BusinessCardBody body) {
        this.body = body;
    }
}
