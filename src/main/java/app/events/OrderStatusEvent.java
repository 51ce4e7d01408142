/*
 * Event carrying an Order like OrderCheckoutEvent, but its sender is a RegularizationRequest; the
 * type is 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderStatusEvent extends BaseEvent {
    public final Order order;

    public OrderStatusEvent(RegularizationRequest parent, Order order) {
        super(parent, 6);
        this.order = order;
    }
}
