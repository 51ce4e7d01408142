/*
 * Same shape as ImageEvent, but its UploadImage is paired with a VehicleDebitRequestHolder sender
 * and type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UploadImage;

public final class ImageUploadEvent extends BaseEvent {
  public final UploadImage image;

  public ImageUploadEvent(VehicleDebitRequestHolder parent, UploadImage image) {
    super(parent, 6);
    this.image = image;
  }
}
