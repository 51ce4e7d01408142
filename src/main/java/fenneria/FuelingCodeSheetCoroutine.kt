/*
 * Suspends through sheet and keyboard transitions on the fueling code screen, chosen by kind; any
 * kind above 2 instead collects the view model's events for as long as the flow runs.
 */
package fenneria

import app.account.handlers.ActivityFlowCollector
import br.com.dormerix.zonaazul.activity.fuel.FuelingCodeActivity
import kotlinx.coroutines.delay

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class FuelingCodeSheetCoroutine(
    val activity: FuelingCodeActivity,
    val kind: Int,
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (kind) {
            0 -> {
                // The sheet is hidden first and removed from composition only 300 ms later.
                activity.sheetState.hide()
                delay(300L)
                activity.showBottomSheet.value = false

                return
            }
            1 -> {
                activity.sheetState.hide()
                delay(300L)
                activity.showBottomSheet.value = false
                activity.keyboardController?.show()
                return
            }
            2 -> {
                activity.keyboardController?.hide()
                // The sheet is added and shown only 400 ms after the keyboard hide request.
                delay(400L)
                activity.showBottomSheet.value = true
                activity.sheetState.show()
                return
            }

            else -> {
                activity.viewModel.events.collect(ActivityFlowCollector(activity, 22))
            }
        }
    }
}
