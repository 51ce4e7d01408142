package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Event that carries an Order loaded for a LongValueHolder3 request.
 */
public final class OrderLoaded extends BaseEvent {
    public final Order order;

    public OrderLoaded(LongValueHolder3 holder, Order order) {
        super(holder, 6);
        this.order = order;
    }
}
