/*
 * Success event carrying the PaymentMethod returned for a PaymentMethodHolder request. That
 * request is kept as the BaseEvent source, and the code is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodRestoredEvent extends BaseEvent {
    public final PaymentMethod paymentMethod;

    public PaymentMethodRestoredEvent(PaymentMethodHolder parent, PaymentMethod paymentMethod) {
        super(parent, 6);
        this.paymentMethod = paymentMethod;
    }
}
