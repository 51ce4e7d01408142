/*
 * Result event holding the PaymentMethod reply to a ProductPaymentRequest; the request becomes the
 * BaseEvent tag, with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodEvent extends BaseEvent {

    public final PaymentMethod paymentMethod;

    public PaymentMethodEvent(ProductPaymentRequest request, PaymentMethod paymentMethod) {
        super(request, 6);
        this.paymentMethod = paymentMethod;
    }
}
