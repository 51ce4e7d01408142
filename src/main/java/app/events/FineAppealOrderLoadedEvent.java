/*
 * Carries an Order; the OrderListHolder request becomes the BaseEvent source, and the second
 * BaseEvent argument is always 6.
 */
package app.events;

import br.com.dormerix.zonaazul.model.Order;

import base.BaseEvent;

public final class FineAppealOrderLoadedEvent extends BaseEvent {

    public final Order order;

    public FineAppealOrderLoadedEvent(OrderListHolder request, Order order) {
        super(request, 6);
        this.order = order;
    }
}
