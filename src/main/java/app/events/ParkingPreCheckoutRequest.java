/*
 * Wraps a ParkingAccessPreCheckoutRequest; ParkingAccessPreCheckoutEvent takes an instance of this
 * wrapper as its tag.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessPreCheckoutRequest;

public final class ParkingPreCheckoutRequest {

  public final ParkingAccessPreCheckoutRequest request;

  public ParkingPreCheckoutRequest(ParkingAccessPreCheckoutRequest request) {
    this.request = request;
  }
}
