/*
 * Handles the OTP validation screen's actions by kind, returning Unit for kinds 0 to 4 and, for
 * any other kind, whether the modal bottom sheet is visible. Kinds 1 and 3 start
 * OtpValidateSuspendAction 0 and 1 on the activity scope. Kind 4 resends the code, choosing
 * between a ResendOtp request and a FlagNoteHolder according to the activity's resendRequired
 * flag.
 */
package app.account.handlers

import app.events.FlagNoteHolder
import app.events.ResendOtpHolder
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity
import br.com.dormerix.zonaazul.model.ResendOtp
import coroutines.launch
import org.greenrobot.eventbus.EventBus
import services.ServiceProvider
import tracking.TrackingRequest
import trackingdata.TrackingEvents
import trackingdata.TrackingOrigin

class OtpValidateAction(
    val activity: OTPNewValidateCodeActivity,
    val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when(this.kind) {
            0 -> {
                this.activity.onBackPressedDispatcher.onBackPressed()
                return Unit
            }
            1 -> {
                this.activity.scope.launch(block = OtpValidateSuspendAction(this.activity, 0))
                this.activity.keyboardController?.hide()
                return Unit
            }
            2 -> {
                this.activity.openHelpCenter("OTP", null)
                return Unit
            }
            3 -> {
                this.activity.scope.launch(block = OtpValidateSuspendAction(this.activity, 1))
                return Unit
            }
            4 -> {
                // Resend is disabled and resending is switched on before any request is posted;
                // this method sets neither back.
                this.activity.resendEnabled.value = false
                TrackingRequest(this.activity, this.activity, ServiceProvider.trackingClient, TrackingEvents.otpResend, TrackingOrigin).send()
                this.activity.resending.value = true
                if(this.activity.resendRequired) {
                    val otp = ResendOtp()
                    val phone = this.activity.phoneNumber
                    // Brazilian country code is prepended when missing
                    otp.phoneNumber = if(phone != null && phone.startsWith("+55")) this.activity.phoneNumber else "+55" + this.activity.phoneNumber
                    val holder = ResendOtpHolder()
                    holder.resendOtp = otp
                    this.activity.resendOtpHolder = holder
                    EventBus.getDefault().post(this.activity.resendOtpHolder)
                }
                else {
                    this.activity.flagNoteHolder = FlagNoteHolder(this.activity.phoneNumber, false)
                    EventBus.getDefault().post(this.activity.flagNoteHolder)
                }
                return Unit
            }
            else -> {
                // This Boolean is the only non-Unit result, which is why invoke is typed to return
                // Any.
                return this.activity.modalBottomSheetState.isVisible
            }
        }
    }
}
