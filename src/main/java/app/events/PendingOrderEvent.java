/*
 * Event holding an Order from an OrderContext source; the result code given to BaseEvent is always
 * 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class PendingOrderEvent extends BaseEvent {

    public final Order order;

    public PendingOrderEvent(final OrderContext eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
