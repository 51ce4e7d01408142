package app.events;

import app.ui2.RegisterCodeClickListener;
import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

/**
 * Holds the activation for a RegisterCodeClickListener source. The result code is fixed at 6, so callers
 * cannot signal another outcome through this event.
 */
public final class CompleteActivationEvent3 extends BaseEvent {

    public final CompleteActivation activation;

    public CompleteActivationEvent3(final RegisterCodeClickListener eventSource, final CompleteActivation activation) {
        super(eventSource, 6);
        this.activation = activation;
    }

}
