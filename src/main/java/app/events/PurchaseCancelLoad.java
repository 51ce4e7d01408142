/*
 * Event whose PurchaseToCancel field is public, mutable and null until set after construction by a
 * caller.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PurchaseToCancel;

public final class PurchaseCancelLoad extends BaseEvent {
    public PurchaseToCancel purchase;

    public PurchaseCancelLoad(Object holder, int requirement) {
        super(holder, requirement);
    }
}
