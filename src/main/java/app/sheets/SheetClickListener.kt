/*
 * Handles clicks for InsurancePaymentOptionsSheet by kind. Kind 0 slides the sheet out. Any other
 * kind asks the host InsurerQuoteActivity to show its insurance payment options bottom sheet with
 * the pre-checkout options, then tracks that screen with the activity's analytics properties.
 */
package app.sheets

import app.analytics.AnalyticsTracker
import android.view.View
import br.com.dormerix.zonaazul.activity.insurer.InsurerQuoteActivity
import br.com.dormerix.zonaazul.model.form.InsurerPaymentOption
import br.com.dormerix.zonaazul.model.form.InsurerPreCheckout
import br.com.jalravo.bhz.R

class SheetClickListener(
    val sheet: InsurancePaymentOptionsSheet,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                sheet.animateSlide(true)
            }

            else -> {
                // Stops without action if there is no host, pre-checkout or option list.
                // The host must be an InsurerQuoteActivity, or the cast throws.
                val activity = sheet.host as InsurerQuoteActivity? ?: return
                val preCheckout: InsurerPreCheckout = activity.preCheckout.value ?: return
                val options: List<InsurerPaymentOption> = preCheckout.paymentOptions ?: return
                // The sheet is shown before tracking, so nothing is tracked when one of the early
                // returns above fires.
                activity.paymentOptionsInsuranceBottomSheet.show(options, activity)
                val screen = AnalyticsTracker.buildScreenName("checkout/payment_options",
                    R.string.screen_insurance_quote, activity)
                // analyticsProperties must be a HashMap<String, String> at runtime, or this cast
                // throws.
                AnalyticsTracker.getInstance(activity).trackScreenWithParams(activity, screen,
                    activity.analyticsProperties as HashMap<String, String>)
            }
        }
    }
}
