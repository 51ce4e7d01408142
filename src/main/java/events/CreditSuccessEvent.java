package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;

/** Success reply to a CreditRequest: the created order. */
public final class CreditSuccessEvent extends BaseEvent {
    public final TaxDebitOrder response;

    public CreditSuccessEvent(CreditRequest request, TaxDebitOrder response) {
        super(request, 6);
        this.response = response;
    }
}
