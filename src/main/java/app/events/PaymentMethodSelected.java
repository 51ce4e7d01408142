/*
 * Event holding a PaymentMethod for an InsurerAnswersHolder source, constructed with requirement 6
 * for BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentMethodSelected extends BaseEvent {
    public final PaymentMethod method;

    public PaymentMethodSelected(InsurerAnswersHolder holder, PaymentMethod method) {
        super(holder, 6);
        this.method = method;
    }
}
