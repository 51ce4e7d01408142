/*
 * Event carrying a PaymentMethod for a PaymentMethodHolder request, passing the fixed flags value
 * 6 to BaseEvent.
 */
package app.events;

import br.com.dormerix.zonaazul.model.PaymentMethod;

import base.BaseEvent;

public final class PaymentMethodEvent4 extends BaseEvent {

    public final PaymentMethod paymentMethod;

    public PaymentMethodEvent4(PaymentMethodHolder request, PaymentMethod paymentMethod) {
        super(request, 6);
        this.paymentMethod = paymentMethod;
    }
}
