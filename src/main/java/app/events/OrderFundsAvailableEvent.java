/*
 * Success event carrying OrderFundsAvailable, with the NoopMarker request as BaseEvent source and
 * fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.OrderFundsAvailable;

public final class OrderFundsAvailableEvent extends BaseEvent {
    public final OrderFundsAvailable funds;

    public OrderFundsAvailableEvent(final NoopMarker ref, final OrderFundsAvailable funds) {
        super(ref, 6);
        this.funds = funds;
    }
}
