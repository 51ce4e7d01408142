/*
 * Handles a bottom sheet result in TagRequestActivity and always ends by launching
 * HideSheetCoroutine in the activity's scope, so the sheet closes for every event. Kind 0 resets
 * the selection to the last delivered address and goes back when the event is null. Other kinds
 * return to step 0 for RECHARGE, or clear the recharge and start checkout for CHECKOUT.
 */
package app.activity.action

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import app.analytics.AnalyticsTracker
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import kotlinx.coroutines.launch
import parking.monthly.ui.SwitchRunnable

@OptIn(ExperimentalMaterial3Api::class)
class TagSheetCallback(
    private val activity: TagRequestActivity,
    private val sheetState: SheetState,
    private val kind: Int
) : Function1<String?, Unit> {
    override fun invoke(event: String?) {
        when (kind) {
            0 -> {
                val addresses = activity.viewModel.publicState.value.addressesDelivered
                // index of the last delivered address, 0 when the list is missing
                activity.selectedIndex.value = (addresses?.size ?: 1) - 1
                if (event == null) {
                    activity.navigateBack()
                }
                activity.scope.launch(block = HideSheetCoroutine(sheetState, activity, 1))
            }
            else -> {
                val params = Bundle()
                if (event == "RECHARGE") {
                    params.putString("event_parameter_1", "“com recarga”")
                    activity.currentStep.intValue = 0
                    // The switch is posted to the main looper to run 300 ms later, not inline.
                    Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(activity, 10), 300L)
                } else if (event == "CHECKOUT") {
                    activity.viewModel.selectRecharge(null, true)
                    activity.startCheckout()
                }
                // This is logged for every event, and params stays empty unless the event is
                // RECHARGE.
                AnalyticsTracker.getInstance(activity).logEventWithParams(params, "confirm_tag_request")
                activity.scope.launch(block = HideSheetCoroutine(sheetState, activity, 2))
            }
        }
    }
}
