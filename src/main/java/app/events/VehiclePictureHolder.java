/*
 * Holder pairing a nullable Long vehicle id with a VehiclePictureBody, both final, the body kept
 * by reference.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehiclePictureBody;

public final class VehiclePictureHolder {

    public final Long vehicleId;
    public final VehiclePictureBody picture;

    public VehiclePictureHolder(final Long vehicleId, final VehiclePictureBody picture) {
        this.vehicleId = vehicleId;
        this.picture = picture;
    }

}
