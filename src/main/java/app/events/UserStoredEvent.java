/*
 * Event carrying a stored User, with any object as source and fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.User;

public final class UserStoredEvent extends BaseEvent {
    public final User user;

    public UserStoredEvent(Object obj, User user) {
        super(obj, 6);
        this.user = user;
    }
}
