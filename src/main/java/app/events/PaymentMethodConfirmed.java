package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

/**
 * Confirmation event, a separate type from PaymentMethodSelected so that subscribers can tell the
 * two apart.
 */
public final class PaymentMethodConfirmed extends BaseEvent {
    public final PaymentMethod method;

    public PaymentMethodConfirmed(NewPortoCardHolder holder, PaymentMethod method) {
        // The holder type NewPortoCardHolder is what separates this event from the one above;
        // the requirement is fixed at 6.
        super(holder, 6);
        this.method = method;
    }
}
