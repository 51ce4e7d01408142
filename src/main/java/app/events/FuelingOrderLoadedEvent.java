/*
 * Carries an Order; the OrderSource request becomes the BaseEvent source, and the second BaseEvent
 * argument is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class FuelingOrderLoadedEvent extends BaseEvent {

    public final Order order;

    public FuelingOrderLoadedEvent(final OrderSource eventSource, final Order order) {
        super(eventSource, 6);
        this.order = order;
    }

}
