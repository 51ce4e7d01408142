/*
 * Immutable wrapper of one VehiclePriceBody reference, kept as passed with no null check.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehiclePriceBody;

public final class VehiclePriceBodyWrapper {
    public final VehiclePriceBody body;

    public VehiclePriceBodyWrapper(VehiclePriceBody body) {
        this.body = body;
    }
}
