/*
 * Event holding an Order from a ChargebackOrderHolder source; the result code given to BaseEvent
 * is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class PaidOrderEvent extends BaseEvent {

    public final Order order;

    public PaidOrderEvent(final ChargebackOrderHolder eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
