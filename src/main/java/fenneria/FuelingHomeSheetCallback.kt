/*
 * Dismisses the fueling home bottom sheet on the activity scope by hiding the given sheet state,
 * waiting 300 ms, then clearing showBottomSheet; both kinds do the same.
 */
package fenneria

import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FuelingHomeSheetCallback(
    val activity: FuelingHomeActivity,
    val sheetState: SheetState,
    val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // The launch returns at once, so invoke finishes before the sheet is hidden or the
                // flag is cleared.
                activity.scope.launch {
                    sheetState.hide()
                    delay(300L)
                    activity.showBottomSheet.value = false
                }
                return@invoke
            }

            else -> {
                activity.scope.launch {
                    sheetState.hide()
                    delay(300L)
                    activity.showBottomSheet.value = false
                }
                return@invoke
            }
        }
    }
}
