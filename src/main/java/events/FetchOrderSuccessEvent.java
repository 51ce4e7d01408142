package events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.TaxDebitOrder;

/** Success reply to a FetchOrderRequest: the order with its current status. */
public final class FetchOrderSuccessEvent extends BaseEvent {
    public final TaxDebitOrder response;

    public FetchOrderSuccessEvent(FetchOrderRequest request, TaxDebitOrder response) {
        super(request, 6);
        this.response = response;
    }
}
