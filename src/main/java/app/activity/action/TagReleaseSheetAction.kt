/*
 * Launches a coroutine on the activity's scope that hides the given sheet: kind 0 closes the
 * upload sheet and any other kind closes the info sheet, by passing 0 or 2 to
 * TagReleaseSheetCoroutine.
 */
package app.activity.action

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import br.com.dormerix.zonaazul.activity.tag.TagReleaseActivity

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
class TagReleaseSheetAction(private val activity: TagReleaseActivity, private val sheetState: SheetState, private val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                // invoke returns at once; the hide runs later in the launched coroutine.
                activity.scope.launch {
                    TagReleaseSheetCoroutine(sheetState, activity, 0).run(this)
                }
            }

            else -> {
                activity.scope.launch {
                    TagReleaseSheetCoroutine(sheetState, activity, 2).run(this)
                }
            }
        }
    }
}
