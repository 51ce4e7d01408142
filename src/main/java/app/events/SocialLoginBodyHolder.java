package app.events;

import br.com.dormerix.zonaazul.model.SocialLoginBody;

/**
 * Mutable holder: both fields start as null until set. It is the source of SocialLoginUserEvent.
 */
public final class SocialLoginBodyHolder {
    public SocialLoginBody body;
    public String token;
}
