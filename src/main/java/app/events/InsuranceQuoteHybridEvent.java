package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

/**
 * Reply to a hybrid quote selection (InsurerQuoteRequest): the insurer's hybrid transmission page. The hybrid is assigned after construction; it starts out null.
 */
public final class InsuranceQuoteHybridEvent extends BaseEvent {

    public InsuranceHybrid hybrid;

    public InsuranceQuoteHybridEvent(Object request) {
        super(request, 0);
    }
}
