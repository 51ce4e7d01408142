/*
 * Event whose sender and status come from the caller; address stays null until assigned.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UserAddress;

public final class ZipCodeAddressEvent extends BaseEvent {
    
    public UserAddress address;
    
    public ZipCodeAddressEvent(Object sender, int status) {
        super(sender, status);
    }
    
}
