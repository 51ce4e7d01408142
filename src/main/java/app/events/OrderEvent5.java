package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Order result event, always kind 6, sourced from the order holder.
 */
public final class OrderEvent5 extends BaseEvent {
    public final Order order;

    public OrderEvent5(OrderPaymentRequestEvent source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
