package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TaxCheckout;

/** Success reply to a PreCheckoutRequest: the checkout totals and items. */
public final class PreCheckoutSuccessEvent extends BaseEvent {
    public final TaxCheckout response;

    public PreCheckoutSuccessEvent(PreCheckoutRequest request, TaxCheckout response) {
        super(request, 6);
        this.response = response;
    }
}
