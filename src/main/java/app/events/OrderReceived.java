/*
 * Event holding an Order for a MicroInsuranceHolder source, always built with requirement 6 for
 * BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class OrderReceived extends BaseEvent {
    public final Order order;

    public OrderReceived(MicroInsuranceHolder holder, Order order) {
        super(holder, 6);
        this.order = order;
    }
}
