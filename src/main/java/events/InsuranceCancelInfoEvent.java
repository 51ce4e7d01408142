package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceCancelInfo;
/**
 * Reply to an InsuranceCancelRequest: what the cancellation of the policy means.
 */
public final class InsuranceCancelInfoEvent extends BaseEvent {
    public final InsuranceCancelInfo result;

    public InsuranceCancelInfoEvent(Object request, InsuranceCancelInfo result) {
        super(request, 6);
        this.result = result;
    }
}
