/*
 * Immutable wrapper for one ChargebackOrderRequest; OrderCheckoutEvent takes this holder as its
 * sender.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ChargebackOrderRequest;

public final class ChargebackRequestHolder {
  public final ChargebackOrderRequest request;

  public ChargebackRequestHolder(ChargebackOrderRequest chargebackOrderRequest) {
    this.request = chargebackOrderRequest;
  }
}
