/*
 * Two-argument callback on the OTP activity whose kind picks one action: three kinds render a
 * composable section with a Composer and an Int, and kind 2 stores a digit string at an index of
 * codeDigits.
 */
package app.account.handlers

import androidx.compose.runtime.Composer
import br.com.dormerix.zonaazul.activity.user.OTPNewValidateCodeActivity

class OtpCodeLambda(val activity: OTPNewValidateCodeActivity, val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> OTPNewValidateCodeActivity.screenContent(activity, p1 as Composer, p2 as Int)
            1 -> OTPNewValidateCodeActivity.sheetContent(activity, p1 as Composer, p2 as Int)
            2 -> {
                val idx = p1 as Int
                val digit = p2 as String
                activity.codeDigits[idx] = digit
                Unit
            }
            else -> OTPNewValidateCodeActivity.footerContent(activity, p1 as Composer, p2 as Int)
        }
    }
}
