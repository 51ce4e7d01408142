/*
 * Reply to an OrderPaymentRequestEvent carrying the resulting Order and the fixed result code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderPaymentCompletedEvent extends BaseEvent {
    public final Order order;

    public OrderPaymentCompletedEvent(OrderPaymentRequestEvent source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
