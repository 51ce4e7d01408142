package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Result of a payment draft, carrying its method and always sent with status 6.
 */
public final class PaymentMethodEvent extends BaseEvent {
    
    public final PaymentMethod paymentMethod;
    
    public PaymentMethodEvent(PaymentDraft sender, PaymentMethod paymentMethod) {
        super(sender, 6);
        this.paymentMethod = paymentMethod;
    }
    
}
