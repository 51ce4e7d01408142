package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UserAddress;

/**
 * The address is assigned after construction and may stay null.
 */
public final class AddressEvent2 extends BaseEvent {
    
    public UserAddress address;
    
    public AddressEvent2(Object sender, int status) {
        super(sender, status);
    }
    
}
