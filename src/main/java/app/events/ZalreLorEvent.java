/*
 * Event carrying a ZalreLorDashboardItem for a TransactionDisputeHolder source; the constructor
 * fixes BaseEvent's priority argument at 6 for every instance.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

public final class ZalreLorEvent extends BaseEvent {
    public final ZalreLorDashboardItem zalreLor;
    public ZalreLorEvent(TransactionDisputeHolder source, ZalreLorDashboardItem zalreLor) {
        super(source, 6);
        this.zalreLor = zalreLor;
    }
}
