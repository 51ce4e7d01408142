package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Success reply to a LongValueHolder6 request (CallbackHandler kind 23): the order it fetched.
 */
public final class OrderHolderEvent extends BaseEvent {
    public final Order order;

    public OrderHolderEvent(LongValueHolder6 request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
