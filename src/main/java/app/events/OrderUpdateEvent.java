/*
 * Event holding an Order from a TransactionInfo source; the result code given to BaseEvent is
 * always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderUpdateEvent extends BaseEvent {

    public final Order order;

    public OrderUpdateEvent(final TransactionInfo eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
