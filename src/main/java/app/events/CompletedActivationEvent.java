/*
 * Event holding a CompleteActivation from an ActivationFundsCallback source; unlike the plain
 * pass-through events, its result code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class CompletedActivationEvent extends BaseEvent {

    public final CompleteActivation activation;

    public CompletedActivationEvent(final ActivationFundsCallback eventSource,
        final CompleteActivation activation) {
        super(eventSource, 6);
        this.activation = activation;
    }

}
