/*
 * Success event carrying a BillingAlreadyOk status; its BillingFirstHolder request becomes the
 * BaseEvent source, with fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

public final class BillingAlreadyOkEvent extends BaseEvent {
    public final BillingAlreadyOk status;

    public BillingAlreadyOkEvent(final BillingFirstHolder holder, final BillingAlreadyOk status) {
        super(holder, 6);
        this.status = status;
    }
}
