/*
 * Carries an Order; the PaymentFingerprintRequest sender becomes the BaseEvent source, and the
 * second BaseEvent argument is always fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.Order;

public final class FingerprintSubmittedEvent extends BaseEvent {
    
    public final Order order;
    
    public FingerprintSubmittedEvent(PaymentFingerprintRequest sender, Order order) {
        super(sender, 6);
        this.order = order;
    }
    
}
