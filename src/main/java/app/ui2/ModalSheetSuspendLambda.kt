package app.ui2

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The sheet operation launched by BalanceDashboardAction: operation 0 (the balance screen's help
 * action) shows the sheet, every other operation (back, close) hides it. The continuation argument
 * is unused; the coroutine builder supplies its own.
 */
@OptIn(ExperimentalMaterialApi::class)
class ModalSheetSuspendLambda(
    private val sheetState: ModalBottomSheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    private val operation: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (operation == 0) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}
