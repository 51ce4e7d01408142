/*
 * Wraps a VehicleDebitRequest; it has the same shape as VehicleDebitRequestHolder and
 * VehicleDebitRequestWrapper and differs only in type.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitRequestBox {
  public final VehicleDebitRequest body;

  public VehicleDebitRequestBox(VehicleDebitRequest body) {
    this.body = body;
  }
}
