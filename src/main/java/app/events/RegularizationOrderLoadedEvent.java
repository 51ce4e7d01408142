package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

/**
 * Carries an Order, with an RegularizationOrderIdHolder as the sender; the type is always 6.
 */
public final class RegularizationOrderLoadedEvent extends BaseEvent {
  public final Order order;

  public RegularizationOrderLoadedEvent(RegularizationOrderIdHolder parent, Order order) {
    super(parent, 6);
    this.order = order;
  }
}
