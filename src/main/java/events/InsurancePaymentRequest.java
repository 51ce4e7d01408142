package events;

import br.com.dormerix.zonaazul.model.InsuranceOrder;

/**
 * Pays the order of one policy; answered by InsurancePaymentSuccessEvent, InsurancePaymentFailedEvent or InsurancePaymentErrorEvent.
 */
public final class InsurancePaymentRequest {
    public final Long policyId;
    public final InsuranceOrder order;

    public InsurancePaymentRequest(Long policyId, InsuranceOrder order) {
        this.policyId = policyId;
        this.order = order;
    }
}
