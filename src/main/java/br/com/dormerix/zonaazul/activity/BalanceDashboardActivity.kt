package br.com.dormerix.zonaazul.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource

import app.theme.AppTheme
import app.ui2.BalanceDashboard
import app.ui2.BaseActivity
import app.ui3.BottomSheetHelpBalance
import app.ui3.ScreenWithModalBottomSheet
import app.ui3.ToolBar
import br.com.dormerix.zonaazul.model.BalanceRepo
import br.com.jalravo.bhz.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Balance dashboard opened from the home screen: the user's balances, an add button that opens
 * the balance list and a help sheet behind the toolbar's help action.
 */
class BalanceDashboardActivity : BaseActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        afterBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                val scope = rememberCoroutineScope()
                val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
                ScreenWithModalBottomSheet(
                    sheetState = sheetState,
                    topBar = {
                        ToolBar(
                            title = stringResource(R.string.home_balance_title),
                            onBackClick = { onPrimaryAction(this@BalanceDashboardActivity) },
                            onActionClick = { scope.launch { sheetState.show() } },
                        )
                    },
                    sheetContent = { BottomSheetHelpBalance(scope, sheetState) },
                    content = { padding -> Body(padding) },
                )
                // While the help sheet is open, back closes it instead of the screen.
                BackHandler(sheetState.isVisible) {
                    scope.launch { sheetState.hide() }
                }
            }
        }
    }

    @Composable
    private fun Body(padding: PaddingValues) {
        BalanceDashboard.BalanceLayout(
            onAction = ::openBalanceList,
            onSelect = { balance -> Log.i("COMPOSE>>", "itemClick! " + balance.title) },
            items = BalanceRepo.list,
        )
    }

    /** The add button: the list of balances the user can add credit to. */
    private fun openBalanceList() {
        Log.i("COMPOSE>>", "addClick!")
        startActivity(Intent(this, BalanceListActivity::class.java))
    }

    companion object {
        /** Compose stability marker of this class, read by its Java helpers. */
        @JvmField
        val stability = 0

        private val bodyLambda: @Composable (BalanceDashboardActivity, PaddingValues) -> Unit =
            { activity, padding -> activity.Body(padding) }

        private val sheetLambda: @Composable (CoroutineScope, ModalBottomSheetState) -> Unit =
            { scope, sheetState -> BottomSheetHelpBalance(scope, sheetState) }

        /** Toolbar back: the same handling as the system back key. */
        @JvmStatic
        fun onPrimaryAction(activity: BalanceDashboardActivity) {
            activity.onBackPressed()
        }

        /** Screen body for callers holding the composer (the compiled content slot). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun bodyContent(activity: BalanceDashboardActivity, padding: PaddingValues, composer: Composer, changed: Int) {
            val body: Any = bodyLambda
            (body as Function4<BalanceDashboardActivity, PaddingValues, Composer, Int, Unit>)(activity, padding, composer, changed)
        }

        /** Help sheet content for callers holding the composer. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun renderBalanceSheet(scope: CoroutineScope, sheetState: ModalBottomSheetState, composer: Composer, changed: Int) {
            val sheet: Any = sheetLambda
            (sheet as Function4<CoroutineScope, ModalBottomSheetState, Composer, Int, Unit>)(scope, sheetState, composer, changed)
        }
    }
}
