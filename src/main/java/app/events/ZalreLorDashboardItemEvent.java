/*
 * Event carrying a ZalreLorDashboardItem with an AmountHolder as its source; the constructor fixes
 * the kind at 6 instead of taking it as an argument.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ZalreLorDashboardItem;

public final class ZalreLorDashboardItemEvent extends BaseEvent {
    public final ZalreLorDashboardItem zalreLorDashboardItem;

    public ZalreLorDashboardItemEvent(AmountHolder source, ZalreLorDashboardItem zalreLorDashboardItem) {
        super(source, 6);
        this.zalreLorDashboardItem = zalreLorDashboardItem;
    }
}
