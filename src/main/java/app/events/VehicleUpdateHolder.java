/*
 * Pairs a boxed Long id with a VehicleBody, both final and set once.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehicleBody;

public final class VehicleUpdateHolder {
    
    public final Long id;
    public final VehicleBody body;
    
    public VehicleUpdateHolder(Long id, VehicleBody body) {
        this.id = id;
        this.body = body;
    }
    
}
