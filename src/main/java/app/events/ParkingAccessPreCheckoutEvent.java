/*
 * Result event for a ParkingPreCheckoutRequest: the request is the BaseEvent tag with code 6, and
 * the ParkingAccessPreCheckout reply is kept in preCheckout.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckout;

public final class ParkingAccessPreCheckoutEvent extends BaseEvent {

  public final ParkingAccessPreCheckout preCheckout;

  public ParkingAccessPreCheckoutEvent(ParkingPreCheckoutRequest request, ParkingAccessPreCheckout preCheckout) {
    super(request, 6);
    this.preCheckout = preCheckout;
  }
}
