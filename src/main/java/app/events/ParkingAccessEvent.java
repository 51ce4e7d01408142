/*
 * Event carrying a ParkingAccessStatement, with a CountHolder passed to BaseEvent as sender and
 * the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessStatement;

public final class ParkingAccessEvent extends BaseEvent {
    public final ParkingAccessStatement accessStatement;

    public ParkingAccessEvent(CountHolder parent, ParkingAccessStatement parkingAccessStatement) {
        super(parent, 6);
        this.accessStatement = parkingAccessStatement;
    }
}
