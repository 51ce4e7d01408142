package fueling

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.State
import br.com.dormerix.zonaazul.activity.fuel.FuelingHomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Closes the information sheet of the fueling home (kind 28): hides [sheetState], waits for the
 * slide-out and then takes the sheet out of the screen (showBottomSheet). [screen] (the screen
 * state the sheet was opened over) and [unused] are not read.
 */
@OptIn(ExperimentalMaterial3Api::class)
class FuelingCodeRequest(
    private val sheetState: SheetState,
    private val activity: FuelingHomeActivity,
    private val screen: State<*>,
    private val unused: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // hide suspends until the animation ends; a cancelled coroutine leaves the sheet shown.
        sheetState.hide()
        delay(300L)
        activity.showBottomSheet.value = false
    }
}
