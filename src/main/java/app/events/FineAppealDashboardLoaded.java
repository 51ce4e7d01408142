/*
 * Event holding a FineAppealDashboard; its source must be a FineAppealDashboardHolder and
 * BaseEvent always receives requirement 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FineAppealDashboard;

public final class FineAppealDashboardLoaded extends BaseEvent {
    public final FineAppealDashboard dashboard;

    public FineAppealDashboardLoaded(FineAppealDashboardHolder holder, FineAppealDashboard dashboard) {
        super(holder, 6);
        this.dashboard = dashboard;
    }
}
