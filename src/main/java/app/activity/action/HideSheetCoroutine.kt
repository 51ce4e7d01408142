/*
 * Suspend function object that a caller launches in a coroutine scope to close a bottom sheet of
 * TagRequestActivity. Every kind runs the same steps, so kind does not change the outcome.
 */
package app.activity.action

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import br.com.dormerix.zonaazul.activity.tag.TagRequestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Hides the sheet, waits for the animation and then marks the bottom sheet as gone
@OptIn(ExperimentalMaterial3Api::class)
class HideSheetCoroutine(
    private val sheetState: SheetState,
    private val activity: TagRequestActivity,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0, 1 -> {
                sheetState.hide()
                // hide() suspends until the sheet animation ends, and bottomSheetVisible is
                // cleared only after a further 300 ms pause.
                delay(300L)
                activity.bottomSheetVisible.value = false
            }
            else -> {
                sheetState.hide()
                delay(300L)
                activity.bottomSheetVisible.value = false
            }
        }
    }
}
