package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UploadUrl;

/**
 * Carries an UploadUrl for a VehiclePictureHolder2 source. The result code is always 6.
 */
public final class UploadUrlEvent extends BaseEvent {

    public final UploadUrl url;

    public UploadUrlEvent(final VehiclePictureHolder2 eventSource, final UploadUrl url) {
        super(eventSource, 6);
        this.url = url;
    }

}
