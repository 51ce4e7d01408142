/*
 * Builds the balance screen from Compose lambdas: balanceScreen places toolbar as the top bar and
 * balanceContent as the body inside ScreenWithModalBottomSheet, with BottomSheetHelpBalance as the
 * sheet. One sheet state, which starts hidden, and one coroutine scope are shared by the sheet
 * content and the back handler.
 */
package app.ui3

import app.actions.ActionLambda
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.ui2.BalanceDashboardAction
import balance.BalanceLayout
import br.com.dormerix.zonaazul.model.BalanceRepo
import app.debits.ui.CallbackFunction

object ComposeToolbarContent {
    /**
     * Both callbacks are wrapped in remember, so each recomposition reuses the same instances.
     */
    @JvmField
    val toolbar: @Composable () -> Unit = {
        ToolBar(
            "Saldo",
            onBackClick = remember { ActionLambda(18) },
            onActionClick = remember { ActionLambda(19) }
        )
    }

    @JvmField
    val balanceContent: @Composable (PaddingValues) -> Unit = {
        BalanceLayout(remember { ActionLambda(17) }, remember { CallbackFunction(15) }, BalanceRepo.list)
    }

    @JvmField
    val balanceScreen: @Composable () -> Unit = {
        val coroutineScope = rememberCoroutineScope()
        val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        ScreenWithModalBottomSheet(
            modalBottomSheetState,
            topBar = toolbar,
            sheetContent = { BottomSheetHelpBalance(coroutineScope, modalBottomSheetState) },
            content = balanceContent
        )
        BackHandler(
            modalBottomSheetState.isVisible,
            remember(coroutineScope, modalBottomSheetState) {
                // Back presses are intercepted only while the sheet is visible. The action is
                // remembered with the scope and state as keys, so it is rebuilt only when either
                // of them changes.
                BalanceDashboardAction(4, modalBottomSheetState, coroutineScope)
            }
        )
    }
}
