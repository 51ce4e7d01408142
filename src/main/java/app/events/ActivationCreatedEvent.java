/*
 * Success reply to an ActivationCallback: the created activation, with that request kept as source
 * and result code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class ActivationCreatedEvent extends BaseEvent {
  public final CompleteActivation activation;

  public ActivationCreatedEvent(ActivationCallback parent, CompleteActivation activation) {
    super(parent, 6);
    this.activation = activation;
  }
}
