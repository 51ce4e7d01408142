package app.events;

import br.com.dormerix.zonaazul.model.Order;

import base.BaseEvent;

/**
 * Success event carrying one order, tied to the order list request holder.
 */
public final class OrderEvent6 extends BaseEvent {

    public final Order order;

    public OrderEvent6(OrderListHolder request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
