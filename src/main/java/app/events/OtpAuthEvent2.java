package app.events;

import base.BaseEvent;
import br.com.dormerix.zonaazul.model.OTPAuth;

/**
 * OTP result event, always kind 6, sourced from the resend request holder.
 */
public final class OtpAuthEvent2 extends BaseEvent {
    public final OTPAuth otpAuth;

    public OtpAuthEvent2(ResendOtpHolder source, OTPAuth otpAuth) {
        super(source, 6);
        this.otpAuth = otpAuth;
    }
}
