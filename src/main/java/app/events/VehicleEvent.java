/*
 * Event carrying a Vehicle, with a VehicleHolder as the BaseEvent sender and type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Vehicle;

public final class VehicleEvent extends BaseEvent {
  public final Vehicle vehicle;

  public VehicleEvent(VehicleHolder parent, Vehicle vehicle) {
    super(parent, 6);
    this.vehicle = vehicle;
  }
}
