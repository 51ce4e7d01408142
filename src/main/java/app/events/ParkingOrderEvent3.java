package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.ParkingOrder;

/**
 * Carries a parking order from a IdHolder3 source, always with priority 6.
 */
public final class ParkingOrderEvent3 extends BaseEvent {
    public final ParkingOrder order;
    public ParkingOrderEvent3(IdHolder3 source, ParkingOrder order) {
        super(source, 6);
        this.order = order;
    }
}
