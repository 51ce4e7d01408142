package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Carries a PaymentMethod, with a PaymentMethodHolder as the sender; the type is always 6.
 */
public final class PaymentMethodEvent2 extends BaseEvent {
    public final PaymentMethod paymentMethod;

    public PaymentMethodEvent2(PaymentMethodHolder parent, PaymentMethod paymentMethod) {
        super(parent, 6);
        this.paymentMethod = paymentMethod;
    }
}
