/*
 * Serves the Pix payment screen as both the completion listener for a Google Pay availability
 * check and the click listener for its option list. A successful check passes its boolean to the
 * activity. Option clicks are routed by the option's type string to the cancel confirmation sheet,
 * the help list sheet or the message composer.
 */
package app.ui2

import android.util.Log
import android.view.View
import app.analytics.AnalyticsTracker
import app.intercom.AnalyticsLogger
import app.util.messages.ItemClickListener
import br.com.dormerix.zonaazul.activity.PixPaymentActivity
import br.com.dormerix.zonaazul.model.Banner
import br.com.dormerix.zonaazul.model.BasicOption
import br.com.dormerix.zonaazul.model.Comparable
import br.com.jalravo.bhz.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class PixPaymentListener(val activity: PixPaymentActivity) : OnCompleteListener<Boolean>, ItemClickListener {

    override fun onComplete(completedTask: Task<Boolean>) {
        try {
            // getResult rethrows a task failure as ApiException, which is handled below. A null
            // result returns early and leaves availability unchanged.
            val isGooglePayAvailable = completedTask.getResult(ApiException::class.java) ?: return
            activity.setGooglePayAvailable(isGooglePayAvailable)
        } catch (exception: ApiException) {
            // A failed check is only logged, so the activity's Google Pay state stays as it was.
            Log.w("GooglePay>>", "exception: $exception")
        }
    }

    override fun onItemClick(view: View, o: Comparable?) {
        // A null option, or any type other than the three below, does nothing.
        val option = o as BasicOption?
        when (option?.type) {
            "CANCEL" -> {
                val screenName = AnalyticsTracker.getScreenName(null, R.string.screen_pix_cancel, activity)
                AnalyticsTracker.getInstance(activity)
                    .trackScreen(activity, screenName)
                // The banner is assigned before refresh(), so refresh runs with the cancel title
                // and text already in place.
                activity.cancelSlideConfirmBottomSheet.banner =
                    Banner(
                        activity.getString(R.string.payment_pix_cancel_sheet_title),
                        activity.getString(R.string.payment_pix_cancel_sheet_text)
                    )
                activity.cancelSlideConfirmBottomSheet.refresh()
            }
            "HOW_TO" -> {
                activity.helpListBottomSheet.button = activity.getString(R.string.global_cancel_payment_button_title)
                activity.helpListBottomSheet.title = activity.getString(R.string.payment_pix_help_title)
                activity.helpListBottomSheet.helpList = activity.helpItems
                activity.helpListBottomSheet.show()
            }
            "REPORT" -> {
                AnalyticsLogger.displayMessageComposer2()
            }
        }
    }
}
