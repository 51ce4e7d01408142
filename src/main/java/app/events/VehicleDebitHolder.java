/*
 * Immutable wrapper for one VehicleDebitRequest, held by reference in the final debit field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitHolder {
  public final VehicleDebitRequest debit;

  public VehicleDebitHolder(VehicleDebitRequest vehicleDebitRequest) {
    this.debit = vehicleDebitRequest;
  }
}
