/*
 * Immutable pair of a string key and a VehicleDebitRequest, both assigned once in the constructor
 * and exposed as final fields.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleDebitRequest;

public final class VehicleDebitKey {
    public final String key;
    public final VehicleDebitRequest request;
    public VehicleDebitKey(String key, VehicleDebitRequest request) {
        this.key = key;
        this.request = request;
    }
}
