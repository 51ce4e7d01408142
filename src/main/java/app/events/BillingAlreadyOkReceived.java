package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.BillingAlreadyOk;

/**
 * First-billing request answered 200 (ApiCallback kind 7): the body parsed as BillingAlreadyOk, or
 * null when the body was empty; the request is kept as the source and the result code is 6.
 */
public final class BillingAlreadyOkReceived extends BaseEvent {
    public final BillingAlreadyOk billingAlreadyOk;

    public BillingAlreadyOkReceived(BillingFirstHolder request, BillingAlreadyOk billingAlreadyOk) {
        super(request, 6);
        this.billingAlreadyOk = billingAlreadyOk;
    }
}
