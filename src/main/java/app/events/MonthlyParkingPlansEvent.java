package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPlans;

/**
 * Success event carrying MonthlyParkingPlans, with the GarageParkingPlansRequest request as its source.
 */
public final class MonthlyParkingPlansEvent extends BaseEvent {
    public final MonthlyParkingPlans plans;

    public MonthlyParkingPlansEvent(final GarageParkingPlansRequest count, final MonthlyParkingPlans plans) {
        // The request object becomes the event source, with the fixed result value 6.
        super(count, 6);
        this.plans = plans;
    }
}
