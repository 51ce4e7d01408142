package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Success reply to a OrderFetchHolder request (CallbackHandler kind 23): the order it fetched.
 */
public final class OrderHolderEvent extends BaseEvent {
    public final Order order;

    public OrderHolderEvent(OrderFetchHolder request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
