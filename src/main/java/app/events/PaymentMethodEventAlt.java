package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Success event carrying a PaymentMethod, tied to the PaymentMethodRequest that asked for it.
 */
public final class PaymentMethodEventAlt extends BaseEvent {
    public final PaymentMethod method;

    public PaymentMethodEventAlt(final PaymentMethodRequest ref, final PaymentMethod method) {
        super(ref, 6);
        this.method = method;
    }
}
