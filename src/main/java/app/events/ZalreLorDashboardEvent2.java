package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;

/**
 * Dashboard result event, always kind 6, with the statement holder that asked as source.
 */
public final class ZalreLorDashboardEvent2 extends BaseEvent {
    public final ZalreLorDashboard zalreLorDashboard;

    public ZalreLorDashboardEvent2(StatementHolder source, ZalreLorDashboard zalreLorDashboard) {
        super(source, 6);
        this.zalreLorDashboard = zalreLorDashboard;
    }
}
