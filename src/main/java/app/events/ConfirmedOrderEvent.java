/*
 * Event holding an Order from a PaymentHistoryHolder source; the result code given to BaseEvent is
 * always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class ConfirmedOrderEvent extends BaseEvent {

    public final Order order;

    public ConfirmedOrderEvent(final PaymentHistoryHolder eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
