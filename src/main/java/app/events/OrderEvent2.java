package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Carries an Order, with an IdHolder4 as the sender; the type is always 6.
 */
public final class OrderEvent2 extends BaseEvent {
  public final Order order;

  public OrderEvent2(IdHolder4 parent, Order order) {
    super(parent, 6);
    this.order = order;
  }
}
