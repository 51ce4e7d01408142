/*
 * Mutable holder for one UserAddress; the field starts null until assigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.UserAddress;

public final class AddressHolder {
    public UserAddress address;
}
