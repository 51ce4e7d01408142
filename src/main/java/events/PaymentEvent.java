package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/** The order a TagPaymentRequest created, with its payment status. */
public final class PaymentEvent extends BaseEvent {
    public final Order result;

    public PaymentEvent(TagPaymentRequest request, Order result) {
        super(request, 6);
        this.result = result;
    }
}
