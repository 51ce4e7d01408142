/*
 * Event carrying a PaymentMethod as paymentChoice, with its ProductDataHolder as the BaseEvent
 * sender and the fixed type 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PaymentMethod;

public final class PaymentChoiceEvent extends BaseEvent {
    public final PaymentMethod paymentChoice;

    public PaymentChoiceEvent(ProductDataHolder parent, PaymentMethod paymentMethod) {
        super(parent, 6);
        this.paymentChoice = paymentMethod;
    }
}
