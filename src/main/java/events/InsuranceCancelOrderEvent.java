package events;

import base.BaseEvent;

/**
 * Reply to an InsuranceCancelOrderRequest when the policy was cancelled; result is the response body.
 */
public final class InsuranceCancelOrderEvent extends BaseEvent {
    public final Object result;

    public InsuranceCancelOrderEvent(Object request, Object result) {
        super(request, 6);
        this.result = result;
    }
}
