package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

/**
 * Reply to a TimestampHolder1 load request (cad/activation/{id}).
 */
public final class ActivationLoadedEvent extends BaseEvent {
    public final CompleteActivation activation;

    public ActivationLoadedEvent(TimestampHolder1 request, CompleteActivation activation) {
        super(request, 6);
        this.activation = activation;
    }
}
