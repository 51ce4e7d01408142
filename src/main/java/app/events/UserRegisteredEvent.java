/*
 * Registration success event: keeps the UserRegistrationHolder as source, the registered User, and
 * fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.User;

public final class UserRegisteredEvent extends BaseEvent {
    public final User user;

    public UserRegisteredEvent(UserRegistrationHolder source, User user) {
        super(source, 6);
        this.user = user;
    }
}
