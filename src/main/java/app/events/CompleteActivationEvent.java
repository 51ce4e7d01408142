/*
 * Result event pairing the ActivationUpdateCallback that asked with its CompleteActivation reply;
 * the callback goes to BaseEvent as the tag, with code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class CompleteActivationEvent extends BaseEvent {
    public final CompleteActivation activation;

    public CompleteActivationEvent(ActivationUpdateCallback callback, CompleteActivation activation) {
        super(callback, 6);
        this.activation = activation;
    }
}
