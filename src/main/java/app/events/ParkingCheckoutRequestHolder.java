/*
 * Wraps one ParkingCheckoutRequest in a final field assigned by the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ParkingCheckoutRequest;

public final class ParkingCheckoutRequestHolder {
    
    public final ParkingCheckoutRequest request;
    
    public ParkingCheckoutRequestHolder(ParkingCheckoutRequest request) {
        this.request = request;
    }
    
}
