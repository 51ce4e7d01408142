/*
 * Mutable holder with no constructor; its address field starts null until a caller assigns it.
 */
package app.events;

import br.com.dormerix.zonaazul.model.UserAddress;

public final class SaveAddressRequest {
    public UserAddress address;
}
