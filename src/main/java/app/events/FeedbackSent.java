package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Success event posted by ApiCallback with the order of the reply; the request is kept as the source and the result code is always 6.
 */
public final class FeedbackSent extends BaseEvent {
    public final Order order;

    public FeedbackSent(Object request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
