/*
 * Mutable holder for one ResendOtp, which stays null until assigned.
 */
package app.events;

import br.com.dormerix.zonaazul.model.ResendOtp;

public final class ResendOtpHolder {
    public ResendOtp resendOtp;
}
