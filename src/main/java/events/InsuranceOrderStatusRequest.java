package events;


/**
 * Asks for the status of the order of one policy; answered by InsuranceOrderStatusEvent.
 */
public final class InsuranceOrderStatusRequest {
    public final Long policyId;

    public InsuranceOrderStatusRequest(Long policyId) {
        this.policyId = policyId;
    }
}
