package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceOffer;
/**
 * Reply to an InsuranceOfferDetailRequest: the offer, with its plan.
 */
public final class InsuranceOfferDetailEvent extends BaseEvent {
    public final InsuranceOffer result;

    public InsuranceOfferDetailEvent(Object request, InsuranceOffer result) {
        super(request, 6);
        this.result = result;
    }
}
