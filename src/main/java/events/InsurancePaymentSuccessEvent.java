package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceOrderStatus;
/**
 * Reply to an InsurancePaymentRequest whose payment was accepted: the order status that follows.
 */
public final class InsurancePaymentSuccessEvent extends BaseEvent {
    public final InsuranceOrderStatus result;

    public InsurancePaymentSuccessEvent(Object request, InsuranceOrderStatus result) {
        super(request, 6);
        this.result = result;
    }
}
