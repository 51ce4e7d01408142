package events;


/**
 * Asks for the cancellation info of one policy; answered by InsuranceCancelInfoEvent or InsuranceCancelInfoErrorEvent.
 */
public final class InsuranceCancelRequest {
    public final Long policyId;

    public InsuranceCancelRequest(Long policyId) {
        this.policyId = policyId;
    }
}
