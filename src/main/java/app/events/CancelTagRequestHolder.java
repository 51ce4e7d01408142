/*
 * Immutable wrapper holding one CancelTagRequest, set once in the constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.CancelTagRequest;

public final class CancelTagRequestHolder {
    public final CancelTagRequest request;

    public CancelTagRequestHolder(CancelTagRequest request) {
        this.request = request;
    }
}
