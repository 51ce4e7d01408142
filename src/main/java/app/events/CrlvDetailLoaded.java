/*
 * Event holding a CRLVDetail for a VehicleDebitRequestHolderAlt source, always built with
 * requirement 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.CRLVDetail;

public final class CrlvDetailLoaded extends BaseEvent {
    public final CRLVDetail detail;

    public CrlvDetailLoaded(VehicleDebitRequestHolderAlt holder, CRLVDetail detail) {
        super(holder, 6);
        this.detail = detail;
    }
}
