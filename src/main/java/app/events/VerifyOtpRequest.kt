package app.events

import br.com.dormerix.zonaazul.model.OTPAuth
import br.com.dormerix.zonaazul.model.VerifyOtp

/**
 * Request to verify an OTP code. The login flow fills [verifyOtp] (phone number and code) after
 * building it empty; the validation screen builds it from the OTP session it received and the
 * typed code (the body then carries the code only). CallbackHandler kind 6 answers with a
 * RefreshAckEvent or a SignInFailure carrying this request.
 */
class VerifyOtpRequest() {
    @JvmField var verifyOtp: VerifyOtp? = null
    @JvmField var otpAuth: OTPAuth? = null
    @JvmField var code: String? = null

    constructor(otpAuth: OTPAuth?, code: String?) : this() {
        this.otpAuth = otpAuth
        this.code = code
        this.verifyOtp = VerifyOtp().apply { otp = code }
    }
}
