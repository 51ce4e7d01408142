package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.User;

/**
 * User result event, always kind 6, sourced from the request holder.
 */
public final class UserEvent4 extends BaseEvent {
    public final User user;

    public UserEvent4(UserHolder2 source, User user) {
        super(source, 6);
        this.user = user;
    }
}
