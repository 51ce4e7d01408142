/*
 * Event holding a ParkingAccessDashboard; its sender must be a ParkingAccessDashboardRequest and
 * its status is always set to 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessDashboard;

public final class ParkingAccessDashboardEvent extends BaseEvent {
    
    public final ParkingAccessDashboard dashboard;
    
    public ParkingAccessDashboardEvent(ParkingAccessDashboardRequest sender, ParkingAccessDashboard dashboard) {
        super(sender, 6);
        this.dashboard = dashboard;
    }
    
}
