package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;

/**
 * Carries an address for the request it answers, always posted with priority 6.
 */
public final class AddressEvent extends BaseEvent {
    public final Address address;
    public AddressEvent(Object source, Address address) {
        super(source, 6);
        this.address = address;
    }
}
