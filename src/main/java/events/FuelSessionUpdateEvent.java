package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FuelSession;

/**
 * Reply to a FuelStatusRequest: the fueling session as it stands.
 */
public final class FuelSessionUpdateEvent extends BaseEvent {
    public final FuelSession session;

    public FuelSessionUpdateEvent(Object request, FuelSession session) {
        super(request, 6);
        this.session = session;
    }
}
