package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Success event posted by ResponseCallback with the paymentMethod of the reply; the request is kept as the source and the result code is always 6.
 */
public final class PaymentDraftEvent extends BaseEvent {
    public final PaymentMethod paymentMethod;

    public PaymentDraftEvent(PaymentDraft request, PaymentMethod paymentMethod) {
        super(request, 6);
        this.paymentMethod = paymentMethod;
    }
}
