/*
 * Event pairing an OrderIdHolder request with an Order; BaseEvent always receives 6 as flags.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;

import base.BaseEvent;

public final class OrderSelectedEvent extends BaseEvent {

    public final Order order;

    public OrderSelectedEvent(OrderIdHolder request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
