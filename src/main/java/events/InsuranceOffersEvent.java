package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.InsuranceOfferFeatured;
/**
 * Reply to an InsuranceOffersRequest: the featured offers and their description.
 */
public final class InsuranceOffersEvent extends BaseEvent {
    public final InsuranceOfferFeatured result;

    public InsuranceOffersEvent(Object request, InsuranceOfferFeatured result) {
        super(request, 6);
        this.result = result;
    }
}
