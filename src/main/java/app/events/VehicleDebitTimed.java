/*
 * Immutable pair of a VehicleDebitRequest and a primitive long time; unlike a boxed Long, the time
 * can never be null.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitTimed {
    public final VehicleDebitRequest request;
    public final long time;
    public VehicleDebitTimed(VehicleDebitRequest request, long time) {
        this.request = request;
        this.time = time;
    }
}
