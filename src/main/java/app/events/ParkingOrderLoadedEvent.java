package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Carries a parking order from a ParkingOrderIdHolder source, always with priority 6.
 */
public final class ParkingOrderLoadedEvent extends BaseEvent {
    public final ParkingOrder order;
    public ParkingOrderLoadedEvent(ParkingOrderIdHolder source, ParkingOrder order) {
        super(source, 6);
        this.order = order;
    }
}
