/*
 * Event carrying a PaymentMethodStatus with a PaymentMethodHolder as its source; it differs from
 * PaymentMethodStatusEvent only in that source type.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;

public final class PaymentMethodStatusEventB extends BaseEvent {
    public final PaymentMethodStatus paymentMethodStatus;

    public PaymentMethodStatusEventB(PaymentMethodHolder source, PaymentMethodStatus paymentMethodStatus) {
        super(source, 6);
        this.paymentMethodStatus = paymentMethodStatus;
    }
}
