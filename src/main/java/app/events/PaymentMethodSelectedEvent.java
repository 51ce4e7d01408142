/*
 * Event pairing a ValueTriple request with a PaymentMethod; the request and the fixed value 6 go
 * to BaseEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import base.BaseEvent;

public final class PaymentMethodSelectedEvent extends BaseEvent {

    public final PaymentMethod paymentMethod;

    public PaymentMethodSelectedEvent(ValueTriple request, PaymentMethod paymentMethod) {
        super(request, 6);
        this.paymentMethod = paymentMethod;
    }
}
