/*
 * Third event type with an unset, public InsuranceHybrid field; sender and status go to BaseEvent.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

public final class InsuranceHybridEventC extends BaseEvent {
    
    public InsuranceHybrid hybrid;
    
    public InsuranceHybridEventC(Object sender, int status) {
        super(sender, status);
    }
    
}
