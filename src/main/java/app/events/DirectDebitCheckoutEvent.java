/*
 * Event whose caller chooses the priority; its checkout field is public and mutable and stays null
 * until assigned.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.DirectDebitCheckout;

public final class DirectDebitCheckoutEvent extends BaseEvent {
    public DirectDebitCheckout checkout;
    public DirectDebitCheckoutEvent(Object source, int priority) {
        super(source, priority);
    }
}
