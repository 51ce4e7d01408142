/*
 * Wraps a VehicleDebitRequest; it is identical in shape to VehicleDebitRequestBox and
 * VehicleDebitRequestWrapper but is a separate type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitRequestHolder {
  public final VehicleDebitRequest body;

  public VehicleDebitRequestHolder(VehicleDebitRequest body) {
    this.body = body;
  }
}
