/*
 * Result event holding the Order reply for a WalletOrderRequestWrapper, which becomes the tag with
 * code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.Order;

public final class OrderEvent extends BaseEvent {

    public final Order order;

    public OrderEvent(WalletOrderRequestWrapper wrapper, Order order) {
        super(wrapper, 6);
        this.order = order;
    }
}
