/*
 * Success event holding an OTPAuth, sourced from a FlagNoteHolder, with fixed code 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.OTPAuth;

public final class OtpAuthEvent extends BaseEvent {
    public final OTPAuth auth;

    public OtpAuthEvent(final FlagNoteHolder checkup, final OTPAuth auth) {
        super(checkup, 6);
        this.auth = auth;
    }
}
