/*
 * Success event carrying an OTPAuth. The ResendOtpHolder request is kept as its BaseEvent source,
 * and the code is fixed at 6.
 */
package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.OTPAuth;

public final class ResendOtpEvent extends BaseEvent {
    public final OTPAuth otpAuth;

    public ResendOtpEvent(ResendOtpHolder source, OTPAuth otpAuth) {
        super(source, 6);
        this.otpAuth = otpAuth;
    }
}
