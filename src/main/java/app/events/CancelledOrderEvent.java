/*
 * Event holding an Order from a CorporateRef source; the result code given to BaseEvent is always
 * 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class CancelledOrderEvent extends BaseEvent {

    public final Order order;

    public CancelledOrderEvent(final CorporateRef eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
