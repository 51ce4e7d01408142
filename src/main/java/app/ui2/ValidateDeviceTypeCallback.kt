/*
 * Acts as a one-argument callback for the device-type validation screen. The action fixes the
 * argument's type: a String for action 0 and a Boolean for any other action. Both paths end by
 * launching RefreshDeviceState on the activity's scope, with 1 after a selection and 0 after a
 * confirmation.
 */
package app.ui2

import app.config.ConfigDefaults
import app.events.FlagNoteHolder
import app.events.EmailVerificationHolder
import app.settings.RequestPriority
import app.settings.RequestSettings
import app.verification.PhoneVerificationRequest
import br.com.dormerix.zonaazul.activity.ValidateDeviceTypeActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
// Action 0 stores the chosen device type; any other action handles the confirmation result
class ValidateDeviceTypeCallback(private val activity : ValidateDeviceTypeActivity, private val action:Int) : Function1<Any?, Unit> {

    override fun invoke(type : Any?) {
        when (action) {
            0 -> {
                // The unchecked cast throws if anything other than a String arrives for action 0.
                activity.deviceType.value = type as String
                activity.scope.launch(block = RefreshDeviceState(activity, 1))
            }
            else -> {

                // A false value skips verification and only re-applies the current device type.
                if (type as Boolean) {
                    activity.loading.value = true
                    // Only the exact string "phone" takes the phone path. Any other value, null
                    // included, posts the email event.
                    if (activity.deviceType.value == "phone") {
                        activity.trustedDeviceSheet?.setMaskedEmail(null)
                        PhoneVerificationRequest(activity, activity, ConfigDefaults.SOURCE, RequestSettings.DEFAULT, RequestPriority.NORMAL).start()
                        activity.flagEvent = FlagNoteHolder(activity.user?.phoneNumber, false)
                        EventBus.getDefault().post(activity.flagEvent)
                    } else {
                        // When the sheet has no plain email, the masked email is used. If the
                        // sheet itself is null, the holder gets null.
                        activity.nameEvent = EmailVerificationHolder(
                            activity.trustedDeviceSheet?.getEmail() ?: activity.trustedDeviceSheet?.getMaskedEmail()
                        )
                        EventBus.getDefault().post(activity.nameEvent)
                    }
                } else {
                    activity.selectDeviceType(activity.deviceType.value)
                }
                activity.scope.launch(block = RefreshDeviceState(activity, 0))
            }
        }

    }
}
