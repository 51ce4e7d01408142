package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceOrderStatus;
/**
 * Reply to an InsuranceOrderStatusRequest: the current status of the order.
 */
public final class InsuranceOrderStatusEvent extends BaseEvent {
    public final InsuranceOrderStatus result;

    public InsuranceOrderStatusEvent(Object request, InsuranceOrderStatus result) {
        super(request, 6);
        this.result = result;
    }
}
