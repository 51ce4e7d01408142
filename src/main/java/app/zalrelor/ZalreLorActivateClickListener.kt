/*
 * Handles taps on the tag activation screen, with the index given at construction choosing the
 * action. Vehicle selection, activation, and the terms checkbox and terms link each map to their
 * own index. Activation is gated first by the terms flag and then by the activity's canProceed
 * flag.
 */
package app.zalrelor

import android.content.Intent
import android.view.View
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.WebViewActivity
import br.com.dormerix.zonaazul.activity.tag.old.ZalreLorActivateActivity
import br.com.dormerix.zonaazul.utils.ValidationUtils
import br.com.jalravo.bhz.R

class ZalreLorActivateClickListener(
    val activity: ZalreLorActivateActivity,
    val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            // Passes the current vehicle so the selector can open on it.
            0 -> activity.vehicleSelector?.show(activity, activity.selectedVehicle)
            1 ->
                when {
                    // Without accepted terms, an alert is shown and no request is made.
                    !activity.termsAccepted ->
                        ValidationUtils.showMessage(
                            0,
                            activity,
                            activity.getString(R.string.form_alert_terms_tag),
                            activity.tag,
                        )
                    activity.canProceed -> {
                        // Cleared before the request, so further taps do nothing until the
                        // activity sets canProceed back to true.
                        activity.canProceed = false
                        activity.requestActivation()
                    }
                }
            2 -> {
                activity.termsAccepted = !activity.termsAccepted
                activity.binding.setVisible(activity.termsAccepted)
                // Only the change to accepted is tracked, not unchecking.
                if (activity.termsAccepted)
                    AnalyticsTracker.from(activity).track("agree_terms")
            }
            else -> {
                val intent =
                    Intent(activity, WebViewActivity::class.java).apply {
                        putExtra("title", activity.getString(R.string.global_terms_title))
                        putExtra("url", activity.getString(R.string.webview_url) + "/termos-de-uso.html?type=TAG")
                        putExtra("termsZalreLor", true)
                        putExtra("EXTRA_GTM_TRACKING_SCREEN_NAME", AnalyticsTracker.getScreenName(null, R.string.screen_toll_tag_terms, activity))
                    }
                // Any index other than 0–2 opens the terms web page for the tag type and waits for
                // a result under code 371.
                activity.startActivityWithCode(intent, 371, true)
            }
        }
    }
}
