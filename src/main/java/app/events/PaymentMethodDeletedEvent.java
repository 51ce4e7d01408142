/*
 * BaseEvent whose tag and int action are both supplied by the caller.
 */
package app.events;

import base.BaseEvent;

public final class PaymentMethodDeletedEvent extends BaseEvent {

    public PaymentMethodDeletedEvent(Object tag, int action) {
        super(tag, action);
    }

}
