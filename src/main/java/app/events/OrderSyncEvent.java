/*
 * Event holding an Order from a LabelNumberHolder source; the result code given to BaseEvent is
 * always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderSyncEvent extends BaseEvent {

    public final Order order;

    public OrderSyncEvent(final LabelNumberHolder eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
