package db;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.FuelPrepare;

/**
 * Reply to a FuelPrepareRequest; hasSession tells that a fueling session is already open.
 */
public final class FuelPrepareEvent extends BaseEvent {
    public final FuelPrepare fuelPrepare;
    public final boolean hasSession;

    public FuelPrepareEvent(Object request, FuelPrepare fuelPrepare, boolean hasSession) {
        super(request, 6);
        this.fuelPrepare = fuelPrepare;
        this.hasSession = hasSession;
    }
}
