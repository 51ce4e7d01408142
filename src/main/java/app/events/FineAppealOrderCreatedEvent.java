/*
 * Carries an Order; the FineAppealHolder passed in becomes the BaseEvent source, and the second
 * BaseEvent argument is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class FineAppealOrderCreatedEvent extends BaseEvent {
    public final Order order;
    public FineAppealOrderCreatedEvent(FineAppealHolder source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
