/*
 * Same as the other InsuranceHybrid events: a non-final hybrid field left unset at construction.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.form.InsuranceHybrid;

public final class InsuranceHybridEventB extends BaseEvent {
    
    public InsuranceHybrid hybrid;
    
    public InsuranceHybridEventB(Object sender, int status) {
        super(sender, status);
    }
    
}
