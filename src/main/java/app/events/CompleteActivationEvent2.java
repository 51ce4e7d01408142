package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

/**
 * Carries a CompleteActivation result, with an ActivationCallback as the sender; the type is
 * always 6.
 */
public final class CompleteActivationEvent2 extends BaseEvent {
  public final CompleteActivation activation;

  public CompleteActivationEvent2(ActivationCallback parent, CompleteActivation activation) {
    super(parent, 6);
    this.activation = activation;
  }
}
