package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

/**
 * Reply to a waiting-BPO request (CredentialsHolder): the hybrid page shown while waiting. The hybrid is assigned after construction; it starts out null.
 */
public final class InsuranceLoginHybridEvent extends BaseEvent {

    public InsuranceHybrid hybrid;

    public InsuranceLoginHybridEvent(Object request) {
        super(request, 0);
    }
}
