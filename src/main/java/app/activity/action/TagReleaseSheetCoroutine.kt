/*
 * Animates a bottom sheet closed and then clears the activity's visibility flag for it. Kinds 0
 * and 1 clear isUploadSheetVisible, and every other kind clears isInfoSheetVisible.
 */
package app.activity.action

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(ExperimentalMaterial3Api::class)
class TagReleaseSheetCoroutine(private val sheetState: SheetState, private val activity: TagReleaseActivity, private val kind: Int) {

    suspend fun run(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                sheetState.hide()
                // hide suspends until the sheet is hidden, so the flag is cleared only after that
                // and a further 300 ms wait.
                delay(300)
                activity.isUploadSheetVisible.value = false
            }

            1 -> {
                sheetState.hide()
                delay(300)
                activity.isUploadSheetVisible.value = false
            }

            2 -> {
                sheetState.hide()
                delay(300)
                activity.isInfoSheetVisible.value = false
            }

            else -> {
                sheetState.hide()
                delay(300)
                activity.isInfoSheetVisible.value = false
            }
        }
    }
}
