package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Carries an order from a ProductOrderRequest source; differs from FineAppealOrderCreatedEvent only in its source type.
 */
public final class OrderLoadedEvent extends BaseEvent {
    public final Order order;
    public OrderLoadedEvent(ProductOrderRequest source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
