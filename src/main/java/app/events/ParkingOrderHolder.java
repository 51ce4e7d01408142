/*
 * Immutable wrapper for one ParkingOrderRequest, stored by reference in a final field.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingOrderRequest;

public final class ParkingOrderHolder {
    public final ParkingOrderRequest request;

    public ParkingOrderHolder(ParkingOrderRequest parkingOrderRequest) {
        this.request = parkingOrderRequest;
    }
}
