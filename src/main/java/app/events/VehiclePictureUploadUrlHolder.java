/*
 * Upload URL request pairing a vehicle id with a picture body; the constructor takes the id first.
 */
package app.events;

import br.com.dormerix.zonaazul.model.VehiclePictureBody;

public final class VehiclePictureUploadUrlHolder {
    public final VehiclePictureBody picture;
    public final Long vehicleId;

    public VehiclePictureUploadUrlHolder(Long vehicleId, VehiclePictureBody picture) {
        this.vehicleId = vehicleId;
        this.picture = picture;
    }
}
