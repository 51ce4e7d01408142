/*
 * Result event for a MonthlyParkingOrderRequestWrapper request: the wrapper is passed to BaseEvent
 * with code 6, and the MonthlyParkingOrder reply is stored in monthlyOrder.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrder;

public final class MonthlyParkingOrderEvent extends BaseEvent {

    public final MonthlyParkingOrder monthlyOrder;

    public MonthlyParkingOrderEvent(MonthlyParkingOrderRequestWrapper wrapper, MonthlyParkingOrder order) {
        super(wrapper, 6);
        this.monthlyOrder = order;
    }
}
