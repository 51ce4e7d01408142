package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Event that carries an Order loaded for a MicroInsuranceOrderHolder request.
 */
public final class OrderLoaded extends BaseEvent {
    public final Order order;

    public OrderLoaded(MicroInsuranceOrderHolder holder, Order order) {
        super(holder, 6);
        this.order = order;
    }
}
