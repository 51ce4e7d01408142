/*
 * Event carrying a PaymentMethodStatus with a ReceiptRef as its source; it differs from
 * PaymentMethodStatusEventB only in the required source type.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethodStatus;

public final class PaymentMethodStatusEvent extends BaseEvent {
    public final PaymentMethodStatus paymentMethodStatus;

    public PaymentMethodStatusEvent(ReceiptRef source, PaymentMethodStatus paymentMethodStatus) {
        super(source, 6);
        this.paymentMethodStatus = paymentMethodStatus;
    }
}
