/*
 * Event holding a ParkingAccessOrder; the source is a ParkingAccessOrderStatusHolder and the
 * requirement passed to BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrder;

public final class ParkingAccessOrderLoaded extends BaseEvent {
    public final ParkingAccessOrder order;

    public ParkingAccessOrderLoaded(ParkingAccessOrderStatusHolder holder, ParkingAccessOrder order) {
        super(holder, 6);
        this.order = order;
    }
}
