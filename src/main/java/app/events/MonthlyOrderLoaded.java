package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

/**
 * Success event posted by ApiCallback with the monthlyParkingOrder of the reply; the request is kept as the source and the result code is always 6.
 */
public final class MonthlyOrderLoaded extends BaseEvent {
    public final MonthlyParkingOrder monthlyParkingOrder;

    public MonthlyOrderLoaded(MonthlyParkingOrderHolder request, MonthlyParkingOrder monthlyParkingOrder) {
        super(request, 6);
        this.monthlyParkingOrder = monthlyParkingOrder;
    }
}
