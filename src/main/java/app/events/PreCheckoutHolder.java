/*
 * Immutable wrapper for one MonthlyParkingPreCheckoutRequest; ParkingPreCheckoutEvent takes this
 * holder as its sender when carrying a MonthlyParkingPreCheckoutResponse.
 */
package app.events;

import br.com.dormerix.zonaazul.model.parking.monthly.MonthlyParkingPreCheckoutRequest;

public final class PreCheckoutHolder {
    public final MonthlyParkingPreCheckoutRequest checkoutRequest;

    public PreCheckoutHolder(MonthlyParkingPreCheckoutRequest monthlyParkingPreCheckoutRequest) {
        this.checkoutRequest = monthlyParkingPreCheckoutRequest;
    }
}
