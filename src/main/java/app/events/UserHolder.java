/*
 * Holder with one mutable public User field, null until assigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

public final class UserHolder {
    public User user;
}
