package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

/**
 * Reply to a hybrid transmission request (DeviceTokenHolder): the current hybrid page. The hybrid is assigned after construction; it starts out null.
 */
public final class DeviceTokenHybridEvent extends BaseEvent {

    public InsuranceHybrid hybrid;

    public DeviceTokenHybridEvent(Object request) {
        super(request, 0);
    }
}
