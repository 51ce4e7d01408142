/*
 * Registration request holding the User and a token; the fields are public and assigned directly,
 * with no constructor.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

public final class UserRegistrationHolder {
    public User user;
    public String token;
}
