/*
 * Event carrying a MicroInsurance, handed to BaseEvent with its PaymentConfirmRequest as sender
 * and the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.MicroInsurance;

public final class MicroInsuranceEvent extends BaseEvent {
  public final MicroInsurance microInsurance;

  public MicroInsuranceEvent(PaymentConfirmRequest parent, MicroInsurance microInsurance) {
    super(parent, 6);
    this.microInsurance = microInsurance;
  }
}
