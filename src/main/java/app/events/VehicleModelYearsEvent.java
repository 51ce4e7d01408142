/*
 * Success event carrying VehicleBrandModelYears; its source is a VehicleModelYearsRequest from the
 * events package, not app.events, with fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.VehicleBrandModelYears;

public final class VehicleModelYearsEvent extends BaseEvent {
    public final VehicleBrandModelYears modelYears;

    public VehicleModelYearsEvent(final events.VehicleModelYearsRequest token, final VehicleBrandModelYears modelYears) {
        super(token, 6);
        this.modelYears = modelYears;
    }
}
