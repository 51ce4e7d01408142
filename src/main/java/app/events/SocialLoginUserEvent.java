/*
 * Social login success event: keeps the SocialLoginBodyHolder request as source, the returned
 * User, and fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.User;

public final class SocialLoginUserEvent extends BaseEvent {
    public final User user;

    public SocialLoginUserEvent(final SocialLoginBodyHolder call, final User user) {
        super(call, 6);
        this.user = user;
    }
}
