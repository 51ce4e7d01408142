/*
 * Event carrying a Dashboard; its source must be a VehicleDebitKey, and its kind is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Dashboard;

public final class DashboardEvent extends BaseEvent {
    public final Dashboard dashboard;

    public DashboardEvent(VehicleDebitKey source, Dashboard dashboard) {
        super(source, 6);
        this.dashboard = dashboard;
    }
}
