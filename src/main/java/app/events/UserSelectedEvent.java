/*
 * Event pairing a UserHolder request with a User; BaseEvent always receives 6 as flags.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

import base.BaseEvent;

public final class UserSelectedEvent extends BaseEvent {

    public final User user;

    public UserSelectedEvent(UserHolder request, User user) {
        super(request, 6);
        this.user = user;
    }
}
