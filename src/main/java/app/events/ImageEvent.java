/*
 * Event carrying an UploadImage, sent with a VehicleDebitRequestWrapper as BaseEvent sender and
 * fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UploadImage;

public final class ImageEvent extends BaseEvent {
    public final UploadImage image;

    public ImageEvent(VehicleDebitRequestWrapper parent, UploadImage uploadImage) {
        super(parent, 6);
        this.image = uploadImage;
    }
}
