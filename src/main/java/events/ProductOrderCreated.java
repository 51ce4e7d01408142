package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Success reply to a ValuePaymentRequest: the payment method as confirmed by the server.
 */
public final class ProductOrderCreated extends BaseEvent {

    public final PaymentMethod paymentMethod;

    public ProductOrderCreated(ValuePaymentRequest request, PaymentMethod paymentMethod) {
        super(request, 6);
        this.paymentMethod = paymentMethod;
    }
}
