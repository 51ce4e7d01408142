/*
 * Immutable wrapper around a single CCBPreviewRequest, set once in the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CCBPreviewRequest;

public final class CcbPreviewHolder {
  public final CCBPreviewRequest preview;

  public CcbPreviewHolder(CCBPreviewRequest cCBPreviewRequest) {
    this.preview = cCBPreviewRequest;
  }
}
