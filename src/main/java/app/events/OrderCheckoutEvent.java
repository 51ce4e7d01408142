/*
 * Event carrying an Order, sent with a ChargebackRequestHolder as sender and the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderCheckoutEvent extends BaseEvent {
    public final Order order;

    public OrderCheckoutEvent(ChargebackRequestHolder parent, Order order) {
        super(parent, 6);
        this.order = order;
    }
}
