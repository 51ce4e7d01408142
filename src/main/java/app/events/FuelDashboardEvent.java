/*
 * Event carrying a FuelControlDashboard, with an IntegerStringPair as the BaseEvent sender and the
 * fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FuelControlDashboard;

public final class FuelDashboardEvent extends BaseEvent {
  public final FuelControlDashboard dashboard;

  public FuelDashboardEvent(IntegerStringPair parent, FuelControlDashboard dashboard) {
    super(parent, 6);
    this.dashboard = dashboard;
  }
}
