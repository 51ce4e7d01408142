/*
 * Single-argument callback on the OTP activity whose kind picks one action: 0 launches a search
 * coroutine on the activity scope with the text, 1 submits an entered code, and any other kind
 * re-enables resending. A submit stores the code, hides the keyboard and raises the loading flag.
 * It then posts either a verification request or a login request on the default EventBus, and
 * finally tracks an analytics event for the click.
 */
package app.account.handlers

import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.model.VerifyOtp
import app.events.LoginRequest
import app.events.VerifyOtpRequest
import app.state.SearchCoroutine
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.analytics.AnalyticsTracker

class OtpInputLambda(val activity: OTPNewValidateCodeActivity, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val query = p1 as String
                activity.scope.launch { SearchCoroutine(activity, query, 5)(this) }
            }
            1 -> {
                val code = p1 as String
                activity.code.value = code
                activity.keyboardController?.hide()
                activity.loading.value = true
                // fromLogin picks the request: verification sends the phone number with the
                // prefix, while login sends it with every "+55" removed.
                if (activity.fromLogin) {
                    val current = activity.phoneNumber
                    // Prefix the country code unless it is already there
                    val phoneNumber = if (current != null && current.startsWith("+55")) activity.phoneNumber else "+55" + activity.phoneNumber
                    val verifyOtp = VerifyOtp()
                    verifyOtp.setPhoneNumber(phoneNumber)
                    verifyOtp.setOtp(activity.code.value)
                    val req = VerifyOtpRequest()
                    req.verifyOtp = verifyOtp
                    // The request is stored on the activity first, and the stored object is the
                    // one that gets posted.
                    activity.verifyOtpRequest = req
                    EventBus.getDefault().post(activity.verifyOtpRequest)
                } else {
                    val phoneNumber = activity.phoneNumber?.replace("+55", "")
                    activity.loginInProgress = true
                    // Only the phone number and the code are filled in; the first six constructor
                    // arguments stay null.
                    activity.loginRequest = LoginRequest(null, null, null, null, null, null, phoneNumber, activity.code.value)
                    EventBus.getDefault().post(activity.loginRequest)
                }
                AnalyticsTracker.getInstance(activity).trackEvent(activity.tag, "phone-validation", "click", "submit", null, false)
            }
            else -> {
                activity.resendEnabled.value = true
            }
        }
    }
}
