/*
 * Success reply to a UserFetchRequest carrying the fetched User, with fixed code 6.
 */
package app.events;

import br.com.dormerix.zonaazul.model.User;

import base.BaseEvent;

public final class UserFetchedEvent extends BaseEvent {

    public final User user;

    public UserFetchedEvent(UserFetchRequest request, User user) {
        super(request, 6);
        this.user = user;
    }
}
