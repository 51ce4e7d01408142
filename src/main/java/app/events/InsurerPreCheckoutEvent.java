/*
 * Event with a public, non-final InsurerPreCheckout field that is not set by the constructor.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout;

public final class InsurerPreCheckoutEvent extends BaseEvent {
    
    public InsurerPreCheckout preCheckout;
    
    public InsurerPreCheckoutEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
