/*
 * Immutable wrapper holding a single BillingFirstRequest, set once in the constructor and exposed
 * as a final field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.BillingFirstRequest;

public final class BillingFirstHolder {
    public final BillingFirstRequest request;
    public BillingFirstHolder(BillingFirstRequest request) {
        this.request = request;
    }
}
