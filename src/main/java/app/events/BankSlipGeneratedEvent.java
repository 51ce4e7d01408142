/*
 * Event carrying an Order, with the IdTextPair source and result code fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class BankSlipGeneratedEvent extends BaseEvent {
    public final Order order;

    public BankSlipGeneratedEvent(IdTextPair source, Order order) {
        super(source, 6);
        this.order = order;
    }
}
