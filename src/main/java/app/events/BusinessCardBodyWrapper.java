/*
 * Immutable wrapper of one BusinessCardBody reference; no null check is made on the argument.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

public final class BusinessCardBodyWrapper {
    public final BusinessCardBody body;

    public BusinessCardBodyWrapper(BusinessCardBody body) {
        this.body = body;
    }
}
