package events;


/**
 * Asks for the cancellation of one policy; answered by InsuranceCancelOrderEvent or InsuranceCancelOrderErrorEvent.
 */
public final class InsuranceCancelOrderRequest {
    public final Long policyId;

    public InsuranceCancelOrderRequest(Long policyId) {
        this.policyId = policyId;
    }
}
