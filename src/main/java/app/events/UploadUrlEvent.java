package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UploadUrl;

/**
 * Carries an UploadUrl for a VehiclePictureUploadUrlHolder source. The result code is always 6.
 */
public final class UploadUrlEvent extends BaseEvent {

    public final UploadUrl url;

    public UploadUrlEvent(final VehiclePictureUploadUrlHolder eventSource, final UploadUrl url) {
        super(eventSource, 6);
        this.url = url;
    }

}
