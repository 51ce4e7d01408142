/*
 * Event whose UserAddress field is mutable and stays null until it is assigned after construction.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.UserAddress;

public final class UserAddressEvent extends BaseEvent {
    public UserAddress userAddress;

    public UserAddressEvent(Object source, int kind) {
        super(source, kind);
    }
}
