/*
 * Result event for an ActivationCancelHolder request: the holder becomes the BaseEvent tag with
 * code 6, and the CompleteActivation reply is kept alongside.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class ActivationCompletedEvent extends BaseEvent {

    public final CompleteActivation activation;

    public ActivationCompletedEvent(ActivationCancelHolder holder, CompleteActivation activation) {
        super(holder, 6);
        this.activation = activation;
    }
}
