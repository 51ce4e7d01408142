/*
 * Event carrying a PaymentTypesResult for a PaymentFlow source; the constructor always passes 6 as
 * the priority argument to BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentTypesResult;

public final class PaymentTypesEvent extends BaseEvent {
    public final PaymentTypesResult paymentTypes;
    public PaymentTypesEvent(PaymentFlow source, PaymentTypesResult paymentTypes) {
        super(source, 6);
        this.paymentTypes = paymentTypes;
    }
}
