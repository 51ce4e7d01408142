/*
 * Event carrying a MonthlyParkingPreCheckoutResponse; its sender is a PreCheckoutHolder wrapping a
 * MonthlyParkingPreCheckoutRequest, and the type passed to BaseEvent is 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutResponse;

public final class ParkingPreCheckoutEvent extends BaseEvent {
    public final MonthlyParkingPreCheckoutResponse response;

    public ParkingPreCheckoutEvent(PreCheckoutHolder parent, MonthlyParkingPreCheckoutResponse monthlyParkingPreCheckoutResponse) {
        super(parent, 6);
        this.response = monthlyParkingPreCheckoutResponse;
    }
}
