/*
 * Immutable wrapper that keeps one MonthlyParkingOrderRequest reference exactly as passed in,
 * without copying it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingOrderRequest;

public final class MonthlyParkingOrderRequestWrapper {
    public final MonthlyParkingOrderRequest request;

    public MonthlyParkingOrderRequestWrapper(MonthlyParkingOrderRequest request) {
        this.request = request;
    }
}
