/*
 * Immutable box around one BusinessCardBody reference, stored exactly as given.
 */
package app.events;

import br.com.dormerix.zonaazul.model.BusinessCardBody;

public final class BusinessCardBodyBox {
    public final BusinessCardBody body;

    public BusinessCardBodyBox(BusinessCardBody body) {
        this.body = body;
    }
}
