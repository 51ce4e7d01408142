/*
 * Acts as a two-argument callback bound to a credit card quote activity, with the mode choosing
 * whether it renders the content or header composable, submits the form, records a field change,
 * or looks up a zip code or chassis.
 */
package app.insurer.ui

import androidx.compose.runtime.Composer
import app.form.FormState
import app.navigation.ScreenController
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteCreditCardActivity
import br.com.dormerix.zonaazul.model.form.FormField

class CreditCardFormHandler(
    @JvmField val activity: InsurerQuoteCreditCardActivity,
    @JvmField val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                return InsurerQuoteCreditCardActivity.composeContent(activity, p1 as Composer?, p2 as Int?)
            }
            1 -> {
                return InsurerQuoteCreditCardActivity.composeHeader(activity, p1 as Composer?, p2 as Int?)
            }
            2 -> {
                val controller = p1 as ScreenController
                p2 as FormState
                // Submit tells the activity whether the first step is current. The FormState
                // argument is only cast, so any other type throws.
                activity.handleSubmit(controller, activity.stepIndex.intValue == 0)
                return Unit
            }
            3 -> {
                val field = p1 as FormField
                activity.onFieldChanged(field, p2 as String?)
                return Unit
            }
            else -> {
                val value = p1 as String
                val type = p2 as String?
                if (type == "ZIPCODE") {
                    activity.lookupZipCode(value)
                } else if (type == "CHASSI") {
                    activity.lookupChassis(value)
                }
                return Unit
            }
        }
    }
}
