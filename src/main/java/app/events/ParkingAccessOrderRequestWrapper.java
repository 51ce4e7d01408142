/*
 * Immutable wrapper that keeps one ParkingAccessOrderRequest reference exactly as passed in,
 * without copying it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.access.ParkingAccessOrderRequest;

public final class ParkingAccessOrderRequestWrapper {
    public final ParkingAccessOrderRequest request;

    public ParkingAccessOrderRequestWrapper(ParkingAccessOrderRequest request) {
        this.request = request;
    }
}
