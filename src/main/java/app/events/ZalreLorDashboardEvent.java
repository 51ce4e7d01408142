package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;

/**
 * Success event carrying a ZalreLorDashboard, tied to the ZalreLorDashboardRequest request.
 */
public final class ZalreLorDashboardEvent extends BaseEvent {
    public final ZalreLorDashboard dashboard;

    public ZalreLorDashboardEvent(final ZalreLorDashboardRequest ref, final ZalreLorDashboard dashboard) {
        // The request object becomes the event source, with the fixed result value 6.
        super(ref, 6);
        this.dashboard = dashboard;
    }
}
