/*
 * Success event for a FormAnswersHolder request that carries a PaymentMethod; the result code it
 * gives BaseEvent is always 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class InsurerPreCheckoutSubmittedEvent extends BaseEvent {
    public final PaymentMethod method;

    public InsurerPreCheckoutSubmittedEvent(final FormAnswersHolder ref, final PaymentMethod method) {
        super(ref, 6);
        this.method = method;
    }
}
