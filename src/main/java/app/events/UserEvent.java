/*
 * Result event holding the User reply to a LoginRequest, tagged with that request and code 6.
 */
package app.events;

import base.BaseEvent;

import br.com.dormerix.zonaazul.model.User;

public final class UserEvent extends BaseEvent {

    public final User user;

    public UserEvent(LoginRequest request, User user) {
        super(request, 6);
        this.user = user;
    }
}
