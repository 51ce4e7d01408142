/*
 * Handles clicks for a BaseComposeActivity screen. The action code fixed at construction picks one
 * of four behaviours: cancel and close, open the vehicle selector or the add-vehicle flow, submit
 * the typed plate, or log a text-input event. Each branch reads its state from the activity at
 * click time and reports an analytics event, except the add-vehicle path.
 */
package app.ui2

import android.app.Activity
import android.view.View
import app.analytics.AnalyticsTracker
import app.insurer.ui.BaseComposeActivity
import br.com.dormerix.zonaazul.view.SelectVehicleBottomSheet

class ActivityClickListener(val activity: BaseComposeActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val context = activity

        when (action) {
            0 -> {
                context.hideKeyboard()
                // The caller only receives a result that is set before finish(), so cancelling
                // first makes it see RESULT_CANCELED.
                context.setResult(Activity.RESULT_CANCELED)
                context.finish()
                context.applyExitTransition()
                AnalyticsTracker.getInstance(context)
                    .trackEvent(context.screenName, context.analyticsCategory, "click", "camera", null, false)
            }
            1 -> {
                context.hideKeyboard()
                // Any non-null vehicles value shows the selector sheet. Only null sends the user
                // to add a vehicle, and only the sheet path logs an event.
                if (context.vehicles != null) {
                    val selectVehicleBottomSheet = context.selectVehicleBottomSheet as SelectVehicleBottomSheet
                    selectVehicleBottomSheet.show()
                    AnalyticsTracker.getInstance(context)
                        .trackEvent(context.screenName, "", "click", "car-selector", null, false)
                } else {
                    context.openAddVehicle()
                }
            }
            2 -> {
                // The input's current text is read at click time and passed to submit as it is,
                // without trimming.
                val licensePlate =
                    context.requireBinding().input.text
                context.submit(licensePlate)
                AnalyticsTracker.getInstance(context)
                    .trackEvent(context.screenName, context.analyticsCategory, "click", "submit", null, false)
            }
            else -> {
                AnalyticsTracker.getInstance(context).trackEvent(
                    context.screenName,
                    context.analyticsCategory,
                    "input-text",
                    "code",
                    null,
                    false
                )
            }
        }
    }
}
