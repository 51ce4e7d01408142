/*
 * Carries the loaded activation; the request stays the event source and the result code is 6, as
 * in ActivationCreatedEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

/**
 * Reply to a ActivationLoadHolder load request (cad/activation/{id}).
 */
public final class ActivationLoadedEvent extends BaseEvent {
    public final CompleteActivation activation;

    public ActivationLoadedEvent(ActivationLoadHolder request, CompleteActivation activation) {
        super(request, 6);
        this.activation = activation;
    }
}
