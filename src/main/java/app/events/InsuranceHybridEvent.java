/*
 * Event with a settable InsuranceHybrid field that the constructor does not fill.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

public final class InsuranceHybridEvent extends BaseEvent {
    
    public InsuranceHybrid hybrid;
    
    public InsuranceHybridEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
