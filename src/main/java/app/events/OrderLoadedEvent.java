package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Carries an order from a PaymentFlow2 source; differs from OrderEvent7 only in its source type.
 */
public final class OrderLoadedEvent extends BaseEvent {
    public final Order order;
    public OrderLoadedEvent(PaymentFlow2 source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
