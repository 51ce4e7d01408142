/*
 * Wraps a VehicleDebitRequest; it matches VehicleDebitRequestBox and VehicleDebitRequestHolder
 * field for field but is a distinct type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitRequestWrapper {
  public final VehicleDebitRequest body;

  public VehicleDebitRequestWrapper(VehicleDebitRequest body) {
    this.body = body;
  }
}
