package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.PublicParkingLogin;

/**
 * Carries a public parking login from a PublicParkingLoginCallback source, always posted with priority 6.
 */
public final class PublicParkingLoginEvent extends BaseEvent {
    public final PublicParkingLogin login;
    public PublicParkingLoginEvent(PublicParkingLoginCallback source, PublicParkingLogin login) {
        super(source, 6);
        this.login = login;
    }
}
