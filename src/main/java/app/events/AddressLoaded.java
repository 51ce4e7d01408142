package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.parking.monthly.Address;

/**
 * Success event posted by ApiCallback with the address of the reply; the request is kept as the source and the result code is always 6.
 */
public final class AddressLoaded extends BaseEvent {
    public final Address address;

    public AddressLoaded(CepRequest request, Address address) {
        super(request, 6);
        this.address = address;
    }
}
