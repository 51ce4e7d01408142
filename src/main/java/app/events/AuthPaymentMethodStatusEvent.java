package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;

/**
 * Success reply to an AuthRequestEvent: the verification status of the payment method.
 */
public final class AuthPaymentMethodStatusEvent extends BaseEvent {
    public final PaymentMethodStatus paymentMethodStatus;

    public AuthPaymentMethodStatusEvent(AuthRequestEvent request, PaymentMethodStatus paymentMethodStatus) {
        super(request, 6);
        this.paymentMethodStatus = paymentMethodStatus;
    }
}
