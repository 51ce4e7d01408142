/*
 * Success reply to an ActivationExtendRequest: the extended activation, with the request kept as
 * source and result code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CompleteActivation;

public final class ActivationExtendedEvent extends BaseEvent {
  public final CompleteActivation completeActivation;

  public ActivationExtendedEvent(ActivationExtendRequest parent, CompleteActivation completeActivation) {
    super(parent, 6);
    this.completeActivation = completeActivation;
  }
}
