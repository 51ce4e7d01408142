/*
 * Event that carries a ZalreLorDashboard, with a StatementHolder as its source and the status
 * always set to 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorDashboard;

public final class ZalreLorStatementEvent extends BaseEvent {
    public final ZalreLorDashboard zalreLorDashboard;

    public ZalreLorStatementEvent(StatementHolder source, ZalreLorDashboard zalreLorDashboard) {
        super(source, 6);
        this.zalreLorDashboard = zalreLorDashboard;
    }
}
